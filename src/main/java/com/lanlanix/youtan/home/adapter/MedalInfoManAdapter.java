/*
 * Renders the same three-layout medal list as the plain medal adapter, but for
 * MedalInfoMultiManBean rows. Type 1 binds a title with owned/total counts, type 2 line rows are
 * left as inflated, and type 3 binds a medal image and its name. The repeat label and the
 * per-medal count are hidden rather than filled in. Taps on a medal row go to an optional
 * OnClickListener.
 */
package com.lanlanix.youtan.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.MedalInfoManBean;
import com.lanlanix.youtan.home.entity.MedalInfoMultiManBean;

import java.util.List;

/**
 * @description: 勋章专用adapter
 */
public class MedalInfoManAdapter extends BaseMultiItemQuickAdapter<MedalInfoMultiManBean , BaseViewHolder> {
    /**
     * Optional; while it is null, taps on medal rows do nothing.
     */
    private OnClickListener onClickListener;


    public MedalInfoManAdapter(List<MedalInfoMultiManBean> data) {
        super(data);
        addItemType(1, R.layout.item_medal_info_title);
        addItemType(2, R.layout.item_medal_info_line);
        addItemType(3, R.layout.item_medal_info_medal);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalInfoMultiManBean item) {
        // View types come from each row's multi-item type; no case binds type 2 because the line
        // layout carries no data.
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
    private void bindTitleHolder(BaseViewHolder helper, MedalInfoMultiManBean item) {
        TextView titleTv = helper.getView(R.id.title_tv);
        // Example: have_total 3 and medal_total 10 append " 3/10" after the title text.
        titleTv.setText(item.itemTitle + " " + item.have_total + "/" + item.medal_total);
        // The repeat label is made INVISIBLE, not GONE, so it keeps its space in the title row.
        TextView isRepeat = helper.getView(R.id.is_repeat);
        //不显示
        isRepeat.setVisibility(View.INVISIBLE);
    }


    /**
     * 绑定奖章
     */
    private void bindMedalHolder(BaseViewHolder holder, MedalInfoManBean.DataBean.MedalBean.ListBean bean) {
        ImageView imageView = holder.getView(R.id.medal_iv);
        TextView nameTv = holder.getView(R.id.medal_name_tv);
        TextView numTv = holder.getView(R.id.medal_num_tv);
        GlideInstance.with(mContext).load(bean.getImg()).into(imageView);

        // Reads getName, where the other medal bean type uses getMedal_name.
        nameTv.setText(bean.getName());

        //不显示
        numTv.setVisibility(View.INVISIBLE);

        // The listener covers the whole row, so any tap inside it reports the bean bound at that
        // moment.
        holder.itemView.setOnClickListener(v -> showDialog(bean));
    }



    //点击事件
    private void showDialog(MedalInfoManBean.DataBean.MedalBean.ListBean bean) {
        if(onClickListener != null){
            onClickListener.OnClick(bean);
        }
    }

    public interface OnClickListener {
         void OnClick(MedalInfoManBean.DataBean.MedalBean.ListBean bean);
    }
}
