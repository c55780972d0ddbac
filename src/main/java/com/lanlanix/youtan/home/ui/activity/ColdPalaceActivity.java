/*
 * Shows a one-column list of users fetched by HomeService.getcold and lets the user send one of
 * them to the cold palace through UserService.joinCold. Tapping a row stores its position in pos
 * and opens a dialog with cold and nocold buttons. onClick handles those buttons and the back
 * area. After a successful join the dialog closes and initData fetches the list again, building a
 * new adapter.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.adapter.ColdAdapter;
import com.lanlanix.youtan.home.entity.ColdBean;
import com.lanlanix.youtan.home.entity.JoinColdPlace;
import com.lanlanix.youtan.home.service.HomeService;
import com.lanlanix.youtan.personal.service.UserService;

import java.util.List;

public class ColdPalaceActivity extends AppCompatActivity implements View.OnClickListener {
    private RecyclerView haremlist;
    private List<ColdBean.DataBean.HaremBean> harem;
    private ColdAdapter coldAdapter;
    private RelativeLayout cold_finsh;
    private Button cold;
    private Button nocold;
    private AlertDialog alertDialog;
    /**
     * Row index chosen in showColdDialog; joinCold reads harem at this index, so it refers to the
     * list as it was when the dialog opened.
     */
    private int pos;
    private AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cold_palace);
        initView();
    }

    private void initData() {
        HomeService homeService = new HomeService();
        homeService.getcold(new ReqCallback<ColdBean>() {
            @Override
            public void onSuccess(ColdBean coldBean) {
                // Each success replaces harem and the adapter as a whole, so the reload after a
                // join redraws the list from the server's data.
                harem = coldBean.getData().getHarem();
                haremlist.setLayoutManager(new GridLayoutManager(ColdPalaceActivity.this, 1));
                coldAdapter = new ColdAdapter(ColdPalaceActivity.this, harem);
                haremlist.setAdapter(coldAdapter);
                coldAdapter.notifyDataSetChanged();
                coldAdapter.setOnRecyclerListener(new ColdAdapter.OnRecyclerListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        showColdDialog(pos);
                    }
                });

            }

            @Override
            public void onFail(int errcode, String msg) {

            }
        });

    }

    /**
     * Inflates a new dialog view on every tap, replacing the cold and nocold button fields, with
     * this activity as their click listener.
     */
    private void showColdDialog(int pos) {
        this.pos = pos;
        View view = LayoutInflater.from(this).inflate(R.layout.cold_dialog, null);
        cold = (Button) view.findViewById(R.id.cold);
        nocold = (Button) view.findViewById(R.id.nocold);
        cold.setOnClickListener(this);
        nocold.setOnClickListener(this);
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void initView() {
        cold_finsh = (RelativeLayout) findViewById(R.id.cold_finsh);
        haremlist = (RecyclerView) findViewById(R.id.haremlist);
        cold_finsh.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cold_finsh:
                finish();
                break;
            case R.id.cold:
                joinCold();
                break;
            case R.id.nocold:
                // Only closes the dialog; pos keeps its value until another row is tapped.
                alertDialog.cancel();
                break;
        }
    }

    private void joinCold() {
        // Takes the user id from the row at pos in the current harem list.
        String userid = harem.get(pos).getUserid();
        UserService userService = new UserService();
        userService.joinCold(userid, new ReqCallback<JoinColdPlace>() {
            @Override
            public void onSuccess(JoinColdPlace joinColdPlace) {
                // Closes the dialog only on success, then requests the whole list again.
                alertDialog.cancel();
                initData();
            }

            @Override
            public void onFail(int errcode, String msg) {

            }
        });
    }
}
