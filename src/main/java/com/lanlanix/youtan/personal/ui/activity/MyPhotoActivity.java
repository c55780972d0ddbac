/*
 * Shows the user's own photos split into a public tab and a private tab, each drawn by a
 * SelfPhotoFragment. initView wires the tab bar and edit button and starts one fetch; on success
 * the list is split by islock into two lists, both fragments are built, and the public one is
 * shown. After that, tab switches swap the visible fragment, the edit button toggles delete mode
 * on it, and photos picked under request code 103 are uploaded to the current tab before that
 * tab's list is fetched again.
 */
package com.lanlanix.youtan.personal.ui.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.entity.TabEntity;
import com.lanlanix.youtan.home.entity.MyPhotoBean;
import com.lanlanix.youtan.personal.event.PhotoEvent;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.fragment.SelfPhotoFragment;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.klog.KLog;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.tablayout.listener.CustomTabEntity;
import com.mm.framework.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des: 我的相册
 */

public class MyPhotoActivity extends MichatBaseActivity implements View.OnClickListener {

    /**
     * These views are assigned by id in MyPhotoActivity_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.switchMultiButton)
    CommonTabLayout switchMultiButton;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_deletecount)
    TextView tvDeletecount;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.rl_deletephoto)
    RelativeLayout rlDeletephoto;

    /**
     * Both fragments stay null until the first fetch succeeds and are created together in
     * setFragment, so a null check on either one tells whether data has loaded.
     */
    private SelfPhotoFragment mPublicFragment;  //公开
    private SelfPhotoFragment mSelfPhotoFragment;//私密
    /**
     * Filled by resolveData or upPhotoData: photos whose islock is "N" go to the public list, all
     * others to the private list.
     */
    private ArrayList<PhotoModel> mPrivateList; //私密相册数据
    private ArrayList<PhotoModel> mPublicList;  //公开相册数据
    /**
     * Used only for uploads in onActivityResult; fetches go through mUserService, a separate
     * instance created in initView.
     */
    UserService userService = new UserService();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy stops PhotoEvent deliveries to this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoEvent.CoverPhotoEvent event) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so on older devices this check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(PhotoEvent.deletePhotoEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (event != null) {
            initData();
        }
    }

    private Fragment mCurrentFragment;
    /**
     * These match the tab order set in initView, public first at 0 and private at 1, and are also
     * passed as the type to SelfPhotoFragment.getInstance.
     */
    private int PUBLIC_PHOTO = 0,PRIVATE_PHOTO = 1;
    private int mCurrentItem = PUBLIC_PHOTO;
    /**
     * True while the edit button reads cancel and the visible fragment is in delete mode; every
     * tab switch resets it.
     */
    private boolean isShowDelete = false;
    private UserService mUserService;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myphoto;
    }

    @Override
    protected void initView() {
        tvEdit.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        mPrivateList = new ArrayList<>(); //私密相册
        mPublicList = new ArrayList<>();  //公开相册
        mUserService = new UserService();
        // The fetch is asynchronous, so the fragments it creates on success do not exist yet when
        // the tab listener below is installed.
        getPhotoData();
        final ArrayList<CustomTabEntity> strings = new ArrayList<>();
        // Tabs are added public first, then private, so tab positions 0 and 1 line up with
        // PUBLIC_PHOTO and PRIVATE_PHOTO.
        strings.add(new TabEntity(getResourceString(R.string.public_photo), 0, 0));
        strings.add(new TabEntity(getResourceString(R.string.private_photo), 0, 0));
        switchMultiButton.setTabData(strings);
        //切换按钮
        switchMultiButton.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Before the first successful fetch no fragment exists, so tab taps are ignored.
                if (mPublicFragment == null || mPrivateList == null ) {
                    return;
                }
                // Switching tabs leaves delete mode: the label goes back to delete, the flag is
                // cleared, and delete mode is turned off on the fragment being left.
                tvEdit.setText(getResourceString(R.string.delete));
                if (position == PUBLIC_PHOTO){
                    mCurrentItem = PUBLIC_PHOTO;
                    isShowDelete = false;
                    replaceFragment(mPublicFragment);
                    // Example: in delete mode on the private tab, tapping public shows
                    // mPublicFragment and turns delete off on mSelfPhotoFragment, which is now
                    // hidden.
                    mSelfPhotoFragment.setDelete(false);
                } else if (position == PRIVATE_PHOTO){
                    mCurrentItem = PRIVATE_PHOTO;
                    isShowDelete = false;
                    replaceFragment(mSelfPhotoFragment);
                    mPublicFragment.setDelete(false);
                }
            }
            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void getPhotoData() {
        mUserService.getSelfPhototList(new ReqCallback<MyPhotoBean>() {
            @Override
            public void onSuccess(MyPhotoBean result) {
                // Stops the result from touching fragments after the activity is gone. A failed
                // request shows its message, but the fragments are not created and the tab and
                // edit controls do nothing.
                if (isDestroyed()) {
                    return;
                }
                // Clearing first stops a repeated fetch from appending duplicates to lists that
                // still hold the previous result.
                mPublicList.clear();
                mPrivateList.clear();
                resolveData(result);
                // setFragment must run after resolveData, because each fragment is built from the
                // list filled here.
                setFragment();
            }
            @Override
            public void onFail(int code, String message) {
                KLog.i(message);
                if (!isFinishing()) {
                    ToastUtil.showShortToastCenter(MyPhotoActivity.this, message);
                }
            }
        });
    }

    /**
     * Fetches the whole photo list again after an upload, but rebuilds only the list of the tab
     * shown now and passes it to that tab's fragment through setNewData; the other tab keeps its
     * data.
     */
    private void upPhotoData() {
        mUserService.getSelfPhototList(new ReqCallback<MyPhotoBean>() {
            @Override
            public void onSuccess(final MyPhotoBean result) {
                // Example: on the public tab with results whose islock values are N, Y, N,
                // mPublicList becomes the two N photos and mPrivateList is left as it was.
                if (mCurrentItem == PUBLIC_PHOTO){
                    mPublicList.clear();
                    for (int i = 0; i < result.getData().size(); i++) {
                        PhotoModel model = result.getData().get(i);
                        if (model.islock.equals("N")) {
                            mPublicList.add(model);
                        }
                    }
                    mPublicFragment.setNewData(mPublicList);
                } else {
                    mPrivateList.clear();
                    for (int i = 0; i < result.getData().size(); i++) {
                        PhotoModel model = result.getData().get(i);
                        if (!model.islock.equals("N")) {
                            mPrivateList.add(model);
                        }
                    }
                    mSelfPhotoFragment.setNewData(mPrivateList);
                }
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
    }

    /**
     * Splits the fetched photos in one pass by islock: exactly "N" goes public, and any other
     * value goes private. Example: N, Y, N, Y, Y gives two public and three private. It only
     * appends, so callers clear both lists first.
     */
    private void resolveData(MyPhotoBean result) {
        for (int i = 0; i < result.getData().size(); i++) {
            PhotoModel model = result.getData().get(i);
            if (model.islock.equals("N")) {
                mPublicList.add(model);
            } else {
                mPrivateList.add(model);
            }
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Builds both fragments from the filled lists, each with its tab constant as type, and shows
     * the public one, which matches the starting mCurrentItem of PUBLIC_PHOTO.
     */
    public void setFragment() {
        mPublicFragment = SelfPhotoFragment.getInstance(mPublicList, PUBLIC_PHOTO);
        mSelfPhotoFragment = SelfPhotoFragment.getInstance(mPrivateList, PRIVATE_PHOTO);
        replaceFragment(mPublicFragment);
    }

    /**
     * Swaps fragments without removing either one: a fragment that is already added is shown,
     * otherwise it is added to myphoto_frame_layout, and the fragment shown before is hidden.
     * Example: the first switch to private adds mSelfPhotoFragment and hides mPublicFragment;
     * switching back only shows and hides, so both keep their state.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.myphoto_frame_layout, fragment);
        }

        // When the same fragment is passed again it is not hidden, so it stays visible.
        if (mCurrentFragment != null && mCurrentFragment != fragment) {
            transaction.hide(mCurrentFragment);
        }

        // mCurrentFragment must follow the visible fragment so that the next call knows which one
        // to hide.
        mCurrentFragment = fragment;
        transaction.commit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 103 is handled; other codes and cancelled
        // results do nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103:
                    // 图片、视频、音频选择结果回调
                    ProgressDialogUtils.showProgressDialog2(this, getResourceString(R.string.uploading_picture));
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() == 0) {
                        return;
                    }
                    String type = null;
                    ArrayList<File> fileList = new ArrayList<>();
                    for (LocalMedia media : selectList) {
                        // The tab shown when the photos were picked sets the type for every picked
                        // file: "N" on the public tab (0) and "Y" on the private tab, the same
                        // islock values that resolveData splits on.
                        type = mCurrentItem == 0 ? "N":"Y";
                        // The compressed copy is uploaded when the picker made one; otherwise the
                        // original path is used.
                        if (media.isCompressed()) {
                            fileList.add(FileUtil.getFileByPath(media.getCompressPath()));
                        } else {
                            fileList.add(FileUtil.getFileByPath(media.getPath()));
                        }
                    }
                    if (fileList.size() > 0) {
                        // All files go up in one call; on success the current tab's list is
                        // fetched again through upPhotoData before the dialog closes.
                        userService.addSelfPhoto(type, fileList, new ReqCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                upPhotoData();
                                ProgressDialogUtils.closeProgressDialog();
                            }

                            @Override
                            public void onFail(int code, String message) {
                                KLog.i(message);
                                ProgressDialogUtils.closeProgressDialog();
                                ToastUtil.showShortToastCenter(MyPhotoActivity.this, message);
                            }
                        });
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                if (mPublicFragment == null || mSelfPhotoFragment == null) {
                    break;
                }
                if (!isShowDelete) {
                    isShowDelete = true;
                    tvEdit.setText(getResourceString(R.string.cancel));
                } else {
                    isShowDelete = false;
                    tvEdit.setText(getResourceString(R.string.delete));
                }
                // Position 0 is PUBLIC_PHOTO, so this toggles delete mode only on the visible
                // tab's fragment. Before the data loads the tap is ignored above.
                if (mCurrentItem == 0){
                    mPublicFragment.setDelete(isShowDelete);
                }else {
                    mSelfPhotoFragment.setDelete(isShowDelete);
                }
                break;
        }
    }
}
