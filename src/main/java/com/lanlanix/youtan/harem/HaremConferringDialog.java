/*
 * A bottom-anchored dialog that loads a medal list for the user whose id arrives in its arguments,
 * using HaremConferringService, and shows the list in a RecyclerView. Tapping a medal row, or the
 * conferring_tv button once a total price is known, opens a ConfirmDialog as a child fragment with
 * this dialog as its listener. ConfirmDialog then calls toConferring, which posts the request and
 * dismisses on success. Shared state is userId, set in onCreate, and price, set by the first
 * successful list fetch. Most network callbacks return early when LifeCycleUtil.isAttach reports
 * false, so they skip UI work after the dialog has gone.
 */
package com.lanlanix.youtan.harem;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;

public class HaremConferringDialog extends DialogFragment implements ConfirmDialog.OnConfirmConferringListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Target user id, read back in onCreate; while it is null, getData and toConferring send
     * nothing.
     */
    private String userId;
    private ConferringAdapter adapter;
    /**
     * Total price from the last successful medal-list reply; it stays null until then, so
     * onViewClicked does nothing before data arrives.
     */
    private String price;

    /**
     * Stores the id under the "userId" argument key, the same key onCreate reads, so it survives
     * fragment recreation.
     */
    public static HaremConferringDialog getInstance(String userId) {
        HaremConferringDialog dialog = new HaremConferringDialog();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("userId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_harem_conferring, container, false);
        // Sets the window animation style here; the window size and background are set later, in
        // onStart.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.SelectHeadPicDialogAnimation;
        }
        // Binding must come before initView, which uses recyclerView; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter = new ConferringAdapter(getActivity());
        // A medal row opens ConfirmDialog for that medal, and its confirmation comes back through
        // toConferring.
        adapter.setOnClickListener(new ConferringAdapter.OnClickListener() {
            @Override
            public void onClick(ConferringBean.DataBean.MedalListBean medalListBean) {
                ConfirmDialog confirmDialog = ConfirmDialog.getInstance(medalListBean);
                confirmDialog.setOnConfirmConfrringListener(HaremConferringDialog.this);
                confirmDialog.show(getChildFragmentManager(), "ConfirmDialog");
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Item spacing is 18dp above the first row, 16dp above every other row, and 36dp below
        // only the last row. For example, with 3 items, position 2 gets 16dp on top and 36dp
        // below, and a single item gets 18dp and 36dp.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 18);
                } else {
                    outRect.top = DimenUtil.dp2px(MiChatApplication.getContext(), 16);
                }
                if ((position + 1) == adapter.getItemCount()) {
                    outRect.bottom = DimenUtil.dp2px(MiChatApplication.getContext(), 36);
                } else {
                    outRect.bottom = 0;
                }
            }
        });
        // The fetch starts only after the adapter exists, because the reply is written into it.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart, when the dialog window exists. The window is full width with
        // a transparent background, sits at the bottom, and its height is the screen height minus
        // 280dp; for example, a 1920px screen at 3x density gives 1920 - 840 = 1080px.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = DimenUtil.getScreenHeight(MiChatApplication.getContext()) - DimenUtil.dp2px(MiChatApplication.getContext(), 280);
            window.setAttributes(wl);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the click listener; the binding throws if unbind runs a
        // second time.
        unbinder.unbind();
    }

    @OnClick(R.id.conferring_tv)
    public void onViewClicked() {
        // This path confirms the total price rather than a single medal.
        if (price != null) {
            ConfirmDialog confirmDialog = ConfirmDialog.getInstance(price);
            confirmDialog.setOnConfirmConfrringListener(this);
            confirmDialog.show(getChildFragmentManager(), "ConfirmDialog");
        }
    }

    private void getData() {
        if (userId != null) {
            HaremConferringService.getService().getMedalList(userId, new ReqCallback<ConferringBean.DataBean>() {
                @Override
                public void onSuccess(ConferringBean.DataBean dataBean) {
                    // A detached fragment or a null payload leaves both price and the list
                    // unchanged.
                    if (!LifeCycleUtil.isAttach(HaremConferringDialog.this) || dataBean == null) {
                        return;
                    }
                    price = dataBean.getTotal_price();
                    adapter.setList(dataBean.getMedalList());
                }

                @Override
                public void onFail(int errno, String content) {
                    ToastUtil.showShortToastCenter(content);
                }
            });
        }
    }

    @Override
    public void toConferring(String id, String price) {
        if (userId != null) {
            // The medal id goes to the three-argument service call; a null id falls back to the
            // free request, which sends gift id "0".
            HaremConferringService.getService().conferring(userId, id, new ReqCallback<String>() {
                @Override
                public void onSuccess(String msg) {
                    if (!LifeCycleUtil.isAttach(HaremConferringDialog.this)) {
                        return;
                    }
                    // msg is the fixed success text supplied by the service, not text from the
                    // server.
                    ToastUtil.showShortToastCenter(msg);
                    dismiss();
                }

                @Override
                public void onFail(int errno, String content) {
                    if (!LifeCycleUtil.isAttach(HaremConferringDialog.this)) {
                        return;
                    }
                    // In the service, a reply flagged as no-money carries its quick_pay text as
                    // content. In this branch that text is passed to SendGiftUtil.analysisGiftData
                    // with the activity instead of being shown as a toast.
                    if (errno == 104) {// 余额不足
                        SendGiftUtil giftUtil = new SendGiftUtil();
                        giftUtil.analysisGiftData(getActivity(), content, 123);
                        dismiss();
                    } else {
                        ToastUtil.showShortToastCenter(content);
                    }
                }
            });
        }
    }
}
