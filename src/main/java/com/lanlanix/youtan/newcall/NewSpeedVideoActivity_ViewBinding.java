/*
 * Connects a NewSpeedVideoActivity's view fields to its layout, and disconnects them again, under
 * Butter Knife's Unbinder contract. The constructor resolves each view by resource id through the
 * Finder and stores it in the target. For the thirteen clickable views it adds a debouncing
 * listener that calls the target's single onViewClicked. Those thirteen views are also kept in
 * private fields here, because unbind nulls the target's fields before it removes the listeners.
 * Besides plain widgets, the layout must supply a TRTCVideoLayoutManager, a TXCloudVideoView and a
 * BannerView under the ids used; a missing or mistyped view stops the constructor.
 */
package com.lanlanix.youtan.newcall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.kelin.banner.view.BannerView;
import com.lanlanix.youtan.R;
import com.mm.framework.widget.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * T may be the activity or a subclass of it; this class writes the target's fields directly, so
 * each bound field must be accessible from this package.
 */
public class NewSpeedVideoActivity_ViewBinding<T extends NewSpeedVideoActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as spent.
     */
    protected T target;

    /**
     * One private reference per listener installed below, kept so unbind can detach the listeners
     * after the target's fields are cleared.
     */
    private View videoBtn1ClickView;
    private View videoBtn2ClickView;
    private View videoBtn3ClickView;
    private View videoBtn4ClickView;
    private View videoBtn5ClickView;
    private View videoBtn6ClickView;
    private View videoZoomClickView;
    private View tvChangeClickView;
    private View ivAnswerQClickView;
    private View ivAnswerClickView;
    private View ivReject2ClickView;
    private View ivRejectClickView;
    private View ivPaySpeedClickView;

    /**
     * Work runs eagerly in the order written; if a required view is missing, the exception leaves
     * only the fields and listeners set before that point on the target.
     */
    public NewSpeedVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Each required lookup throws, naming the quoted field, when the id is absent or the view
        // has another class, so a layout edit shows up here at bind time.
        target.videoBrg = finder.findRequiredViewAsType(source, R.id.video_brg, "field 'videoBrg'", ImageView.class);
        target.videoHead = finder.findRequiredViewAsType(source, R.id.video_head, "field 'videoHead'", CircleImageView.class);
        target.videoName = finder.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.tv_num = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.videoTxt = finder.findRequiredViewAsType(source, R.id.video_txt, "field 'videoTxt'", TextView.class);
        target.videoTime = finder.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
        // Clickable views take two steps, an untyped required lookup and then castView for the
        // field, so one View instance gets both the field and the listener.
        View videoBtn1View = finder.findRequiredView(source, R.id.video_btn1, "field 'videoBtn1' and method 'onViewClicked'");
        target.videoBtn1 = finder.castView(videoBtn1View, R.id.video_btn1, "field 'videoBtn1'", TextView.class);
        videoBtn1ClickView = videoBtn1View;
        // The debouncing listener ignores clicks until the main thread has moved past an accepted
        // one, so a rapid double tap reaches onViewClicked only once.
        videoBtn1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All thirteen listeners call this same method, so the activity has to distinguish
                // the buttons by clickedView.
                target.onViewClicked(clickedView);
            }
        });
        View videoBtn2View = finder.findRequiredView(source, R.id.video_btn2, "field 'videoBtn2' and method 'onViewClicked'");
        target.videoBtn2 = finder.castView(videoBtn2View, R.id.video_btn2, "field 'videoBtn2'", TextView.class);
        videoBtn2ClickView = videoBtn2View;
        videoBtn2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View videoBtn3View = finder.findRequiredView(source, R.id.video_btn3, "field 'videoBtn3' and method 'onViewClicked'");
        target.videoBtn3 = finder.castView(videoBtn3View, R.id.video_btn3, "field 'videoBtn3'", TextView.class);
        videoBtn3ClickView = videoBtn3View;
        videoBtn3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View videoBtn4View = finder.findRequiredView(source, R.id.video_btn4, "field 'videoBtn4' and method 'onViewClicked'");
        target.videoBtn4 = finder.castView(videoBtn4View, R.id.video_btn4, "field 'videoBtn4'", TextView.class);
        videoBtn4ClickView = videoBtn4View;
        videoBtn4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View videoBtn5View = finder.findRequiredView(source, R.id.video_btn5, "field 'videoBtn5' and method 'onViewClicked'");
        target.videoBtn5 = finder.castView(videoBtn5View, R.id.video_btn5, "field 'videoBtn5'", TextView.class);
        videoBtn5ClickView = videoBtn5View;
        videoBtn5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View videoBtn6View = finder.findRequiredView(source, R.id.video_btn6, "field 'videoBtn6' and method 'onViewClicked'");
        target.videoBtn6 = finder.castView(videoBtn6View, R.id.video_btn6, "field 'videoBtn6'", TextView.class);
        videoBtn6ClickView = videoBtn6View;
        videoBtn6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // TRTCVideoLayoutManager is the only bound type from this package; the view at trtc_lay
        // must be one, or the type check fails.
        target.mTRTCVideoLayout = finder.findRequiredViewAsType(source, R.id.trtc_lay, "field 'mTRTCVideoLayout'", TRTCVideoLayoutManager.class);
        target.videoHeadBrg = finder.findRequiredViewAsType(source, R.id.video_head_brg, "field 'videoHeadBrg'", ImageView.class);
        // Both progress bars, their labels and their containers are bound without listeners; no
        // seek handling is attached in this class.
        target.videoProgress2 = finder.findRequiredViewAsType(source, R.id.video_progress2, "field 'videoProgress2'", SeekBar.class);
        target.videoProgressTxt1 = finder.findRequiredViewAsType(source, R.id.video_progress_txt1, "field 'videoProgressTxt1'", TextView.class);
        target.videoPlay1 = finder.findRequiredViewAsType(source, R.id.video_play1, "field 'videoPlay1'", LinearLayout.class);
        target.videoProgress1 = finder.findRequiredViewAsType(source, R.id.video_progress1, "field 'videoProgress1'", SeekBar.class);
        target.videoProgressTxt2 = finder.findRequiredViewAsType(source, R.id.video_progress_txt2, "field 'videoProgressTxt2'", TextView.class);
        target.videoPlay2 = finder.findRequiredViewAsType(source, R.id.video_play2, "field 'videoPlay2'", LinearLayout.class);
        View videoZoomView = finder.findRequiredView(source, R.id.video_zoom, "field 'videoZoom' and method 'onViewClicked'");
        target.videoZoom = finder.castView(videoZoomView, R.id.video_zoom, "field 'videoZoom'", ImageView.class);
        videoZoomClickView = videoZoomView;
        videoZoomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mFloatView = finder.findRequiredViewAsType(source, R.id.callAudioFloat, "field 'mFloatView'", LinearLayout.class);
        // videoView must be a TXCloudVideoView and bannerView a BannerView, the classes this file
        // imports from the video and banner libraries.
        target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", TXCloudVideoView.class);
        target.bannerView = finder.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
        target.iv_income_bg = finder.findRequiredViewAsType(source, R.id.iv_income_bg, "field 'iv_income_bg'", ImageView.class);
        // Field names and ids differ here, with tvLast read from tv_lasts and tvLastContent from
        // tv_last_contents, so renaming an id means editing this line, not the field.
        target.tvLast = finder.findRequiredViewAsType(source, R.id.tv_lasts, "field 'tvLast'", TextView.class);
        target.tvLastContent = finder.findRequiredViewAsType(source, R.id.tv_last_contents, "field 'tvLastContent'", TextView.class);
        View tvChangeView = finder.findRequiredView(source, R.id.tv_change, "field 'tv_change' and method 'onViewClicked'");
        target.tv_change = finder.castView(tvChangeView, R.id.tv_change, "field 'tv_change'", TextView.class);
        tvChangeClickView = tvChangeView;
        tvChangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View ivAnswerQView = finder.findRequiredView(source, R.id.iv_answer_q, "field 'iv_answer_q' and method 'onViewClicked'");
        // iv_answer_q, iv_answer, iv_reject2 and iv_reject are all cast to TextView, while
        // iv_pay_speed is cast to ImageView; the layout must declare matching classes for each.
        target.iv_answer_q = finder.castView(ivAnswerQView, R.id.iv_answer_q, "field 'iv_answer_q'", TextView.class);
        ivAnswerQClickView = ivAnswerQView;
        ivAnswerQView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_show and tv_show_contents sit between clickable views but get no listener and no
        // private copy.
        target.tv_show = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'tv_show'", TextView.class);
        target.tv_show_contents = finder.findRequiredViewAsType(source, R.id.tv_show_contents, "field 'tv_show_contents'", TextView.class);
        View ivAnswerView = finder.findRequiredView(source, R.id.iv_answer, "field 'iv_answer' and method 'onViewClicked'");
        target.iv_answer = finder.castView(ivAnswerView, R.id.iv_answer, "field 'iv_answer'", TextView.class);
        ivAnswerClickView = ivAnswerView;
        ivAnswerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View ivReject2View = finder.findRequiredView(source, R.id.iv_reject2, "field 'iv_reject2' and method 'onViewClicked'");
        target.iv_reject2 = finder.castView(ivReject2View, R.id.iv_reject2, "field 'iv_reject2'", TextView.class);
        ivReject2ClickView = ivReject2View;
        ivReject2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View ivRejectView = finder.findRequiredView(source, R.id.iv_reject, "field 'iv_reject' and method 'onViewClicked'");
        target.iv_reject = finder.castView(ivRejectView, R.id.iv_reject, "field 'iv_reject'", TextView.class);
        ivRejectClickView = ivRejectView;
        ivRejectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View ivPaySpeedView = finder.findRequiredView(source, R.id.iv_pay_speed, "field 'iv_pay_speed' and method 'onViewClicked'");
        target.iv_pay_speed = finder.castView(ivPaySpeedView, R.id.iv_pay_speed, "field 'iv_pay_speed'", ImageView.class);
        ivPaySpeedClickView = ivPaySpeedView;
        ivPaySpeedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears the 35 view fields, then detaches the 13 listeners, then drops the target. Each
     * anonymous listener captures the target, so one left attached would keep the activity
     * reachable from its view.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // This list must mirror the constructor; a field bound there but not cleared here keeps
        // its view referenced from the target after unbind.
        target.videoBrg = null;
        target.videoHead = null;
        target.videoName = null;
        target.tv_num = null;
        target.videoTxt = null;
        target.videoTime = null;
        target.videoBtn1 = null;
        target.videoBtn2 = null;
        target.videoBtn3 = null;
        target.videoBtn4 = null;
        target.videoBtn5 = null;
        target.videoBtn6 = null;
        target.mTRTCVideoLayout = null;
        target.videoHeadBrg = null;
        target.videoProgress2 = null;
        target.videoProgressTxt1 = null;
        target.videoPlay1 = null;
        target.videoProgress1 = null;
        target.videoProgressTxt2 = null;
        target.videoPlay2 = null;
        target.videoZoom = null;
        target.mFloatView = null;
        target.videoView = null;
        target.bannerView = null;
        target.iv_income_bg = null;
        target.tvLast = null;
        target.tvLastContent = null;
        target.tv_change = null;
        target.iv_answer_q = null;
        target.tv_show = null;
        target.tv_show_contents = null;
        target.iv_answer = null;
        target.iv_reject2 = null;
        target.iv_reject = null;
        target.iv_pay_speed = null;

        // The private copies are used because the matching target fields were already set to null
        // above.
        videoBtn1ClickView.setOnClickListener(null);
        videoBtn1ClickView = null;
        videoBtn2ClickView.setOnClickListener(null);
        videoBtn2ClickView = null;
        videoBtn3ClickView.setOnClickListener(null);
        videoBtn3ClickView = null;
        videoBtn4ClickView.setOnClickListener(null);
        videoBtn4ClickView = null;
        videoBtn5ClickView.setOnClickListener(null);
        videoBtn5ClickView = null;
        videoBtn6ClickView.setOnClickListener(null);
        videoBtn6ClickView = null;
        videoZoomClickView.setOnClickListener(null);
        videoZoomClickView = null;
        tvChangeClickView.setOnClickListener(null);
        tvChangeClickView = null;
        ivAnswerQClickView.setOnClickListener(null);
        ivAnswerQClickView = null;
        ivAnswerClickView.setOnClickListener(null);
        ivAnswerClickView = null;
        ivReject2ClickView.setOnClickListener(null);
        ivReject2ClickView = null;
        ivRejectClickView.setOnClickListener(null);
        ivRejectClickView = null;
        ivPaySpeedClickView.setOnClickListener(null);
        ivPaySpeedClickView = null;

        // Cleared last, so the guard above rejects a repeat call.
        this.target = null;
    }
}
