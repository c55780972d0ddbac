/*
 * Robolectric tests that open another member's profile and tap a picture to reach a full-screen
 * preview. Ann's photos and trend are created by posting directly to the backend with her
 * credentials. Tom is signed in on the app, so the profile is seen as his. Each test clicks the
 * second picture, so the pager must read 2/2 in either preview.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.widget.ninegrid4.MultiImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Full-screen previews from another member's profile: her photos (PhotoPreViewActivity2) and the
 * pictures of her trend (TrendsPhoPreViewActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /**
     * Set by profileOfAnn; ids[0] is Ann and ids[1] is Tom, in the order the accounts were passed.
     */
    private HomeScreens screens;

    /** What Ann's own app would send, posted with her session. */
    private void postAsAnn(String path, okhttp3.RequestBody body) throws java.io.IOException {
        Store.User ann = screens.run.backend.user(screens.ids[0]);
        // Authenticates with Ann's stored userid and password headers and not with the app's
        // session, which belongs to Tom.
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://" + screens.run.backend.host() + path).post(body)
                .header("X-API-USERID", ann.userid).header("X-API-PASSWORD", ann.pwd).build();
        // The try-with-resources closes the response. A reply without errno 0 fails the test at
        // the setup step.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"errno\":0"));
        }
    }

    /**
     * Ann with two photos and a trend of those two pictures, and Tom on his home screen, then Ann's
     * profile (OtherUserInfoActivity4 has no opener in the program: opened with the intent its
     * callers would build).
     */
    private Activity profileOfAnn(String phones) throws Exception {
        screens = new HomeScreens(new String[]{phones + "1", "2", "Ann"}, new String[]{phones + "2", "1", "Tom"});
        // Two uploads whose last byte is i, so the two photo files differ.
        for (int i = 0; i < 2; i++) {
            postAsAnn("/photo/add_photo.php", new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                    .addFormDataPart("islock", "N")
                    .addFormDataPart("photo", "p.jpg", okhttp3.RequestBody.create(null, new byte[]{1, 2, (byte) i})).build());
        }
        // The trend is built from the URLs the backend kept for those photos, so its two pictures
        // are the same two images.
        List<String> urls = screens.run.backend.personal().photosOf(screens.ids[0]);
        postAsAnn("/trends/add_trend.php", new okhttp3.FormBody.Builder().add("title", "春游").add("viewmode", "0")
                .add("upload_list", "[{\"type\":\"image\",\"img_url\":\"" + urls.get(0) + "\"},{\"type\":\"image\",\"img_url\":\"" + urls.get(1) + "\"}]")
                .build());
        Activity home = screens.home();
        return screens.open(() -> home.startActivity(new Intent(home, OtherUserInfoActivity4.class)
                .putExtra("userid", screens.ids[0])), OtherUserInfoActivity4.class);
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        // ImageViews count only when they have a click listener, so a decorative image inside the
        // grid does not inflate the count. Other types are taken whenever they match.
        if (type.isInstance(view) && (!(view instanceof ImageView) || view.hasOnClickListeners())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private static List<View> find(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    @Test
    public void profilePhoto_opensThePreviewOfAllHerPhotos() throws Exception {
        Activity profile = profileOfAnn("1380000851");
        // Waits until the album tab label carries the count 2 before tapping it, which also proves
        // both uploads are visible.
        HomeScreens.shownWhen(profile, "相册(2)");
        HomeScreens.clickText(profile, "相册(2)");
        RecyclerView grid = profile.findViewById(R.id.all_recycler);
        // The grid fills asynchronously; index 1 exists only once both cells are laid out.
        assertTrue(HomeScreens.waitFor(() -> grid.getChildCount() == 2));
        grid.getChildAt(1).performClick();

        Activity preview = screens.run.runUntil(PhotoPreViewActivity2.class.getName(), 10000, 0);
        assertEquals(PhotoPreViewActivity2.class, preview.getClass());
        // The second of two items shown as position 1 plus one over a total of 2.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_pager)).getText().toString());
    }

    @Test
    public void trendPicture_opensThePreviewOfTheTrendsPictures() throws Exception {
        Activity profile = profileOfAnn("1380000852");
        HomeScreens.shownWhen(profile, "动态(1)");
        HomeScreens.clickText(profile, "动态(1)");
        // Exactly one MultiImageView, because Ann has a single trend.
        assertTrue(HomeScreens.waitFor(() -> find(profile.getWindow().getDecorView(), MultiImageView.class).size() == 1));
        MultiImageView pictures = (MultiImageView) find(profile.getWindow().getDecorView(), MultiImageView.class).get(0);
        assertTrue(HomeScreens.waitFor(() -> find(pictures, ImageView.class).size() == 2));
        // The second clickable image of the trend, so 2/2 checks that the preview got the trend's
        // two pictures and the tapped index.
        find(pictures, ImageView.class).get(1).performClick();

        Activity preview = screens.run.runUntil(TrendsPhoPreViewActivity.class.getName(), 10000, 0);
        assertEquals(TrendsPhoPreViewActivity.class, preview.getClass());
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_pager)).getText().toString());
    }
}
