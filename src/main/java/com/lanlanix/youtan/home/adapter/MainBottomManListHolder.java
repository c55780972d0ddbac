/*
 * Adds banner rows to the parent user adapter: the constructor registers one more layout, and
 * convert takes over that row type while passing every other row to the parent unchanged.
 */
package com.lanlanix.youtan.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.common.utils.GlideInstance;

import java.util.List;

/**
 * The men's list on the home tab (MainBottomManFragment, MainBottomManFollowFragment): the user
 * rows of PersonalInfoViewHolder (their shown content picks type 34 to 37, 39 is the "no follows"
 * title) plus type 33, a banner that the fragments insert at the position the server names.
 * stopPlay stops the one voice clip that may be playing.
 */
public class MainBottomManListHolder extends PersonalInfoViewHolder {

    /** The item type of a banner row placed between the users. */
    public static final int TYPE_BANNER = 33;

    public MainBottomManListHolder(@Nullable List<UserlistInfo> data, Context context) {
        super(data, context);
        // Runs after super has received the data, so the banner layout is added on top of whatever
        // types the parent sets up.
        addItemType(TYPE_BANNER, R.layout.item_first_banner);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserlistInfo bean) {
        if (helper.getItemViewType() == TYPE_BANNER) {
            // A banner row reuses UserlistInfo: its smallheadpho field holds the banner picture,
            // drawn center-cropped with a placeholder until it loads.
            GlideInstance.with(mContext).load(bean.smallheadpho).placeholder(R.drawable.no_premission).centerCrop()
                    .into((ImageView) helper.getView(R.id.item_home_banner));
            // Returning here keeps the parent's user-row binding from ever running on a banner
            // row.
            return;
        }
        super.convert(helper, bean);
    }
}
