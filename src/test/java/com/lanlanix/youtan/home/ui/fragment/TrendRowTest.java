package com.lanlanix.youtan.home.ui.fragment;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.personal.model.TrendsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a trend's row in the trends tab offers toward its author besides the like (the app sends
 * no comments on trends): the chat button opens the chat with her.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendRowTest {

    @Test
    public void trendRow_opensTheChatWithItsAuthor() throws Exception {
        HomeRun h = new HomeRun("1380000095");
        TrendsFeedTest.post(h, h.annId, "/trends/add_trend.php", "title", "Ann at the lake", "viewmode", "0",
                "upload_list", "[{\"type\":\"image\",\"img_url\":\"https://" + h.run.backend.host() + "/files/ann.jpg\"}]");

        HomeRun.click(h.home.findViewById(R.id.btv_trind));
        TrendsListFragment feed = TrendsFeedTest.find(((AppCompatActivity) h.home).getSupportFragmentManager(), TrendsListFragment.class);
        assertNotNull(feed);
        BaseQuickAdapter<?, ?> trends = (BaseQuickAdapter<?, ?>) feed.recyclerView.getAdapter();
        assertTrue(HomeRun.until(() -> !trends.getData().isEmpty()));
        assertEquals("Ann at the lake", ((TrendsModel) trends.getData().get(0)).title);
        feed.recyclerView.scrollToPosition(0);
        HomeRun.until(() -> feed.recyclerView.findViewHolderForAdapterPosition(0) != null);
        View row = feed.recyclerView.findViewHolderForAdapterPosition(0).itemView;

        HomeRun.click(row.findViewById(R.id.tv_to_chat));
        Intent chat = shadowOf(h.run.app).getNextStartedActivity();
        assertEquals(MiChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(h.annId, ((OtherUserInfoReqParam) chat.getParcelableExtra("personal_info")).userid);
    }
}
