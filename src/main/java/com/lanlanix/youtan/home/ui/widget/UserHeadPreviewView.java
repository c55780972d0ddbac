/*
 * Shows a cover image with an optional play button over it. Every constructor inflates the layout
 * into this view and looks up both images, so setdata and setPlayimageListener work on any
 * instance. setdata loads the cover through Glide and shows the play button only when isVideo is
 * true.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.utils.StringUtil;

public class UserHeadPreviewView extends RelativeLayout {

    private ImageView startpreview;
    private ImageView headcover;
    private String headUrl;
    private boolean isVideo;

    public UserHeadPreviewView(Context context) {
        super(context);
        init();
    }

    public UserHeadPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UserHeadPreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init(){
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_userheadpreview, this);
        // Both ids come from the picture library's R class. The inflated layout must use those
        // ids, or the lookups return null.
        startpreview= (ImageView) findViewById(com.luck.picture.lib.R.id.record_preview);
        headcover= (ImageView) findViewById(com.luck.picture.lib.R.id.cover);
    }

    public void setdata(String headcoverUrl,boolean isVideo){
        if(!StringUtil.isEmpty(headcoverUrl)){
            // The load skips the memory cache but keeps the decoded resource on disk, at high
            // priority and without a fade. When StringUtil reports the URL empty, no load starts
            // and the previous image stays.
            GlideInstance.with(getContext()).asBitmap().load(headcoverUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().priority(Priority.HIGH).into(headcover);
        }
        if(isVideo){
            startpreview.setVisibility(View.VISIBLE);
        }else{
            startpreview.setVisibility(View.GONE);
        }
    }

    /**
     * Only the play button receives this listener; taps on the cover are not sent to it.
     */
    public void setPlayimageListener(OnClickListener listener){
        startpreview.setOnClickListener(listener);
    }
}
