/*
 * Shows an upgrade prompt built from an Upgrade and, on confirmation, starts DownloadService2 with
 * the upgrade's url. bindView fills the texts and prepares the intent; onViewClicked then checks
 * for 10 MB free on the data partition and, when not on Wi-Fi, asks before starting the download.
 * A forced upgrade, forces "1", hides the wait button.
 */
package com.lanlanix.youtan.personal.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.service.DownloadService2;
import com.lanlanix.youtan.common.widget.BaseCenterDialog;
import com.lanlanix.youtan.personal.entity.Upgrade;
import com.lanlanix.youtan.utils.NetworkUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.AlertDialog;
import com.mm.framework.widget.RoundButton;

import java.io.File;

@SuppressLint("ValidFragment")
public class UpGradeDialog extends BaseCenterDialog {


    @BindView(R.id.tv_upgradetitle)
    TextView tvUpgradetitle;
    @BindView(R.id.tv_upmessage)
    TextView tvUpmessage;
    @BindView(R.id.rb_up)
    RoundButton rbUp;
    @BindView(R.id.rb_wait)
    RoundButton rbWait;
    @BindView(R.id.ll_upgrade)
    LinearLayout llUpgrade;
    Unbinder unbinder;

    /**
     * Prepared once in bindView with the url and service class, and reused by both paths that
     * start the download.
     */
    Intent intent = new Intent();
    Upgrade upgrade;

    /**
     * Leaves upgrade null, so the dialog shows the layout's own texts and the upgrade button only
     * dismisses.
     */
    public UpGradeDialog() {
    }

    public UpGradeDialog(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.center_dialog_upgrade;
    }

    /**
     * 判断是否有足够的空间来缓存apk
     *
     * @return 空间是否足够
     */
    private boolean isEnoughMem() {
        // Free bytes are available blocks times block size, both longs, so the product cannot
        // overflow int; e.g. 3,000 blocks of 4,096 bytes give 12,288,000, which passes the 10 ×
        // 1024 × 1024 = 10,485,760 byte limit.
        long size = 0;
        File path = Environment.getDataDirectory();
        StatFs state = new StatFs(path.getPath());
        long blockSize = state.getBlockSize();
        long blockCount = state.getAvailableBlocks();
        size = blockCount * blockSize;
        // 10M的空闲空间
        int newApkSize = 10;
        return size >= newApkSize * 1024 * 1024;
    }

    @Override
    public void bindView(View v) {
        unbinder = ButterKnife.bind(this, v);

        // With no upgrade the intent gets no url and no target class, so pressing the upgrade
        // button only closes the dialog.
        if (upgrade == null) return;
        intent.putExtra("url", upgrade.url);
        // Only the exact string "1" counts as forced; calling equals on the literal also handles a
        // null forces.
        if ("1".equals(upgrade.forces)) {
            rbWait.setVisibility(View.GONE);
        }
        intent.setClass(getContext(), DownloadService2.class);
        if (!StringUtil.isEmpty(upgrade.title)) {
            tvUpgradetitle.setText(upgrade.title);
        }
        if (!StringUtil.isEmpty(upgrade.message)) {
            tvUpmessage.setText(upgrade.message);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in bindView, which has to have run before the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.rb_up, R.id.rb_wait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_up:
                if (upgrade == null) {
                    dismiss();
                    return;
                }
                //判断内存空间是否足够缓存apk
                if (!isEnoughMem()) {
                    ToastUtil.showShortToastCenter("手机内存空间不足，无法下载最新的安装包！");
                    return;
                }
                if (NetworkUtil.isWifiConnected()) {
                    MiChatApplication.getContext().startService(intent);
                    dismiss();
                } else {
                    // Off Wi-Fi the download starts only after 确认, while 取消 closes this dialog
                    // without downloading; setCancelable(false) leaves those two buttons as the
                    // only way out of the alert.
                    AlertDialog builder = new AlertDialog(getContext()).builder();
                    builder.setMsg("您当前未处于wifi状态下，是否确认下载更新?");
                    builder.setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MiChatApplication.getContext().startService(intent);
                            dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                }
                break;
            case R.id.rb_wait:
                dismiss();
                break;
        }
    }
}
