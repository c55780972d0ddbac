/*
 * Compound view showing a cover image with a play button and a lock mask with an unlock-price
 * label. Each constructor inflates the layout and looks up the children. setContentImage loads the
 * cover through Glide, blurred or not. isLock switches the play button and mask on or off from the
 * purchase and lock flags, and setPlayimageListener wires one click handler to both the play
 * button and the cover.
 */
package com.lanlanix.youtan.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoImage extends RelativeLayout {

    ImageView playImage;
    ImageView iv_mask;
    RoundButton rblockhint;
    ImageView contentImage;
    RelativeLayout rl_mask;
    RelativeLayout root;

    public VideoImage(Context context) {
        super(context);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates with attach set to true, so the children below are found by id on this view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.view_customvideoimage, this, true);
        playImage = (ImageView) findViewById(R.id.play);
        iv_mask = (ImageView) findViewById(R.id.ivmask);
        rblockhint = (RoundButton) findViewById(R.id.rb_lockhint);
        contentImage = (ImageView) findViewById(R.id.content);
        rl_mask = (RelativeLayout) findViewById(R.id.rl_mask);
        root = (RelativeLayout) findViewById(R.id.root);
    }

    public void setContentImage(Context context, String url, boolean isBlur) {
        if (isBlur) {
            // The blur branch uses radius 4 and sampling 3; both branches center-crop, load at
            // high priority, skip the load animation and show default_img while loading.
            GlideInstance.with(context)
                    .load(url)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .dontAnimate()//去除加载动画
                    .placeholder(R.drawable.default_img)
                    .transform(new BlurTransformation(context, 4, 3))
                    .into(contentImage);
        } else {
            GlideInstance.with(context)
                    .load(url)
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .dontAnimate()//去除加载动画
                    .placeholder(R.drawable.default_img)
                    .into(contentImage);
        }
    }

    /**
     * A purchased item always shows the play button with no mask, whatever isloced says; otherwise
     * the lock flag picks the mask or the play button.
     */
    public void isLock(boolean isloced, boolean isHadBuy, String unlockFee) {
        if (isHadBuy) {
            playImage.setVisibility(View.VISIBLE);
            iv_mask.setVisibility(View.GONE);
            rl_mask.setVisibility(GONE);

            return;
        }
        if (isloced) {
            rl_mask.setVisibility(View.VISIBLE);
            playImage.setVisibility(View.GONE);
            iv_mask.setVisibility(View.VISIBLE);
            // The price label shows only for a fee that StringUtil.isEmpty rejects as empty;
            // rblockhint is left untouched in the purchased and unlocked branches.
            if (!StringUtil.isEmpty(unlockFee)) {
                rblockhint.setVisibility(VISIBLE);
                rblockhint.setText(unlockFee);
            }else {
                rblockhint.setVisibility(GONE);
            }
        } else {
            iv_mask.setVisibility(View.GONE);
            rl_mask.setVisibility(View.GONE);
            playImage.setVisibility(View.VISIBLE);
        }
    }

    public void setPlayimageListener(OnClickListener onClickListener) {
        // The same listener handles taps on the play icon and on the cover.
        playImage.setOnClickListener(onClickListener);
        contentImage.setOnClickListener(onClickListener);
    }
}
