/*
 * Displays a user's photos in a banner view and opens a full preview at the tapped page.
 * newInstance packs the URL list into the arguments, and initView reads it back into bannerlist.
 * The page click handler then passes that list and the tapped position on. ButterKnife binds
 * headbanner in onCreateView and releases it in onDestroyView.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.widget.MZbanner.MZBannerView;
import com.lanlanix.youtan.personal.UserIntentManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserPhotoFragment extends MichatBaseFragment {
    @BindView(R.id.headbanner)
    MZBannerView headbanner;
    Unbinder unbinder;
    /**
     * Starts empty, so the click handler still has a list when the arguments carry none.
     */
    private List<String> bannerlist = new ArrayList<>();

    public static UserPhotoFragment newInstance(List<String> list) {
        Bundle bundle = new Bundle();
        UserPhotoFragment photoFragment = new UserPhotoFragment();
        // The list must be Serializable or this cast fails. The bundle entry is read back
        // into bannerlist in initView.
        bundle.putSerializable("bannerlist", (Serializable) list);
        photoFragment.setArguments(bundle);
        return photoFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_userphoto;
    }
    @Override
    protected void initView() {
        Bundle args = getArguments();
        // Keeps the empty default if the arguments or the entry are missing.
        if (args != null && args.getSerializable("bannerlist") != null) {
            bannerlist = (List<String>) args.getSerializable("bannerlist");
        }
        headbanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // position indexes bannerlist, which is filled from the fragment arguments.
                UserIntentManager.navToHeadphoPreviewActivity(getContext(),bannerlist,position);
            }
        });
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls headbanner; the binding throws if it is unbound twice.
        unbinder.unbind();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyFetchData() {

    }
}
