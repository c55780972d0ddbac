/*
 * Shows a two-column grid of preset reasons from DebugData next to a free-text box, and reports
 * the picked reason together with the typed detail. bindView must run before submitData, because
 * it sets addContext, the adapter and the default reason taken from the first list entry. Item
 * clicks store the chosen position in flag and the reason in cause, and the adapter's convert then
 * highlights only the row at flag. submitData sends both values to the listener as one string.
 */
package com.quatetia.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseView;
import com.quatetia.base.DebugData;
import com.quatetia.entity.SelectState;
import com.quatetia.interfaces.ViewForDataListener;
import com.quatetia.utils.ToastUtils;
import com.lanlanix.youtan.R;

import java.util.List;

public class ArOneView extends BaseView {
    private List<SelectState> removeAccountData;
    private ArOneAdapter mAdapter;
    private String cause = "不适合我的年龄";
    private EditText addContext;
    private String text = "";
    /**
     * Adapter position of the selected reason. convert compares each bound row against it, so the
     * starting value 0 highlights the first reason.
     */
    private int flag = 0;
    private ViewForDataListener viewForDataListener;

    public ArOneView(Context context, ViewForDataListener dataListener) {
        super(context);
        this.viewForDataListener = dataListener;
    }

    @Override
    public boolean submitData() {
        // The typed detail is required. An empty or whitespace-only entry shows a toast and
        // returns false, and the listener is not called.
        text = addContext.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShortToastCenter("请输入具体原因");
            return false;
        }
        // Sends request code 0 with the reason and the detail joined by a bar: cause "A" with text
        // "B" gives "A|B".
        viewForDataListener.onRequestClick(0, cause + "|" + text);
        return super.submitData();
    }

    @Override
    protected void bindView(View view) {
        removeAccountData = DebugData.getRemoveAccountData();
        RecyclerView recyclerView = view.findViewById(R.id.ar_recycler);
        addContext = view.findViewById(R.id.add_content);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new ArOneAdapter(removeAccountData);
        recyclerView.setAdapter(mAdapter);
        // get(0) needs at least one entry. The first reason becomes cause, so submitting without a
        // click still carries a reason.
        text = removeAccountData.get(0).getText();
        cause = removeAccountData.get(0).getText();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking the already flagged item does nothing. Otherwise the full refresh
                // rebinds every row, and convert clears the old selection: with flag 0, clicking
                // position 2 sets flag to 2, and row 0 then loses its flag and highlight.
                if (!mAdapter.getItem(position).isFlag()) {
                    flag = position;
                    mAdapter.getItem(position).setFlag(true);
                    mAdapter.notifyDataSetChanged();
                    cause = mAdapter.getItem(position).getText();
                }
            }
        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.debug_activity_ar_layout;
    }

    private class ArOneAdapter extends BaseQuickAdapter<SelectState, BaseViewHolder> {
        public ArOneAdapter(@Nullable List<SelectState> data) {
            super(R.layout.debug_item_fkstr_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SelectState item) {
            TextView textView = helper.getView(R.id.item);
            textView.setText(item.getText());
            if (flag == helper.getAdapterPosition()) {
                textView.setSelected(true);
                textView.setTextColor(getCol(R.color.debug_color_1));
            } else {
                // Every row other than flag has its item flag cleared. The view is reset to
                // unselected styling only if it is currently selected.
                item.setFlag(false);
                if (textView.isSelected()) {
                    textView.setSelected(false);
                    textView.setTextColor(getCol(R.color.debug_color_2));
                }

            }
        }
    }
}
