/*
 * Binds the same three view ids as the PlaceInfoViewHolder binding, but into a
 * SearchPlaceInfoViewHolder, and clears them again on unbind.
 */
package com.lanlanix.youtan.chat.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lanlanix.youtan.R;

public class MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinding<T extends MyLocationActivity.SearchPlaceInfoViewHolder> implements Unbinder {
  protected T target;

  public MyLocationActivity$SearchPlaceInfoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the item layout must contain all three views.
    target.placeName = finder.findRequiredViewAsType(source, R.id.place_name, "field 'placeName'", TextView.class);
    target.placeAdress = finder.findRequiredViewAsType(source, R.id.place_adress, "field 'placeAdress'", TextView.class);
    target.placeSelect = finder.findRequiredViewAsType(source, R.id.place_select, "field 'placeSelect'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared only after the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.placeName = null;
    target.placeAdress = null;
    target.placeSelect = null;

    this.target = null;
  }
}
