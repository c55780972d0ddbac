package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.personal.ui.activity.PayMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge coins: the recharge screen, opened through UserIntentManager from the home screen,
 * lists the coin packages the backend sells and the balance it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void packagesAndBalance_comeFromTheBackend() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000401", "1", "Max");
        run.backend.user(userid).coins = 120;
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        UserIntentManager.navToPayMoneyActivity(home);
        Activity recharge = run.runUntil(PayMoneyActivity.class.getName(), 10000, 0);
        assertEquals(PayMoneyActivity.class, recharge.getClass());
        for (int i = 0; i < 24; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }

        RecyclerView list = recharge.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> packages = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(3, packages.getData().size());
        TextView balance = packages.getHeaderLayout().findViewById(R.id.coinBalance);
        assertEquals("120", balance.getText().toString());
    }
}
