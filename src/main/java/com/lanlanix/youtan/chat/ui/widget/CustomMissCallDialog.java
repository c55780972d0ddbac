/*
 * Popup window that lists the missed calls held in the shared
 * MiChatApplication.missCallRecordBeanList. The constructor inflates the layout and sums each
 * record's count into the header text. It then sizes the window and binds the list to a
 * ListViewMissCallAdapter, which reports taps back through call. Calling back a record, or
 * pressing the close button, dismisses the window and empties the shared list. showPopupWindow
 * works as a toggle: it centres the window over the parent, or closes it if it is already showing.
 */
package com.lanlanix.youtan.chat.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.adapter.ListViewMissCallAdapter;
import com.lanlanix.youtan.chat.event.MissCallOnClick;
import com.lanlanix.youtan.chat.model.MissCallRecordBean;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.utils.DimenUtil;

import java.util.List;

/**
 * 未接来电
 */
public class CustomMissCallDialog extends PopupWindow implements MissCallOnClick {
    String TAG = "CustomMissCallDialog";

    public View contentView;
    private java.util.List<String> paths;
    View view;
    private Context context;
    private ListView lv_pop;
    ListViewMissCallAdapter mListViewAdapter = null;
    ListView listview_miss_call;

    TextView txt_miss_call_num_tips;
    ImageView close;
    /**
     * Holds the total of getNum() over all records. It stays 0 when the shared list is null or
     * empty.
     */
    int miss_call_num = 0;

    public CustomMissCallDialog(final Activity context) {
        super();
        this.context = context;
        Log.i(TAG, "CustomMissCallDialog connectGooglePay");

        // 获取自定义布局 miss_call_dialog 的视图
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.miss_call_dialog, null);

        listview_miss_call = (ListView) contentView.findViewById(R.id.listview_miss_call);
        listview_miss_call.setVerticalScrollBarEnabled(false);
        listview_miss_call.setFastScrollEnabled(false);

        txt_miss_call_num_tips = (TextView) contentView.findViewById(R.id.txt_miss_call_num_tips);

        // Used as a format pattern, with miss_call_num as its single argument.
        String unread = MiChatApplication.getContext().getResources().getString(R.string.miss_call_tips);

        // 累计所有未接来电次数
        if (MiChatApplication.missCallRecordBeanList != null) {
            // Example: records with counts 2 and 3 give miss_call_num 5.
            for (int i = 0; i < MiChatApplication.missCallRecordBeanList.size(); i++) {
                miss_call_num = miss_call_num + MiChatApplication.missCallRecordBeanList.get(i).getNum();
            }
        }
        txt_miss_call_num_tips.setText(String.format(unread, miss_call_num));

        // 关闭按钮
        close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWindows();
            }
        });

        context.getWindowManager().getDefaultDisplay().getHeight();
        context.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        // The width is 160 less than DimenUtil.getScreenWidth(context). The height wraps the
        // content.
        setWidth(DimenUtil.getScreenWidth(context) - 160);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and outside-touchable lets an outside touch dismiss the popup. That
        // dismissal calls dismiss() directly rather than closeWindows, so it does not clear the
        // shared records.
        setFocusable(true);
        setOutsideTouchable(true);
        update();


        if(MiChatApplication.missCallRecordBeanList != null){
            // The adapter is given the shared list reference and this dialog as its
            // MissCallOnClick, so a tapped record comes back to call.
            mListViewAdapter = new ListViewMissCallAdapter(context, MiChatApplication.missCallRecordBeanList, CustomMissCallDialog.this);
            listview_miss_call.setAdapter(mListViewAdapter);
        }


        listview_miss_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });



    }

    @Override
    public void call(MissCallRecordBean bean) {
        MiChatActivity activity = MiChatActivity.getMiChatActivityInstance();

        // The last argument is 2 when the call type is 1000 and 1 otherwise. The same call type is
        // also passed through unchanged.
        activity.callAudioOrVideo(context, bean.getCallType(), bean.getUserId(),
                "fast", bean.getCallType() == 1000?2 : 1);
        // After dialling, this dismisses the popup and empties the shared record list.
        closeWindows();
    }

    boolean isShow(){
        return isShowing();
    }

    /**
     * Dismisses, then clears the shared missed call records.
     */
    void closeWindows(){
        dismiss();
        if(MiChatApplication.missCallRecordBeanList!=null){
            MiChatApplication.missCallRecordBeanList.clear();
        }
    }

    public void showPopupWindow(View parent) {
        // A second call while the window is visible closes it and clears the records, rather than
        // showing it again.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            closeWindows();
        }
    }
}
