/*
 * Shows a pager of PhotoModel entries passed in the Intent, starting at a given index. The viewer
 * can rate the shown photo, report it, or, for their own photos, delete it. getIntentData reads
 * the extras and initView builds the adapter on them. Every page change updates currentItem and
 * currPhotoInfo, and onSelectChange then redraws the top bar and rating counts. Server calls go
 * through UserService; on success they edit photoPreviewInfos or currPhotoInfo in place and
 * redraw. UnlockEvents are received only while the screen is resumed. Once a deletion has been
 * confirmed, leaving the screen returns RESULT_OK.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.service.FriendshipService;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideUtils;
import com.lanlanix.youtan.common.widget.ninegrid.preview.HackyViewPager;
import com.lanlanix.youtan.common.widget.ninegrid.preview.NoPreloadViewPager;
import com.lanlanix.youtan.common.widget.ninegrid.preview.UnlockEvent;
import com.lanlanix.youtan.home.ui.fragment.AccusationDialog;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.event.PhotoEvent;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoPreViewActivity2 extends MichatBaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.iv_topmore)
    ImageView ivTopmore;
    @BindView(R.id.iv_topaccusationuser)
    ImageView ivTopaccusationuser;
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    RoundButton tvPager;
    @BindView(R.id.sb_evaluationno)
    ShineButton sbEvaluationno;
    @BindView(R.id.tv_evaluationno)
    TextView tvEvaluationno;
    @BindView(R.id.layout_evaluationno)
    RelativeLayout layoutEvaluationno;
    @BindView(R.id.sb_evaluationok)
    ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    TextView tvEvaluationok;
    @BindView(R.id.layout_evaluationok)
    RelativeLayout layoutEvaluationok;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    /**
     * These are Intent extra keys: a serializable List of PhotoModel, the start index, and whether
     * the viewer owns the photos. The opened user's id is read under the literal key "userid".
     */
    public static final String PHTOT_INFO = "PHOTO_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";
    public static final String ISSELF = "IS_SELF";
    /**
     * Holds the index of the page on screen. The page listener keeps it current, and
     * deleteMyPhotos removes the list entry at this index.
     */
    private int currentItem;
    private PhotoAdapter photoAdapter;

    /**
     * After initView this is the list element itself, not a copy, so the count and cover edits
     * made on it also show in photoPreviewInfos.
     */
    PhotoModel currPhotoInfo = new PhotoModel();
    private List<PhotoModel> photoPreviewInfos;
    public boolean isSelf = false;  //判断谁看谁的
    private boolean iscover = false;  //判断是否封面

    FriendshipService friendshipService = new FriendshipService();
    UserService userService = new UserService();
    private String userid; //被打开的用户id
    /**
     * Becomes true once the user confirms a delete, and from then on back navigation reports
     * RESULT_OK.
     */
    private boolean isCheckDelete = false;

    /**
     * Registering in onResume and unregistering in onPause means UnlockEvents posted while the
     * screen is paused are not delivered here.
     */
    @Override
    protected void onResume() {
        //注册
        EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        //注销
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unLockPho(UnlockEvent event) {
        // Events flagged as trends are ignored. Otherwise every photo whose id matches is marked
        // unlocked with islock "N".
        if (!event.isTrends()) {
            String id = event.getId();
            for (int i = 0; i < photoPreviewInfos.size(); i++) {
                if (photoPreviewInfos.get(i).id.equals(id)) {
                    photoPreviewInfos.get(i).islock = "N";
                }
            }
            // The adapter is set again so the pages are rebuilt with the new lock state. The pager
            // is then moved to the position carried by the event.
            photoAdapter.addPhotoInfos(photoPreviewInfos);
            viewPager.setAdapter(photoAdapter);
            try {
                // A position past the list size skips the jump, and any exception from
                // setCurrentItem is swallowed.
                if (event.getPosition() > photoPreviewInfos.size()){
                    return;
                }
                viewPager.setCurrentItem(event.getPosition());
            }catch (Exception e){

            }
        }
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        // This is an unchecked cast: the extra must hold a List of PhotoModel or later reads will
        // fail.
        photoPreviewInfos = (List<PhotoModel>) getIntent().getSerializableExtra(PHTOT_INFO);
        currentItem = getIntent().getIntExtra(CURRENT_ITEM, 0);
        isSelf = getIntent().getBooleanExtra(ISSELF, false);
        userid = getIntent().getStringExtra("userid");
    }

    @Override
    protected void initView() {
        // The base title bar is hidden because this layout brings its own top bar.
        titleBar.setVisibility(View.GONE);

        ivTopback.setOnClickListener(this);
        ivTopaccusationuser.setOnClickListener(this);
        layoutEvaluationno.setOnClickListener(this);
        layoutEvaluationok.setOnClickListener(this);
        ivTopmore.setOnClickListener(this);


        // The report icon and both rating blocks start hidden; onSelectChange decides what to show
        // once a photo is current.
        ivTopaccusationuser.setVisibility(View.GONE);
        layoutEvaluationno.setVisibility(View.GONE);
        layoutEvaluationok.setVisibility(View.GONE);

        // The shine buttons are not clickable, so taps fall through to their parent layouts, which
        // handle the rating.
        sbEvaluationok.setClickable(false);
        sbEvaluationno.setClickable(false);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A null or empty list closes the screen at once. Otherwise the start index must be a
        // valid index into the list.
        if (photoPreviewInfos != null && photoPreviewInfos.size() > 0) {
            currPhotoInfo = photoPreviewInfos.get(currentItem);

            onSelectChange();

            photoAdapter = new PhotoAdapter(photoPreviewInfos, this, userid);
            viewPager.setAdapter(photoAdapter);
            viewPager.setCurrentItem(currentItem);
            viewPager.setOnPageChangeListener(new NoPreloadViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    currentItem = position;

                    tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photoPreviewInfos.size()));

                    currPhotoInfo = photoPreviewInfos.get(position);

                    onSelectChange();
                }

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;
                    tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photoPreviewInfos.size()));

                    currPhotoInfo = photoPreviewInfos.get(position);

                    onSelectChange();
                    sbEvaluationno.setChecked(false);
                    sbEvaluationok.setChecked(false);
                }
            });

            tvPager.setText(String.format(getString(R.string.select), currentItem + 1, photoPreviewInfos.size()));
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        GlideUtils.GuideClearMemory(this);
    }

    /**
     * Redraws the toolbar and rating counts from currPhotoInfo. For the viewer's own photos the
     * rating blocks are disabled and the more menu is shown; otherwise the report icon is shown
     * instead.
     */
    public void onSelectChange() {

        if (isSelf) {
            layoutEvaluationno.setEnabled(false);
            layoutEvaluationok.setEnabled(false);

            ivTopaccusationuser.setVisibility(View.GONE);
            ivTopmore.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);

            sbEvaluationno.setChecked(false);
            sbEvaluationok.setChecked(false);

            tvEvaluationno.setText(currPhotoInfo.evaluationno);
            tvEvaluationok.setText(currPhotoInfo.evaluationok);

            // iscover is true only for exactly "1"; null, empty or any other value counts as not
            // cover.
            if (StringUtil.isEmpty(currPhotoInfo.iscover) || !"1".equals(currPhotoInfo.iscover)) {
                iscover = false;
            } else {
                iscover = true;
            }
        } else {
            ivTopmore.setVisibility(View.GONE);
            ivTopaccusationuser.setVisibility(View.VISIBLE);

            ivTopaccusationuser.setVisibility(View.VISIBLE);
            layoutEvaluationok.setVisibility(View.VISIBLE);
            layoutEvaluationno.setVisibility(View.VISIBLE);


            tvEvaluationno.setText(currPhotoInfo.evaluationno);
            tvEvaluationok.setText(currPhotoInfo.evaluationok);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills every @BindView field from the inflated layout.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopreview;
    }

    @Override
    public void onBackPressed() {
        // Back navigation returns RESULT_OK only after a confirmed delete, so the caller can tell
        // when its photo list changed.
        if (isCheckDelete) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                if (isCheckDelete) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.iv_topaccusationuser:
                // A user who is not logged in gets no report dialog.
                if (!UserLoginHelper.isLogin(this)) {
                    return;
                }
                //        举报
                new AccusationDialog(userid, "1", currPhotoInfo.id).show(getSupportFragmentManager());
                break;
            case R.id.layout_evaluationno:
                // The count strings must be numeric for Integer.valueOf. The count at click time
                // is passed on so that the success handler can show it plus one.
                evaluatePhotos(currPhotoInfo.id, "N", Integer.valueOf(currPhotoInfo.evaluationno));
                break;
            case R.id.layout_evaluationok:
                evaluatePhotos(currPhotoInfo.id, "Y", Integer.valueOf(currPhotoInfo.evaluationok));
                break;
            case R.id.iv_topmore:
                ActionSheetDialog.OnSheetItemClickListener sheetItemListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {

                        // Only which == 1 is acted on, and it asks for confirmation before
                        // deleting the current photo.
                        if (which == 1) {//删除照片
                            AlertDialog dialog = new AlertDialog(PhotoPreViewActivity2.this).builder();
                            dialog.setMsg(getResourceString(R.string.confirm_delete_photo));
                            dialog.setPositiveButton(getResourceString(R.string.ok), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    List<String> ids = new ArrayList<String>();
                                    ids.add(currPhotoInfo.id);
                                    // The flag is set as soon as the user confirms, before the
                                    // server replies.
                                    isCheckDelete = true;
                                    deleteMyPhotos(ids);
                                }
                            });
                            dialog.setNegativeButton(getResourceString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            dialog.show();
                        }
                    }
                };

                new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true)
                        .setCancelText(getResourceString(R.string.cancel)).addSheetItem(getResourceString(R.string.delete_photo), ActionSheetDialog.SheetItemColor.Blue, sheetItemListener)
                        .show();


                break;
        }
    }

    /**
     * On success, cover "0" or "1" updates iscover, currPhotoInfo and every list entry with the
     * same id. Any other value changes no local state but still shows the toast and posts
     * CoverPhotoEvent.
     */
    void coverPhotos(String photoid, String cover) {
        userService.coverPhoto(photoid, cover, new ReqCallback<String>() {
            @Override
            public void onSuccess(String msgStr) {
                if (cover.equals("0")) {
                    iscover = false;
                    currPhotoInfo.iscover = "0";
                    for (int i = 0; i < photoPreviewInfos.size(); i++) {
                        if (photoPreviewInfos.get(i).id.equals(photoid)) {
                            photoPreviewInfos.get(i).iscover = "0";
                        }
                    }
                } else if (cover.equals("1")) {
                    iscover = true;
                    currPhotoInfo.iscover = "1";
                    for (int i = 0; i < photoPreviewInfos.size(); i++) {
                        if (photoPreviewInfos.get(i).id.equals(photoid)) {
                            photoPreviewInfos.get(i).iscover = "1";
                        }
                    }
                }
                showShortToast(msgStr);
                EventBus.getDefault().post(new PhotoEvent.CoverPhotoEvent(photoid, cover));
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
            }
        });

    }

    /**
     * On success the entry at currentItem is removed and the adapter is reset. An emptied list
     * closes the screen with RESULT_OK. Otherwise the pager stays on the same index, which now
     * holds the next photo: deleting index 2 of 5 leaves 4 photos and shows the one that was at
     * index 3.
     */
    void deleteMyPhotos(List<String> ids) {
        //        删除照片
        userService.deleteMyPhoto(ids, new ReqCallback<String>() {
            @Override
            public void onSuccess(String msgStr) {
                showShortToast(msgStr);
                photoPreviewInfos.remove(currentItem);
                photoAdapter.addPhotoInfos(photoPreviewInfos);
                viewPager.setAdapter(photoAdapter);

                if (photoPreviewInfos.size() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    try {
                        if (currentItem > photoPreviewInfos.size()) {
                            viewPager.setCurrentItem(photoPreviewInfos.size());
                        } else {
                            viewPager.setCurrentItem(currentItem);
                        }
                    } catch (Exception e) {
                        // Failures in repositioning the pager are reported through MobclickAgent
                        // instead of crashing the screen.
                        MobclickAgent.reportError(PhotoPreViewActivity2.this, "deleteMyPhoto: error code:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
            }
        });
    }


    /**
     * On success the count captured at click time is raised by one, stored as a string on
     * currPhotoInfo and shown with the shine animation. For example, evaluationok "7" becomes "8".
     * On failure only a toast is shown.
     */
    void evaluatePhotos(String photoId, String isOk, final int evaluateCount) {
        userService.evaluationPhoto(photoId, isOk, new ReqCallback<String>() {
            @Override
            public void onSuccess(String msgStr) {
                int evalcount = 0;
                evalcount = evaluateCount;
                evalcount = evalcount + 1;
                if (isOk.equals("Y")) {
                    currPhotoInfo.evaluationok = String.valueOf(evalcount);
                    sbEvaluationok.setChecked(true, true);
                    tvEvaluationok.setText(String.valueOf(evalcount));
                } else {
                    currPhotoInfo.evaluationno = String.valueOf(evalcount);
                    sbEvaluationno.setChecked(true, true);
                    tvEvaluationno.setText(String.valueOf(evalcount));
                }
            }

            @Override
            public void onFail(int code, String msg) {
                showShortToast(msg);
            }
        });
    }
}
