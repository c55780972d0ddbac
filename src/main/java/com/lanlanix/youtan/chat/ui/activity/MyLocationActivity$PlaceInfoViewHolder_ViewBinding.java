/*
 * ButterKnife binding for a PlaceInfoViewHolder. The constructor finds the name, address and
 * selection views by id in source and stores them in the holder. unbind sets those fields back to
 * null. Because target is nulled last, a second unbind throws.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MyLocationActivity$PlaceInfoViewHolder_ViewBinding<T extends MyLocationActivity.PlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public MyLocationActivity$PlaceInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", TextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Stops a second unbind, since target is set to null only after the holder's fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
