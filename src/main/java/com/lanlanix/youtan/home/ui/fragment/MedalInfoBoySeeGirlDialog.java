/*
 * Shows a centred dialog for one medal entry whose data arrives as a JSON string in the fragment
 * arguments. getInstance packs userId and dataInfo into a Bundle, and getBundle reads them back.
 * initView then parses dataInfo into a ListBean, loads the image, fills the horizontal gift list,
 * picks the button label and writes the reward line. Button and gift clicks are forwarded to an
 * OnClickListener the host sets, and the dismiss view closes the dialog.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.base.BaseDialog;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.entity.MedalInfoBean;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;
import com.mm.framework.easyrecyclerview.decoration.SpaceDecoration;
import com.mm.framework.widget.RoundButton;

import java.util.List;

/**
 * 勋章详情弹出层：展示勋章图片、礼物列表和点亮按钮
 */

public class MedalInfoBoySeeGirlDialog extends BaseDialog {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.honors_detail_text)
    TextView honorsDetailText;
    @BindView(R.id.honors_detail_recycler)
    RecyclerView honorsDetailRecycler;
    @BindView(R.id.honors_detail_btn)
    RoundButton honorsDetailBtn;
    @BindView(R.id.honors_detail_money)
    TextView honorsDetailMoney;

    /**
     * Parsed from dataInfo in initView; while it is null, initView fills no views.
     */
    private MedalInfoBean.DataBean.MedalBean.ListBean listBean;
    /**
     * Host callback; it stays null until setOnClickListener is called, and both forwarding paths
     * check it for null first.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public WindowManager.LayoutParams getDialogLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        // Width is the screen width less the pixel value returned for 36dp; for example, a
        // 1080-pixel screen where dp2px gives 108 yields 972 pixels, while the height wraps the
        // content.
        params.width = DimenUtil.getScreenWidth(MiChatApplication.getContext())
                - DimenUtil.dp2px(MiChatApplication.getContext(), 36.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return params;
    }

    @Override
    public int getAnimation() {
        return 0;
    }

    private String userId;
    private String dataInfo;

    /**
     * The keys must match the ones getBundle reads.
     */
    public static MedalInfoBoySeeGirlDialog getInstance(String userId, String dataInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("dataInfo", dataInfo);
        MedalInfoBoySeeGirlDialog fragment = new MedalInfoBoySeeGirlDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getBundle(Bundle bundle) {
        // Missing keys become empty strings; an empty dataInfo makes Gson return null, so initView
        // stops before touching any view.
        userId = bundle.getString("userId", "");
        dataInfo = bundle.getString("dataInfo", "");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_honorsdetail_dialog;
    }

    @Override
    public void initView() {
        MedalInfoBoySeeGirlDialog dialog = this;
        // Malformed JSON is only printed, and listBean then keeps its earlier value, which is null
        // on first display.
        try {
            Gson gson = new Gson();
            listBean = gson.fromJson(dataInfo, MedalInfoBean.DataBean.MedalBean.ListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listBean == null) {
            return;
        }
        GlideLoadUtil.getInstance().glideLoadNoDefault(getActivity(), listBean.getImg(), ivImg);

        // The adapter is built straight from the medal's gift list and shown as a horizontal,
        // non-reversed row.
        GiftViewHolder viewHolder = new GiftViewHolder(listBean.getGift());
        honorsDetailRecycler.setAdapter(viewHolder);
        honorsDetailRecycler.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A 6dp SpaceDecoration is set with edge-side and start padding off and header/footer
        // padding on.
        int space = DimenUtil.dp2px(MiChatApplication.getContext(), 6.0F);
        SpaceDecoration itemDecoration = new SpaceDecoration(space);
        itemDecoration.setPaddingEdgeSide(false);
        itemDecoration.setPaddingStart(false);
        itemDecoration.setPaddingHeaderFooter(true);

        honorsDetailRecycler.addItemDecoration(itemDecoration);
        // The label has four cases. When userId is the logged-in user, status 1 gives a
        // request-again text and any other status a plain request text. For another user, the
        // one-tap text is set first and is replaced by a light-again text when status is 1.
        if (UserSession.getUserid().equals(userId)) {
            if (1 == listBean.getStatus()) {
                honorsDetailBtn.setText("再次请求好友点亮");
            } else {
                honorsDetailBtn.setText("请求好友点亮");
            }
        } else {
            honorsDetailBtn.setText("一键点亮");
            if (1 == listBean.getStatus()) {
                honorsDetailBtn.setText("再次点亮");
            }
        }
        honorsDetailText.setText(listBean.getMedal_tips());
        // Item clicks reach adapterItemClick with the adapter and the tapped position; nothing
        // happens while no listener is set.
        viewHolder.setOnItemClickListener((adapter, view, position) -> {
            if (dialog.onClickListener != null && adapter != null) {
                dialog.onClickListener.adapterItemClick(viewHolder, position);
            }
        });
        // The reward line is written only for a non-empty money value when AppConstants.SELF_SEX
        // equals "2"; otherwise honorsDetailMoney keeps its layout text. For money "5", the text
        // is the reward prefix, then 5, then the cash red-packet suffix.
        if (null != listBean.getMoney() && listBean.getMoney().length() > 0) {
            if ("2".equals(AppConstants.SELF_SEX)) {
                String moneyStatus = "点亮勋章奖励：" + listBean.getMoney() + "元现金红包";
                honorsDetailMoney.setText(moneyStatus);
            }
        }
    }

    /**
     * All eight bound ids route here. Only the button and honors_detail_action notify the
     * listener, dismiss closes the dialog, and the rest fall to default and do nothing.
     */
    @OnClick({R.id.honors_detail_layout, R.id.iv_img, R.id.honors_detail_image, R.id.honors_detail_text, R.id.honors_detail_recycler, R.id.honors_detail_btn, R.id.dismiss, R.id.honors_detail_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.honors_detail_btn:
            case R.id.honors_detail_action:
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
                break;
            default:
                break;
            case R.id.dismiss:
                dismiss();
                break;
        }
    }

    /**
     * onClick serves the main action; adapterItemClick passes the gift adapter and the clicked
     * item position.
     */
    public interface OnClickListener {
        void onClick();

        void adapterItemClick(GiftViewHolder viewHolder, int position);
    }

    public static class GiftViewHolder extends BaseQuickAdapter<MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean, BaseViewHolder> {

        public GiftViewHolder(@Nullable List<MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean> data) {
            super(R.layout.item_honors_details_gift, data);
        }

        /**
         * Fills one gift row with its name and its image over a fixed light grey background. The
         * count badge shows only when giftNum is above zero, so 3 shows "3" while 0 hides it.
         */
        @Override
        protected void convert(BaseViewHolder helper, MedalInfoBean.DataBean.MedalBean.ListBean.GiftBean item) {

            ImageView imageView = helper.getView(R.id.item_honors_detail_image);
            TextView textView = helper.getView(R.id.item_honors_detail_text);
            textView.setText(item.getName());
            GlideLoadUtil.getInstance().glideLoadNoDefault(imageView.getContext(), item.getUrl(), imageView);
            imageView.setBackgroundColor(Color.parseColor("#F3F3F3"));
            TextView mNumTv = helper.getView(R.id.medal_num_tv);
            if (item.getGiftNum() > 0) {
                mNumTv.setVisibility(View.VISIBLE);
                mNumTv.setText(String.valueOf(item.getGiftNum()));
            } else {
                mNumTv.setVisibility(View.GONE);
                mNumTv.setText(String.valueOf(item.getGiftNum()));
            }
        }
    }
}
