/*
 * Checks the coin recharge and VIP purchase screens against the backend held by ProgramRun:
 * balances and packages are set or read there, and the orders they create are inspected there.
 * Payment goes through PayTask, which reports failure until PayTask.markPaid is called for the
 * pending order. Waits use settle(), which polls a condition while moving the main looper forward.
 * In the lists, a header sits at adapter position 0 where the screen has one.
 */
package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.personal.ui.activity.PayMoneyActivity;
import com.lanlanix.youtan.personal.ui.activity.PayOrderInfoActivity;
import com.lanlanix.youtan.personal.ui.activity.VipActivity;
import com.lanlanix.youtan.personal.ui.activity.VipSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge coins: the recharge screen, opened from the me tab's coin entry (its gopay link),
 * lists the coin packages the backend sells and the balance it holds; a package is ordered from the
 * backend and left unpaid by Alipay's stand-in. Buying VIP (the me tab's menu): the VIP screen's
 * product and prices come from the backend; the Alipay stand-in answers unpaid until the test
 * itself pays the order.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Test
    public void packagesAndBalance_comeFromTheBackend() throws Exception {
        ProgramRun run = new ProgramRun();
        // Both writes happen before launch(), so the first load reads a balance of 120.
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000401", "1", "Max");
        run.backend.user(userid).coins = 120;
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        run.tapMenuItem("我的", "我的金币");
        Activity recharge = run.runUntil(PayMoneyActivity.class.getName(), 10000, 0);
        assertEquals(PayMoneyActivity.class, recharge.getClass());
        // A fixed wait of 24 passes: 2.4 s of looper time and at least 0.6 s of sleep.
        for (int i = 0; i < 24; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }

        RecyclerView list = recharge.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> packages = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(3, packages.getData().size());
        // The balance is shown in the adapter's header, not in a package row.
        TextView balance = packages.getHeaderLayout().findViewById(R.id.coinBalance);
        assertEquals("120", balance.getText().toString());
    }

    @Test
    public void coinPackage_isOrderedFromTheBackend_andLeftUnpaid() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000403", "1", "Ken");
        run.launch();
        run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        run.tapMenuItem("我的", "我的金币");
        Activity recharge = run.runUntil(PayMoneyActivity.class.getName(), 10000, 0);
        RecyclerView list = recharge.findViewById(R.id.recyclerView);
        // The balance header takes adapter position 0, so position 1 is the first package.
        settle(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity order = run.runUntil(PayOrderInfoActivity.class.getName(), 10000, 0);
        assertEquals(PayOrderInfoActivity.class, order.getClass());

        // the order comes from the backend; Alipay's stand-in answers unpaid and nothing is credited
        order.findViewById(R.id.pay_order_zfb_bg).performClick();
        String failed = order.getString(R.string.pay_filed);
        // Paying is asynchronous; the failure toast marks its end.
        settle(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        // The order stays pending on the backend and no coins are credited, so the balance stays
        // at 0.
        assertNotNull(run.backend.personal().pendingOrderOf(userid));
        assertEquals(0, run.backend.user(userid).coins);
    }

    @Test
    public void vip_isBoughtFromTheBackendsProducts_andCreditedOnlyWhenPaid() throws Exception {
        ProgramRun run = new ProgramRun();
        ShareUtil.put(run.app, "isKnown", true);
        String userid = run.saveSessionOfNewMember("13800000402", "1", "Sam");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        run.tapMenuItem("我的", "会员中心");
        Activity vip = run.runUntil(VipActivity.class.getName(), 10000, 0);
        assertEquals(VipActivity.class, vip.getClass());
        RecyclerView products = vip.findViewById(R.id.vip_recycler);
        BaseQuickAdapter<?, ?> productList = (BaseQuickAdapter<?, ?>) products.getAdapter();
        // Waits for the load and for a bound first row: one product, but at adapter position 1
        // behind the header.
        settle(() -> productList.getData().size() > 0 && products.findViewHolderForAdapterPosition(1) != null);
        assertEquals(1, productList.getData().size());

        // the product's buy button, then its monthly price
        products.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.buy).performClick();
        Activity prices = run.runUntil(VipSecondActivity.class.getName(), 10000, 0);
        assertEquals(VipSecondActivity.class, prices.getClass());
        RecyclerView priceList = prices.findViewById(R.id.vipPriceRecycler);
        // The price list has no header offset: position 0 is the first price, and getItemCount
        // counts three rows.
        settle(() -> priceList.findViewHolderForAdapterPosition(0) != null);
        assertEquals(3, priceList.getAdapter().getItemCount());
        priceList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.buy).performClick();
        Activity order = run.runUntil(PayOrderInfoActivity.class.getName(), 10000, 0);
        assertEquals(PayOrderInfoActivity.class, order.getClass());

        // Alipay's stand-in answers unpaid: the failure is shown and nothing is credited
        View alipay = order.findViewById(R.id.pay_order_zfb_bg);
        assertEquals(View.VISIBLE, alipay.getVisibility());
        alipay.performClick();
        String failed = order.getString(R.string.pay_filed);
        settle(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertFalse(run.backend.personal().isVip(userid));
        // After a failure the order screen stays open, so Alipay can be tapped again.
        assertFalse(order.isFinishing());

        // the test's own call pays the pending order: the order screen closes, and the payment
        // service's notice credits the VIP
        String pending = run.backend.personal().pendingOrderOf(userid);
        assertNotNull(pending);
        // From here on PayTask reports this order as paid.
        PayTask.markPaid(pending);
        alipay.performClick();
        settle(order::isFinishing);
        assertTrue(order.isFinishing());
        // A paid order closes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
        // The client's success alone does not make the member VIP; that only happens once
        // confirmPayment reports the order confirmed.
        assertTrue(run.backend.personal().confirmPayment(pending));
        assertTrue(run.backend.personal().isVip(userid));
    }

    /**
     * Waits at most 10 s of wall time; each pass advances the looper 100 ms and sleeps 25 ms, and
     * a final idle runs tasks already due.
     */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
