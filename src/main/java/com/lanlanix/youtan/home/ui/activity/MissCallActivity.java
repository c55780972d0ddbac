/*
 * Shows the missed calls held in the application-wide MiChatApplication.missCallRecordBeanList in
 * a full-screen list. initView copies each record into tempList for the adapter and shows the
 * count. onEventBus runs on the main thread for each MissCallEvent while registered, rebuilding
 * that copy and refreshing the list and count. Calling back from a row, closing, or destroying the
 * screen clears both the copy and the shared list. The EventBus registration in initView is
 * matched by the unregister in onDestroy.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.adapter.ListViewMissCallAdapter;
import com.lanlanix.youtan.chat.event.MissCallEvent;
import com.lanlanix.youtan.chat.event.MissCallOnClick;
import com.lanlanix.youtan.chat.model.MissCallRecordBean;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.utils.MissCallUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MissCallActivity extends MichatBaseActivity implements MissCallOnClick {
    String TAG = MissCallActivity.class.getSimpleName();
    ListViewMissCallAdapter mListViewAdapter = null;
    ListView listview_miss_call;
    TextView txt_miss_call_num_tips;
    ImageView close;
    View view;
    int miss_call_num = 0;

    /**
     * This screen's own copy of the shared records; the adapter is given this object, so later
     * events clear and refill it in place.
     */
    List<MissCallRecordBean> tempList = new ArrayList<>();
    @Override
    protected int getLayoutResId() {
        return R.layout.miss_call_dialog;
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //去掉 Activity 上面的状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉 Activity 上面的标题行, setContentView()之前请求
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView");
        EventBus.getDefault().register(this);
        listview_miss_call = (ListView) findViewById(R.id.listview_miss_call);
        listview_miss_call.setVerticalScrollBarEnabled(false);//禁用滚动条
        listview_miss_call.setFastScrollEnabled(false);//禁用快速滑动条
        txt_miss_call_num_tips = (TextView) findViewById(R.id.txt_miss_call_num_tips);
        show_total_miss_call_num();
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                resetData();
                finish();
            }
        });

        // Fresh beans are built field by field, so the rows are separate objects from the shared
        // records. If the shared list is null here, no adapter is attached and later events only
        // update the count text.
        if (MiChatApplication.missCallRecordBeanList != null) {
            for (int index = 0; index < MiChatApplication.missCallRecordBeanList.size(); index++) {
                MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                missCallRecordBean.setUserId(MiChatApplication.missCallRecordBeanList.get(index).getUserId());
                missCallRecordBean.setCallType(MiChatApplication.missCallRecordBeanList.get(index).getCallType());
                missCallRecordBean.setTime(MiChatApplication.missCallRecordBeanList.get(index).getTime());
                missCallRecordBean.setNum(MiChatApplication.missCallRecordBeanList.get(index).getNum());
                tempList.add(missCallRecordBean);
            }
            MissCallUtils.getNewMissCallList(tempList);
            mListViewAdapter = new ListViewMissCallAdapter(this, tempList, this);
            listview_miss_call.setAdapter(mListViewAdapter);
        }

        listview_miss_call.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }
    /**
     * Row callback: places the call through the MiChatActivity instance with the record's call
     * type and user id. It passes 2 when the call type is 1000 and 1 otherwise, then clears the
     * records and closes.
     */
    @Override
    public void call(MissCallRecordBean missCallRecordBean) {
        MiChatActivity.getMiChatActivityInstance().callAudioOrVideo(this,
                missCallRecordBean.getCallType(), missCallRecordBean.getUserId(), "fast", missCallRecordBean.getCallType() == 1000 ? 2 : 1);
        resetData();
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(MissCallEvent missCallEvent) {
        try {
            // isDestroyed exists only from API 17, so older devices continue past this check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
                return;
            }
            // A null or empty shared list returns early, so the rows already shown stay on screen.
            if (MiChatApplication.missCallRecordBeanList == null) {
                return;
            }
            if (MiChatApplication.missCallRecordBeanList.size() == 0) {
                return;
            }
            // Cleared rather than replaced, so the adapter keeps seeing the same list.
            if (tempList != null) {
                tempList.clear();
            }
            for (int index = 0; index < MiChatApplication.missCallRecordBeanList.size(); index++) {
                MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
                missCallRecordBean.setUserId(MiChatApplication.missCallRecordBeanList.get(index).getUserId());
                missCallRecordBean.setCallType(MiChatApplication.missCallRecordBeanList.get(index).getCallType());
                missCallRecordBean.setTime(MiChatApplication.missCallRecordBeanList.get(index).getTime());
                missCallRecordBean.setNum(MiChatApplication.missCallRecordBeanList.get(index).getNum());
                tempList.add(missCallRecordBean);
            }
            MissCallUtils.getNewMissCallList(tempList);
            Log.i(TAG, "onEventBus size = " + MiChatApplication.missCallRecordBeanList.size());
            if (mListViewAdapter != null) {
                mListViewAdapter.notifyDataSetChanged();
            }
            show_total_miss_call_num();
        } catch (Exception _objException) {
            _objException.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // Replaces the stored intent so later getIntent calls see the newest one; the list itself
        // is refreshed only by events.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        Log.i(TAG, "onDestroy");
        // Leaving the screen discards every shared missed-call record through resetData.
        EventBus.getDefault().unregister(this);
        resetData();
        super.onDestroy();
    }

    /**
     * The template gets the number of records: for example, two records with num 3 and 1 show 2,
     * while miss_call_num holds the sum, 4. A null list shows 0.
     */
    void show_total_miss_call_num() {
        miss_call_num = 0;
        String _strTemplate = getResources().getString(R.string.miss_call_tips);
        if (MiChatApplication.missCallRecordBeanList != null) {
            for (int i = 0; i < MiChatApplication.missCallRecordBeanList.size(); i++) {
                miss_call_num += MiChatApplication.missCallRecordBeanList.get(i).getNum();
            }
        }
        int count = MiChatApplication.missCallRecordBeanList != null ? MiChatApplication.missCallRecordBeanList.size() : 0;
        txt_miss_call_num_tips.setText(String.format(_strTemplate, count));
    }

    /**
     * Empties the application-wide list too, so other code reading
     * MiChatApplication.missCallRecordBeanList finds no records afterwards.
     */
    void resetData() {
        if (MiChatApplication.missCallRecordBeanList != null) {
            MiChatApplication.missCallRecordBeanList.clear();
        }
        if (tempList != null) {
            tempList.clear();
        }
    }
}
