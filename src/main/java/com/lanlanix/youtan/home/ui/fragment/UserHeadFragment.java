/*
 * Shows one user's head image or video cover in a single ImageView, with a play button only for
 * videos. newInstance stores the video flag, both URLs and whether the profile is the user's own.
 * initView reads them back and picks the click target and the image source from them. ButterKnife
 * binds the views in onCreateView and releases them in onDestroyView.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.utils.StringUtil;

public class UserHeadFragment extends MichatBaseFragment {
    @BindView(R.id.cover)
    ImageView cover;
    /**
     * Holds the binding made in onCreateView, which onDestroyView releases.
     */
    Unbinder unbinder;
    @BindView(R.id.record_preview)
    ImageView recordPreview;
    private boolean isVideo;
    private boolean isSelf;
    private String headUrl;
    private String videoUrl;
    /**
     * Touch coordinates on the cover from the last ACTION_DOWN (x1, y1) and ACTION_UP (x2, y2).
     */
    float x1;
    float x2;
    float y1;
    float y2;

    /**
     * imageurl may be empty. initView then loads a default image, or for the user's own profile
     * links the cover to profile editing.
     */
    public static UserHeadFragment newInstance(boolean isVideo, String imageurl, String videourl, boolean isself) {
        Bundle bundle = new Bundle();
        UserHeadFragment fragment = new UserHeadFragment();
        bundle.putBoolean("isVideo", isVideo);
        bundle.putString("headUrl", imageurl);
        bundle.putString("videoUrl", videourl);
        bundle.putBoolean("isself", isself);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return com.lanlanix.youtan.R.layout.view_userheadpreview;
    }

    @Override
    protected void initView() {
        isVideo = getArguments().getBoolean("isVideo");
        isSelf = getArguments().getBoolean("isself");
        headUrl = getArguments().getString("headUrl");
        videoUrl = getArguments().getString("videoUrl");
        // Returning true consumes the up event, which stops the cover's click listener from
        // firing; returning false lets the click through.
        cover.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();
                    // A move under 6 px on either axis still counts as a tap. Example: down
                    // (100,100) and up (200,103) differ by 3 px vertically, so false is returned
                    // and the click runs despite the 100 px horizontal move.
                    if (Math.abs(x1 - x2) < 6 || Math.abs(y1 - y2) < 6) {
                        return false;
                    }
                    // Reached only when both axes moved at least 6 px; more than 60 px on either
                    // axis is treated as a swipe. Example: down (100,100) and up (180,150) give 80
                    // and 50, so the event is consumed. Moves of 6 to 60 px on both axes fall
                    // through to false.
                    if (Math.abs(x1 - x2) > 60 || Math.abs(y1 - y2) > 60) {
                        return true;
                    }
                }
                return false;
            }
        });
        if (isVideo) {
            recordPreview.setVisibility(View.VISIBLE);
            // Only the play button opens the player, and it passes both the video URL and the head
            // URL.
            recordPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserIntentManager.navToVideoPlayerActivity(
                            getContext(), videoUrl, headUrl);
                }
            });
        } else {
            recordPreview.setVisibility(View.GONE);
            // A tap on the cover opens the preview only when there is an image to show.
            if (!StringUtil.isEmpty(headUrl)) {
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserIntentManager.navToSingleHeadphoPreviewActivity(getContext(), headUrl);
                    }
                });
            }
        }

        if (!StringUtil.isEmpty(headUrl)) {
            // Keeps the bitmap in the memory cache and stores only the decoded resource on disk;
            // dontAnimate shows it without a fade.
            GlideInstance.with(getContext()).asBitmap()
                    .load(headUrl)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .priority(Priority.HIGH)
                    .into(cover);
        } else {
            // With no image, the owner is sent to edit user info instead of seeing a default
            // picture; the cover then shows whatever the layout sets.
            if (isSelf) {
                cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserIntentManager.navToSetUserInfo(getContext(), true);
                    }
                });
            } else {
                GlideInstance.with(getContext()).asBitmap()
                        .load(com.lanlanix.youtan.R.drawable.head_default)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .into(cover);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a second unbind would throw IllegalStateException from the
        // binding class.
        unbinder.unbind();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
