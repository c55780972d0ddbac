/*
 * Builds a panel of chat function entries. The constructor inflates the functions layout into this
 * view and gives it a white background. init then sets the grid's padding, margins and spacing and
 * fills it with seven icon-and-label entries through a FunctionAdapter.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ui.emoticons.emoticonadapter.FunctionAdapter;
import com.lanlanix.youtan.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;

import java.util.ArrayList;


public class SimpleQqGridView extends RelativeLayout {

    protected Context context;

    protected View view;

    public SimpleQqGridView(Context context) {
        this(context,null);
    }

    public SimpleQqGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);;

        view = mInflater.inflate(R.layout.view_functions,this);
        setBackgroundColor(MiChatApplication.getContext().getResources().getColor(R.color.white));

        init();
    }

    /**
     * Relies on view having been inflated first, because the grid is found through it; every size
     * is a dp value converted to pixels by EmoticonsKeyboardUtils.dip2px.
     */
    protected void init(){
        GridView gv_funcs = (GridView) view.findViewById(R.id.gv_functions);
        gv_funcs.setPadding(0,0,0, EmoticonsKeyboardUtils.dip2px(context,20));
        // The cast assumes the grid's parent in the layout is a RelativeLayout; setting the params
        // back makes the grid lay out again with the new margins.
        RelativeLayout.LayoutParams layoutPramas = (RelativeLayout.LayoutParams)gv_funcs.getLayoutParams();
        layoutPramas.bottomMargin = EmoticonsKeyboardUtils.dip2px(context,36);
        layoutPramas.topMargin = EmoticonsKeyboardUtils.dip2px(context,24);
        layoutPramas.leftMargin = EmoticonsKeyboardUtils.dip2px(context,24);
        layoutPramas.rightMargin = EmoticonsKeyboardUtils.dip2px(context,24);
        gv_funcs.setLayoutParams(layoutPramas);
        gv_funcs.setVerticalSpacing(EmoticonsKeyboardUtils.dip2px(context,12));

        // List order is the display order of the seven entries in the grid.
        ArrayList<FunctionBean> Functions = new ArrayList<>();
        Functions.add(new FunctionBean(R.drawable.icon_chuanshipin,"photos on phone")) ;
        Functions.add(new FunctionBean(R.drawable.icon_paizhaopian,"shoot photos"));
        Functions.add(new FunctionBean(R.drawable.icon_chuanzhaopian,"videos on phone"));
        Functions.add(new FunctionBean(R.drawable.icon_paishipin,"shoot videos"));
        Functions.add(new FunctionBean(R.drawable.icon_caiquan,"finger play"));
        Functions.add(new FunctionBean(R.drawable.icon_touzi,"play dice"));
        Functions.add(new FunctionBean(R.drawable.icon_dingwei,"Location"));

        FunctionAdapter functionAdapter = new FunctionAdapter(getContext(),Functions,"");
        gv_funcs.setAdapter(functionAdapter);
    }
}
