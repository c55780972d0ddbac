/*
 * Shows one picture full screen. beforeCreate hides the title and status bar, and getIntentData
 * reads the address. initView starts the Glide load, whose listener hides the spinner on either
 * outcome, and wires both close gestures.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.utils.GlideUtils;

import butterknife.BindView;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen preview of one picture (a head photo from the match page, a picture of a chat
 * message): the address comes in the "userHeadphoUrl" extra; the progress bar shows until the
 * picture is loaded; tapping the picture or the back arrow closes the screen.
 */
public class SingleHeadPhoPreviewActivity extends MichatBaseActivity {
    @BindView(R.id.pv)
    PhotoView pv;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.iv_topback)
    ImageView ivTopback;

    /**
     * Null when the extra is missing; it is passed to Glide as is.
     */
    private String headUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_singleheadphopreview;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature throws once content has been added, so these calls must stay in a
        // hook that runs before the layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void getIntentData() {
        headUrl = getIntent().getStringExtra("userHeadphoUrl");
    }

    @Override
    protected void initView() {
        // Shown before the request starts; both listener callbacks hide it.
        pb.setVisibility(View.VISIBLE);
        Glide.with(this).load(headUrl).error(R.drawable.head_default)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // Returning false lets Glide go on and show head_default.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // Returning false lets Glide put the drawable into pv itself.
                        return false;
                    }
                }).into(pv);
        ivTopback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap on the picture closes the screen, like the back arrow.
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs every time the screen stops, including when another screen covers it, not only on
        // finish.
        GlideUtils.GuideClearMemory(this);
    }

}
