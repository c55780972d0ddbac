/*
 * Drives the album and the trends screens against the backend held by ProgramRun, starting from a
 * home screen reached by home(). Pictures are supplied by pickPicture(): it answers the chooser
 * with a small PNG written to the cache directory. The answer then travels back through
 * receiveResult, first to the chooser and then to the screen that opened it. Waits go through
 * runUntil(), which polls a condition while advancing the main looper. Views are found by text
 * with find() and clickText().
 */
package com.lanlanix.youtan.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;
import com.lanlanix.youtan.home.ui.activity.PhotoPreViewActivity2;
import com.lanlanix.youtan.personal.model.PhotoModel;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.personal.ui.activity.AddTrendsActivity;
import com.lanlanix.youtan.personal.ui.activity.MyPhotoActivity;
import com.lanlanix.youtan.personal.ui.activity.TrendsActivity;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My photos, from the me tab's menu, and my trends, through UserIntentManager: a photo picked in the
 * album is uploaded, previewed and deleted; a trend with text and a picture is published and shows
 * among my trends.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosAndTrendsTest {

    /**
     * Logged in as a new member, at the home screen. (The application, created before the test,
     * has read the host setting already: the backend is pointed into it too.)
     */
    private static Activity home(ProgramRun run, String phone) throws Exception {
        // Must come first: the application already holds its host setting, so the backend is
        // pointed into the running app before the session is saved and the program launched.
        run.backend.pointRunningApp(run.app);
        ShareUtil.put(run.app, "isKnown", true);
        run.saveSessionOfNewMember(phone, "2", "Mia");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        return home;
    }

    /**
     * Polls done for up to ms of wall time. Each pass advances the main looper 100 ms of virtual
     * time and sleeps 25 ms. With a condition that never holds, such as () -> false and 2000, this
     * is a fixed wait of at most 80 passes, about 8 s of looper time.
     */
    static void runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        long deadline = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        // A last idle runs tasks that are already due, so the caller sees the state after the
        // final callbacks even when the deadline ended the loop.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picture chooser that {@code screen} opened with one picture file, as a user picking it. */
    public static void pickPicture(ProgramRun run, Activity screen) throws Exception {
        // Precondition: screen has just started the chooser for result; otherwise there is no
        // intent here and the call fails.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PictureSelectorActivity.class.getName(), chooser.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, chooser).setup().get();
        // The file must exist before the picker is answered, since the answer only carries its
        // Uri; the same name is overwritten on each call.
        File picture = new File(run.app.getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker starts its own request for result, which is answered with the file as a user
        // choice.
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The picker is expected to finish with RESULT_OK and its own result intent, which is then
        // forwarded to screen.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    @Test
    public void myPhotos_addPreviewAndDelete() throws Exception {
        ProgramRun run = new ProgramRun();
        Activity home = home(run, "13800000501");
        String userid = run.backend.userByMobile("13800000501").userid;
        run.tapMenuItem("我的", "上传照片");
        Activity album = run.runUntil(MyPhotoActivity.class.getName(), 10000, 0);
        runUntil(() -> album.findViewById(R.id.all_recycler) != null, 10000);
        RecyclerView grid = album.findViewById(R.id.all_recycler);
        BaseQuickAdapter<?, ?> photos = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // A fresh member has no photos, so the adapter holds only the add tile at index 0.
        assertEquals("only the add tile", 1, photos.getData().size());

        // add: the add tile opens the chooser; the picked picture is uploaded and listed
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        pickPicture(run, album);
        // Two items means the add tile plus the uploaded photo.
        runUntil(() -> photos.getData().size() == 2, 15000);
        assertEquals(1, run.backend.personal().photosOf(userid).size());
        assertEquals(2, photos.getData().size());
        // Index 1 because the add tile stays at index 0.
        String url = ((PhotoModel) photos.getData().get(1)).url;
        assertEquals(run.backend.personal().photosOf(userid).get(0), url);

        // preview: tapping the photo opens the preview with it
        grid.measure(0, 0);
        // Lays the list out by hand so the item added after the last layout gets a view holder;
        // without it, position 1 can have none.
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo).performClick();
        Intent preview = shadowOf(run.app).getNextStartedActivity();
        assertNotNull(preview);
        assertEquals(PhotoPreViewActivity2.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("CURRENT_ITEM", -1));
        assertTrue(preview.getBooleanExtra("IS_SELF", false));
        // (Android parcels the list when the preview starts; under Robolectric the extra is the album's live list.)
        @SuppressWarnings("unchecked")
        List<PhotoModel> shown = (List<PhotoModel>) preview.getSerializableExtra("PHOTO_INFO");
        assertEquals(url, shown.get(1).url);

        // delete: edit shows the close marks; closing the photo deletes it on the server
        album.findViewById(R.id.tv_edit).performClick();
        // Runs the edit toggle's posted work, then lays the list out again so the items are
        // rebound with their close marks.
        shadowOf(Looper.getMainLooper()).idle();
        grid.layout(0, 0, 1080, 1920);
        View close = grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_photo_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Deletion goes to the server first; the list shrinks back to the add tile alone when it
        // succeeds.
        runUntil(() -> photos.getData().size() == 1, 15000);
        assertTrue(run.backend.personal().photosOf(userid).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** With the server out of reach my photos cannot load; edit tapped then does nothing. */
    @Test
    public void myPhotos_editTappedWhenTheyFailToLoad_isIgnored() throws Exception {
        ProgramRun run = new ProgramRun();
        home(run, "13800000503");
        run.tapMenuItem("我的", "上传照片");
        // HOST is static and shared by later tests, so the old value is kept and restored in the
        // finally block. It is switched after the tap but before runUntil brings the album screen
        // up.
        String host = MiChatApplication.HOST;
        // Port 1 on the local host, so requests made from here on cannot connect.
        MiChatApplication.HOST = "127.0.0.1:1";
        try {
            Activity album = run.runUntil(MyPhotoActivity.class.getName(), 10000, 0);
            // A fixed wait of about 2 s of wall time that lets the failing load finish.
            runUntil(() -> false, 2000);
            album.findViewById(R.id.tv_edit).performClick();
            // Edit mode would change this label to the cancel text; it must stay as it was.
            assertNotEquals(album.getString(R.string.cancel), ((TextView) album.findViewById(R.id.tv_edit)).getText().toString());
        } finally {
            MiChatApplication.HOST = host;
        }
    }

    @Test
    public void trendWithTextAndPicture_isPublished_andShownInMyTrends() throws Exception {
        ProgramRun run = new ProgramRun();
        Activity home = home(run, "13800000502");
        String userid = run.backend.userByMobile("13800000502").userid;
        // The member's own userid opens the trends screen as their own, with home as the starting
        // context.
        UserIntentManager.navToTrendsActivity(userid, home);
        Activity mine = run.runUntil(TrendsActivity.class.getName(), 10000, 0);
        RecyclerView list = mine.findViewById(R.id.mytrends_recycler);
        // An empty trend list is signalled by this toast, so it marks the end of the first load.
        runUntil(() -> mine.getString(R.string.no_list_data).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());

        ((MichatBaseActivity) mine).right_1_click();
        Activity add = run.runUntil(AddTrendsActivity.class.getName(), 10000, 0);
        assertEquals(AddTrendsActivity.class, add.getClass());
        // A fixed wait of about 1 s so the publish screen finishes its own start-up work.
        runUntil(() -> false, 1000);

        // no picture: refused with the screen's own message
        ((EditText) add.findViewById(R.id.text_addstate_et)).setText("今天去海边");
        add.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Text without a picture is refused with this message.
        assertEquals(add.getString(R.string.add_trends_message_file), ShadowToast.getTextOfLatestToast());

        GridView grid = add.findViewById(R.id.gridview);
        // getView builds the add tile's view so performItemClick can pass it to the grid's item
        // listener at position 0, which opens the source dialog.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        clickText(ProgramRun.showingDialog().getWindow().getDecorView(), add.getString(R.string.picture));
        pickPicture(run, add);
        // Two cells: the picked picture and the add tile after it.
        runUntil(() -> grid.getAdapter().getCount() == 2, 10000);
        assertEquals("the picture and the add tile", 2, grid.getAdapter().getCount());

        // no text: refused with the screen's own message
        ((EditText) add.findViewById(R.id.text_addstate_et)).setText("");
        add.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A picture without text is refused with this message.
        assertEquals(add.getString(R.string.add_trends_message_title), ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.text_addstate_et)).setText("今天去海边");
        add.findViewById(R.id.tv_right).performClick();
        // Publishing uploads and then closes the screen, so finishing marks success; up to 20 s is
        // allowed.
        runUntil(add::isFinishing, 20000);
        assertTrue("the publish screen closes", add.isFinishing());
        assertEquals(Collections.singletonList("今天去海边"), run.backend.personal().trendTitlesOf(userid));

        // The adapter is read from the list again, so a replaced adapter would still be seen.
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) list.getAdapter();
        runUntil(() -> shown.getData().size() == 1, 10000);
        TrendsModel trend = (TrendsModel) shown.getData().get(0);
        assertEquals("今天去海边", trend.title);
        assertEquals(1, trend.pictures.size());
    }

    private static void clickText(View root, String text) {
        // Fails with the missing text in the message, then idles so work posted by the click runs
        // before the caller goes on.
        View found = find(root, text);
        assertNotNull("no item " + text, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // Depth first in child order; the first TextView whose text equals text exactly wins, and
        // null means no such view under view.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
