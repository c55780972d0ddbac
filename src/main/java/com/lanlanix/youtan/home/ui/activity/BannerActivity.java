/*
 * Full-screen popup that shows the "imageUrl" extra in a square card. Tapping the image passes the
 * "url" extra to PaseJsonData.parseWebViewTag, and the close icon finishes the screen.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.base.PaseJsonData;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.DimenUtil;

public class BannerActivity extends MichatBaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_banner;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        final String url = getIntent().getStringExtra("url");
        String imageUrl = getIntent().getStringExtra("imageUrl");

        // The card is 90% of the screen width and square, since the width is used for both sides.
        // E.g. a 1080-pixel screen gives a 972 by 972 card.
        int width = (int) ((float) DimenUtil.getScreenWidth(this)*0.9f);
        CardView layout = (CardView) findViewById(R.id.banner_layout);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        layout.setLayoutParams(params);

        ImageView banner = (ImageView) findViewById(R.id.banner_image);
        ImageView close = (ImageView) findViewById(R.id.banner_close);
        GlideInstance.with(this).load(imageUrl).into(banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaseJsonData.parseWebViewTag(url, BannerActivity.this);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content view is set, so this hook has to be
        // called before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

}
