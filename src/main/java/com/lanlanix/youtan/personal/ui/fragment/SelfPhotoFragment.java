/*
 * Shows the user's photos in a three-column grid whose first cell is always an add-photo tile, a
 * blank PhotoModel placed at index 0 of mDataBean. Data comes from the fragment arguments, from
 * setNewData for a full reload, or from setData for one uploaded photo appended at the end.
 * setDelete switches close icons on the photo cells, and a close tap deletes that photo on the
 * server before removing its row. setData, setNewData and setDelete use the adapter made in
 * onCreateView, so they must not be called earlier.
 */
package com.lanlanix.youtan.personal.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.entity.AddPhotoCallbackBean;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.utils.ProgressDialogUtils;
import com.mm.framework.klog.KLog;

import java.util.ArrayList;

/**
 * description 相册
 */

public class SelfPhotoFragment extends Fragment {

    private boolean isShowBox = false;
    ArrayList<PhotoModel> mDataBean;
    private PhotoAdapter mPhotoAdapter;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    private UserService mUserService;
    /**
     * Taken from the "current_item" argument; in setData a value of 0 marks the new photo verify
     * "1", any other value "0", which shows the under-review label.
     */
    private int mCurrentItem = 0;

    /**
     * Puts the list and the item index into the arguments onCreateView reads; a null list yields a
     * grid holding only the add tile.
     */
    public static SelfPhotoFragment getInstance(ArrayList<PhotoModel> dataBean, int currentItem) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", dataBean);
        args.putInt("current_item", currentItem);
        SelfPhotoFragment fragment = new SelfPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.recycler_layout, null);
        mRecyclerView = rootView.findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        Bundle arguments = getArguments();
        ArrayList<PhotoModel> data = arguments.getParcelableArrayList("data");
        // Copying the argument list keeps the placeholder added below out of the Bundle's list, so
        // a later onCreateView does not add a second one.
        mDataBean = null == data ? null : new ArrayList<PhotoModel>(data);
        mCurrentItem = arguments.getInt("current_item");
        mPhotoAdapter = new PhotoAdapter();
        mRecyclerView.setAdapter(mPhotoAdapter);
        if (null == mDataBean) mDataBean = new ArrayList<>();
        mDataBean.add(0, new PhotoModel());
        mPhotoAdapter.setNewData(mDataBean);
        mPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // deleteImage uses this service, so deleting works only once the view has been created.
        mUserService = new UserService();
        return rootView;
    }

    public void setData(AddPhotoCallbackBean data) {
        PhotoModel photoModel = new PhotoModel();
        photoModel.converurl = data.smallphoto;
        photoModel.url = data.photo;
        photoModel.id = data.photoid + "";
        if (mCurrentItem == 0 ) photoModel.verify = "1";else photoModel.verify ="0";
        // addData appends at the end, so the add tile stays at position 0.
        mPhotoAdapter.addData(photoModel);
    }

    public void setNewData(ArrayList<PhotoModel> list) {
        // A copy of list becomes mDataBean, gets the placeholder in front and is given to the
        // adapter; the caller's list (also this fragment's "data" argument) stays without it.
        mDataBean = new ArrayList<PhotoModel>(list);
        mDataBean.add(0, new PhotoModel());
        mPhotoAdapter.setNewData(mDataBean);
    }

    /**
     * Both branches redraw every row so convert can show or hide the close icons; the add tile
     * keeps its close icon gone either way.
     */
    public void setDelete(boolean isDel) {
        if (isDel) {
            isShowBox = true;
            mPhotoAdapter.notifyDataSetChanged();
        } else {
            isShowBox = false;
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    private class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {


        public PhotoAdapter() {
            super(R.layout.item_myphoto);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final PhotoModel item) {
            final ImageView ivPhoto = helper.getView(R.id.iv_photo);
            TextView tvVerify = helper.getView(R.id.tv_verify);
            final ImageView itemClose = helper.getView(R.id.item_photo_close);
            helper.addOnLongClickListener(R.id.iv_photo);
            // Position 0 is the add tile: fixed background, no label, no close icon, and a tap
            // opens the picture selector instead of a preview.
            if (helper.getAdapterPosition() == 0) {
                ivPhoto.setImageDrawable(getResources().getDrawable(R.drawable.bg_addphoto));
                tvVerify.setVisibility(View.GONE);
                itemClose.setVisibility(View.GONE);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        PictureSelectorUtil.selectPictureForTrends(mActivity, 9, 103);
                    }
                });
            } else {
                GlideInstance.with(getActivity()).load(item.url)
                        .into(ivPhoto);
                // Only verify "0" shows the review label; the else branch hides it so a recycled
                // row does not keep a label from an earlier item.
                if (item.verify.equals("0")) {
                    tvVerify.setText("正在审核中");
                    tvVerify.setVisibility(View.VISIBLE);
                }
                else tvVerify.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the close icon's space in the layout whether or
                // not delete mode is on.
                if (isShowBox) itemClose.setVisibility(View.VISIBLE);
                else itemClose.setVisibility(View.INVISIBLE);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile is taken out so the list passed to the preview holds only
                        // photos, and position - 1 turns the adapter position into an index there;
                        // e.g. a tap at adapter position 3 opens photo index 2. The tile is put
                        // back right after so mDataBean again starts with it.
                        mDataBean.remove(0);
                        UserIntentManager.navToPhotoPreviewActivity2(mActivity, UserSession.getUserid(),
                                mDataBean, helper.getAdapterPosition() - 1, true);
                        mDataBean.add(0, new PhotoModel());
                    }
                });
                itemClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteImage(helper.getAdapterPosition());
                    }
                });
            }
        }
    }

    /**
     * Position 0 is the add tile and has no server id, so it is ignored. The progress dialog
     * closes on both outcomes; only success removes the row, at the position captured when the
     * request was made, and a failure is only logged.
     */
    private void deleteImage(final int position) {
        if (position == 0) return;
        ProgressDialogUtils.showProgressDialog2(mActivity, "删除中...");
        mUserService.deleteSingleMyPhoto(mDataBean.get(position).id, new ReqCallback<String>() {

            @Override
            public void onSuccess(String result) {
                mPhotoAdapter.remove(position);
                Toast.makeText(mActivity, "删除成功", Toast.LENGTH_SHORT).show();
                ProgressDialogUtils.closeProgressDialog();
            }

            @Override
            public void onFail(int errno, String errstr) {
                KLog.i(errstr);
                ProgressDialogUtils.closeProgressDialog();
            }
        });
    }
}
