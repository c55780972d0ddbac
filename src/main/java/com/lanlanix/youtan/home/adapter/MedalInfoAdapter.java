/*
 * Renders a sectioned medal list in a RecyclerView from a flat list of MedalInfoMultiBean rows.
 * Each row's item type picks one of three layouts: 1 is a section title with owned/total counts
 * and a repeat label, 2 is a divider line, and 3 is one medal with image, name and count. convert
 * dispatches on the view type, and medal rows pass taps to an optional OnClickListener. The public
 * userId decides whether counts are shown, so it must be set before rows bind.
 */
package com.lanlanix.youtan.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.MedalInfoBean;
import com.lanlanix.youtan.home.entity.MedalInfoMultiBean;

import java.util.List;

/**
 * @description: 勋章专用adapter
 */
public class MedalInfoAdapter extends BaseMultiItemQuickAdapter<MedalInfoMultiBean , BaseViewHolder> {
    /**
     * Optional; while it is null, taps on medal rows do nothing.
     */
    private OnClickListener onClickListener;
    /**
     * Compared with AppConstants.SELF_ID each time a medal row binds, so changing it only affects
     * rows bound afterwards.
     */
    public String userId ;


    public MedalInfoAdapter(List<MedalInfoMultiBean> data) {
        super(data);
        addItemType(1, R.layout.item_medal_info_title);
        addItemType(2, R.layout.item_medal_info_line);
        addItemType(3, R.layout.item_medal_info_medal);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalInfoMultiBean item) {
        // Type 2 rows match no case and stay as inflated, since the line layout carries no data.
        switch (helper.getItemViewType()) {
            case 1:
                bindTitleHolder(helper , item);
                break;
            case 3:
                bindMedalHolder(helper , item.medalBean);
                break;
        }
    }


    /**
     * 绑定标题
     */
    private void bindTitleHolder(BaseViewHolder helper, MedalInfoMultiBean item) {
        TextView titleTv = helper.getView(R.id.title_tv);
        // Example: have_total 2 and medal_total 5 append " 2/5" after the title text.
        titleTv.setText(item.itemTitle + " " + item.have_total + "/" + item.medal_total);

        TextView isRepeat = helper.getView(R.id.is_repeat);
        // Only the exact string "0" selects the first label; null or any other value gets the
        // second.
        isRepeat.setText("0".equals(item.isRepeat) ? "（不可重复点亮）" : "（可重复点亮）");
    }


    /**
     * 绑定奖章
     */
    private void bindMedalHolder(BaseViewHolder holder, MedalInfoBean.DataBean.MedalBean.ListBean bean) {
        ImageView imageView = holder.getView(R.id.medal_iv);
        TextView nameTv = holder.getView(R.id.medal_name_tv);
        TextView numTv = holder.getView(R.id.medal_num_tv);
        GlideInstance.with(mContext).load(bean.getImg()).into(imageView);

        nameTv.setText(bean.getMedal_name());

        int num = bean.getMedalNum();
        // On the own profile a count below 1 shows the unlit label and 3 shows "x 3"; for anyone
        // else the text is set to empty, which also clears a recycled view.
        numTv.setText(AppConstants.SELF_ID.equals(userId) ? num < 1 ? "（未点亮）" : "x " + num : "");

        holder.itemView.setOnClickListener(v -> showDialog(bean));
    }



    //点击事件
    private void showDialog(MedalInfoBean.DataBean.MedalBean.ListBean bean) {
        if(onClickListener != null){
            onClickListener.OnClick(bean);
        }
    }

    public interface OnClickListener {
         void OnClick(MedalInfoBean.DataBean.MedalBean.ListBean bean);
    }
}
