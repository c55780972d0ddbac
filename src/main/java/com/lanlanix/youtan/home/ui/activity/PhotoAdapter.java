/*
 * Shows a list of PhotoModel entries as pages, each a FrameLayout with the photo scaled to fit. A
 * locked photo is drawn at 20% opacity with its hint centered over it in white. addPhotoInfos is
 * the only way the list changes, and since getItemPosition answers POSITION_NONE, each change
 * makes the ViewPager drop and rebuild every live page.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of PhotoPreViewActivity2: one full-screen photo of the user per page. A locked photo
 * (islock "Y") shows its lock hint over a dimmed picture until an UnlockEvent marks it "N" and
 * the activity hands the list back through addPhotoInfos.
 */
public class PhotoAdapter extends PagerAdapter {

    /**
     * Owned by the adapter: callers' lists are copied in, so later changes to them reach the pages
     * only when passed again through addPhotoInfos.
     */
    private final List<PhotoModel> photos = new ArrayList<>();
    private final Context context;

    /** userid: whose photos these are (the pages need no more than the photos themselves). */
    public PhotoAdapter(List<PhotoModel> photos, Context context, String userid) {
        this.context = context;
        addPhotoInfos(photos);
    }

    /** Replaces the pages with the given photos (e.g. after one was unlocked). */
    public void addPhotoInfos(List<PhotoModel> photoInfos) {
        // A null list leaves the adapter with zero pages; otherwise the entries are copied before
        // the old ones are cleared.
        List<PhotoModel> copy = photoInfos == null ? new ArrayList<PhotoModel>() : new ArrayList<>(photoInfos);
        photos.clear();
        photos.addAll(copy);
        // Makes the ViewPager recount the pages and ask getItemPosition about each live page.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every live page counts as changed, so a photo that was just unlocked is rebuilt without
        // its dimming and hint.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoModel photo = photos.get(position);
        FrameLayout page = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.loadImageView(context, photo.url, imageView);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the exact value "Y" dims the photo and adds the hint; any other value shows the
        // photo fully.
        if ("Y".equals(photo.islock)) {
            imageView.setAlpha(0.2f);
            TextView hint = new TextView(context);
            hint.setText(photo.lockhint);
            hint.setTextColor(0xFFFFFFFF);
            page.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
