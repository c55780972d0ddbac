/*
 * Helpers for the fragment tests. They open another user's profile by tapping her row on the home
 * list. They set up a woman's home screen from two saved sessions. They find a fragment of a given
 * class anywhere in an activity's fragment tree. They also send a member's requests straight to
 * the backend with OkHttp, using that member's id and password headers. page and find search depth
 * first and return the first match that already has a view.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlanix.youtan.app.ProgramRun;
import com.lanlanix.youtan.app.ui.activity.ShareUtil;
import com.lanlanix.youtan.douyin.OtherUserInfoActivity;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.ui.activity.HomeActivity2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reaching another user's profile from the home screen, and members' own requests to the backend stand-in. */
class Profiles {

    /** Taps the user's card on the home tab's first list and follows the profile screen it opens. */
    static Activity openFromHomeList(ProgramRun run, Activity home, String userid) throws InterruptedException {
        MainBottomFragment page = page(home, MainBottomFragment.class);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) page.mRecyclerView.getAdapter();
        // A one-element array, because the lambda can only capture effectively final locals; -1
        // means not found yet.
        int[] at = {-1};
        assertTrue("not listed: " + userid, HomeRun.until(() -> {
            // The whole list is scanned on each poll, so with a repeated user id the last index
            // wins.
            for (int i = 0; i < list.getData().size(); i++) {
                if (userid.equals(((UserlistInfo) list.getData().get(i)).userid)) at[0] = i;
            }
            return at[0] >= 0;
        }));
        // Adapter positions count header views too, so the header count is added to the data
        // index. For example, with one header, data index 2 is adapter position 3.
        page.mRecyclerView.scrollToPosition(at[0] + list.getHeaderLayoutCount());
        // A scrolled-to row is bound later, so its view holder is waited for before the click.
        HomeRun.until(() -> page.mRecyclerView.findViewHolderForAdapterPosition(at[0] + list.getHeaderLayoutCount()) != null);
        HomeRun.click(page.mRecyclerView.findViewHolderForAdapterPosition(at[0] + list.getHeaderLayoutCount()).itemView);
        // The profile screen is followed by its class name, and the assert checks that no other
        // activity came up first.
        Activity profile = run.runUntil(OtherUserInfoActivity.class.getName(), 15000, 0);
        assertEquals(OtherUserInfoActivity.class, profile.getClass());
        return profile;
    }

    /**
     * Shorthand that takes the run and the home screen from a HomeRun.
     */
    static Activity openFromHomeList(HomeRun h, String userid) throws InterruptedException {
        return openFromHomeList(h.run, h.home, userid);
    }

    /**
     * The woman Ann's home screen: the man Tom, then Ann registered through the backend stand-in,
     * Ann's saved session starting the program. Returns {home}; ids[0] Tom's id, ids[1] Ann's.
     */
    static Activity womansHome(ProgramRun run, String phones, String[] ids) throws Exception {
        // The isKnown flag is stored before launch, so the program starts with it already set.
        ShareUtil.put(run.app, "isKnown", true);
        // ids is filled in place, so the caller must pass an array of at least two elements.
        ids[0] = run.saveSessionOfNewMember(phones + "1", "1", "Tom");
        ids[1] = run.saveSessionOfNewMember(phones + "2", "2", "Ann");
        run.launch();
        Activity home = run.runUntil(HomeActivity2.class.getName(), 30000, 0);
        assertEquals(HomeActivity2.class, home.getClass());
        return home;
    }

    /** The page of that class the profile shows, or null. */
    static <T extends Fragment> T page(Activity screen, Class<T> type) {
        return find(((AppCompatActivity) screen).getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            // Only fragments with a view count. A fragment that is added but has no view is
            // skipped, but its children are still searched.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // Depth first: a match among this fragment's children is returned before its later
            // siblings are looked at.
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** A member's own form request to the backend stand-in (another member's app); the answer's text. */
    static String post(ProgramRun run, String userid, String path, String... fields) throws java.io.IOException {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        // fields come in name, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // when the last name has no value.
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        return send(run, userid, path, body.build());
    }

    /** A member uploads a public photo of 3 bytes. */
    static void addPhoto(ProgramRun run, String userid) throws java.io.IOException {
        // islock N is what makes the photo public. The three bytes go as a multipart file part
        // typed image/jpeg.
        send(run, userid, "/photo/add_photo.php", new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("islock", "N")
                .addFormDataPart("attachment", "p.jpg", okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}))
                .build());
    }

    private static String send(ProgramRun run, String userid, String path, okhttp3.RequestBody body) throws java.io.IOException {
        // The request goes over https to the backend's host. It carries the member's id and the
        // password the backend keeps for that user, so it acts as that member and not as the user
        // signed in to the app.
        okhttp3.Request request = new okhttp3.Request.Builder().url("https://" + run.backend.host() + path)
                .header("X-API-USERID", userid).header("X-API-PASSWORD", run.backend.user(userid).pwd)
                .post(body).build();
        // Each call makes a new OkHttpClient, and execute blocks until the answer comes.
        // Try-with-resources closes the response once its body has been read as text.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
