/*
 * Shows one user's photos in a three-column grid, with a review-status label on each, for the user
 * id given to newInstance. initView builds the grid, the empty view and the click handling, then
 * notifies mInitViewListener. initData, and replaceData for callers, fetch the photo list through
 * UserService and replace the adapter contents. Tapping a photo opens the preview screen with the
 * whole list and the tapped position.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.service.UserService;
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.widget.RoundButton;

import java.lang.ref.WeakReference;
import java.util.List;

public class OtherPhotoFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private PhotoAdapter mAdapter;
    private String mUserId;
    /**
     * Typed as OtherTrendsFragment's listener interface. It must be set before initView runs, or
     * the call at the end of initView is skipped.
     */
    private OtherTrendsFragment.InitViewListener mInitViewListener;
    UserService userService = new UserService();

    @Override
    protected int getContentView() {
        return R.layout.recycler_layout;
    }

    public static OtherPhotoFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("user_id", userId);
        OtherPhotoFragment fragment = new OtherPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The user id comes only from the arguments, so the fragment must be created through
        // newInstance.
        mUserId = getArguments().getString("user_id");
        mRecyclerView = (RecyclerView) findViewById(R.id.all_recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mAdapter = new PhotoAdapter();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches open the same preview with the current list and position; the
                // boolean is true only when mUserId equals AppConstants.SELF_ID.
                if (AppConstants.SELF_ID.equals(mUserId)) {
                    UserIntentManager.navToPhotoPreviewActivity2(getActivity(), mUserId, adapter.getData(), position, true, 2);
                } else {
                    UserIntentManager.navToPhotoPreviewActivity2(getActivity(),mUserId,adapter.getData(), position, false,2);

                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // The empty view appears when the adapter has no data, for example before the first
        // response or after an empty list.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.recycleview_trendsenpty);
        tvEmpty.setText("空空如也，内心毫无波动！");
        mAdapter.setEmptyView(emptyView);
        // Adds 5 dp of spacing matched to the 3-column span count.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DimenUtil.dp2px(getContext(), 5), true));
        if (mInitViewListener != null) {
            mInitViewListener.onListener();
        }
    }

    @Override
    protected void initData() {
        userService.getOtherPhtotList(mUserId, new ReqCallback<List<PhotoModel>>() {
            @Override
            public void onSuccess(List<PhotoModel> result) {
                // A null result leaves the current photos in place, and failures are ignored, so
                // the grid keeps whatever it already showed.
                if (result != null)
                    mAdapter.replaceData(result);

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    /**
     * Needs mRecyclerView, so call it only after initView, for example from the InitViewListener
     * callback.
     */
    public void setScroll(RecyclerView.OnScrollListener onScrollListener) {
        mRecyclerView.addOnScrollListener(onScrollListener);
    }

    public void setInitViewListener(OtherTrendsFragment.InitViewListener initViewListener) {
        this.mInitViewListener = initViewListener;
    }

    /**
     * Public entry for fetching the list again; there is no paging, so each call replaces all
     * photos.
     */
    public void replaceData() {
        initData();
    }

    private class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {


        public PhotoAdapter() {
            super(R.layout.item_otherphoto);
        }

        @Override
        protected void convert(BaseViewHolder helper, PhotoModel item) {
            ImageView imageFrom = helper.getView(R.id.iv_photo);
            WeakReference<ImageView> iv = new WeakReference<>(imageFrom);
            GlideLoadUtil.getInstance().glideLoadNoDefaultActivity(getActivity(), item.url, iv.get());
            RoundButton itemPhotoStatus = helper.getView(R.id.item_photo_status);
            // verify picks the label: "0" shows 审核中, "2" shows 未通过, and "1" or any other value
            // hides it. INVISIBLE keeps the label's space, so every cell lays out the same.
            if ("0".equals(item.verify)) {
                itemPhotoStatus.setVisibility(View.VISIBLE);
                itemPhotoStatus.setText("审核中");
            } else if ("1".equals(item.verify)) {
                itemPhotoStatus.setVisibility(View.INVISIBLE);
                itemPhotoStatus.setText("");
            } else if ("2".equals(item.verify)) {
                itemPhotoStatus.setVisibility(View.VISIBLE);
                itemPhotoStatus.setText("未通过");
            } else {
                itemPhotoStatus.setText("");
                itemPhotoStatus.setVisibility(View.INVISIBLE);
            }

        }
    }

    public interface InitViewListener {
        void onListener();
    }

}
