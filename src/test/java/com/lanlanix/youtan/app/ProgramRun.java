/*
 * Hosts a whole program run for Robolectric tests. The constructor starts the backend and
 * redirects the already-created application to it, and launch opens the manifest's launcher
 * activity. runUntil then advances the main looper and turns each intent the app starts into a new
 * screen appended to screens. Permission requests are answered once each, tracked through the
 * answered list. saveSessionOfNewMember has to run before launch, because it writes the cached
 * session the start reads. tapMenuItem, showing, visibleTexts and assertInsideParents inspect view
 * trees of the screens opened here.
 */
package com.lanlanix.youtan.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the program as Android would under Robolectric: the backend stand-in on loopback, the
 * app's host setting pointing at it, the launcher activity started, its permission requests
 * answered as a user allowing them (all of the manifest's permissions), and each activity the
 * app starts opened in turn as the new screen, with the main looper run meanwhile.
 */
public class ProgramRun {

    /**
     * The application Robolectric made for the current test; preferences, granted permissions and
     * the record of started intents all go through it.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    public final BackendServer backend;
    /** The screens opened, in order; the last is the current one. */
    public final List<Activity> screens = new ArrayList<>();

    public ProgramRun() {
        backend = BackendServer.startForTests();
        // The application object is made before a test runs and has read the host already.
        backend.pointRunningApp(app);
    }

    /**
     * Answers a screen's pending permission request as a user allowing it: every permission of
     * the manifest is granted, and the screen gets its result.
     */
    private boolean answerPermissionRequest(Activity screen) {
        // Only the screen's most recent request is looked at. Returning false for one already
        // answered lets runUntil go on to started activities instead of answering it again on
        // every pass.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request == null || answered.contains(request)) return false;
        answered.add(request);
        try {
            // Every permission the manifest requests is granted, not just those asked for, so
            // later permission checks from any screen also succeed.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked so runUntil and the tests need not declare the checked exception.
            throw new IllegalStateException(e);
        }
        // One GRANTED entry per requested permission, matching the arrays' lengths; a request for
        // two permissions gets {GRANTED, GRANTED}.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /**
     * Requests already answered, matched through List.contains and so through equals.
     */
    private final List<Object> answered = new ArrayList<>();

    /** Starts the launcher activity of the manifest, as the launcher does. */
    public ProgramRun launch() {
        // Resolves the activity the manifest declares for MAIN/LAUNCHER; null means none is
        // declared.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) throw new IllegalStateException("the manifest has no launcher activity");
        open(launcher);
        return this;
    }

    /**
     * Builds the intent's activity class and runs setup (create, start, resume, visible), then
     * records it as the current screen. Earlier screens stay in the list even after they finish,
     * so indexes count every screen opened.
     */
    private void open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            screens.add(controller.get());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no such screen: " + intent.getComponent(), e);
        }
    }

    /**
     * Runs the main looper (and real time for the network) until a screen of the named class is
     * open or timeoutMs passes, opening each activity the app starts (an action that one of the app's
     * screens takes opens that screen). With null it runs until no
     * new screen has been started for quietMs.
     */
    public Activity runUntil(String wanted, long timeoutMs, long quietMs) {
        // Wall-clock time is used because backend replies arrive on network threads in real time,
        // not on the looper's simulated clock.
        long deadline = System.currentTimeMillis() + timeoutMs;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            // Checked before idling, so a wanted screen that is already current returns at once.
            if (wanted != null && current() != null && wanted.equals(current().getClass().getName())) return current();
            // Moves the looper clock 100 ms per pass, running posted and delayed tasks that fall
            // due in that span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Answering may start new work, so the loop goes round again before looking at started
            // activities.
            if (current() != null && answerPermissionRequest(current())) continue;
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only implicit intents (no component) are resolved through the package manager; a
            // null intent or one with a component skips the lookup.
            android.content.pm.ResolveInfo target = next == null || next.getComponent() != null ? null : app.getPackageManager().resolveActivity(next, 0);
            // Only targets inside this app are made explicit. An intent that resolves elsewhere
            // keeps no component, so it has already been taken from the queue and is not opened.
            if (target != null && app.getPackageName().equals(target.activityInfo.packageName)) next.setClassName(app, target.activityInfo.name);
            if (next != null && next.getComponent() != null) {
                open(next);
                // Opening a screen restarts the quiet period. With quietMs 3000 and a screen
                // opened at 1 s, a null-wanted run ends a little after 4 s.
                quietSince = System.currentTimeMillis();
                continue;
            }
            // When a class is wanted this never breaks; only the deadline ends the wait, and
            // whatever screen is current is returned for the caller to assert.
            if (wanted == null && System.currentTimeMillis() - quietSince > quietMs) break;
            try {
                // The short sleep hands real time to network threads between looper passes.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting, returning the current screen.
                Thread.currentThread().interrupt();
                break;
            }
        }
        // A last idle runs tasks already due before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return current();
    }

    /**
     * Registers a member with a phone the way the app's registration does (SMS code, check,
     * registration), then leaves on the device what the app keeps of that session: its cache of
     * the "me" page (SettingService.getMyPam), whose number and password the start's device login
     * sends. Returns the member's user id.
     */
    public String saveSessionOfNewMember(String phone, String sex, String nickname) throws java.io.IOException {
        // The backend hands back the code it issued, so the code check passes without a phone.
        String code = backend.sendSmsCode(phone);
        // The check's reply is not read.
        post("/phone_check/baixian_code_check.php", new okhttp3.FormBody.Builder()
                .add("phone", phone).add("code", code).build(), null, null);
        // The registration reply is JSON whose "data" object carries the new member's userid and
        // pwd, both used below.
        String registered = post("/user/user_reg_bind.php", new okhttp3.FormBody.Builder()
                .add("type", "phone").add("phone", phone).add("code", code)
                .add("sex", sex).add("nickname", nickname).add("headpho", "https://" + backend.host() + "/head/" + phone + ".jpg")
                .build(), null, null);
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(registered).getAsJsonObject().getAsJsonObject("data");
        String userid = data.get("userid").getAsString();
        // Sent with the new member's credentials as headers; its raw reply body is what gets
        // cached.
        String myParam = post("/setting/get_my_param.php", new okhttp3.FormBody.Builder().build(),
                userid, data.get("pwd").getAsString());
        new com.lanlanix.youtan.utils.SPUtil("michat_systemsetting")
                .put(com.lanlanix.youtan.common.api.HttpApi.Setting.GET_MYPAM, myParam);
        return userid;
    }

    private String post(String path, okhttp3.RequestBody body, String userid, String pwd) throws java.io.IOException {
        // Every call uses a fresh OkHttpClient and HTTPS to backend.host().
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url("https://" + backend.host() + path).post(body);
        // Credentials are sent only when a userid is given; pwd must then be non-null, since
        // OkHttp rejects null header values.
        if (userid != null) builder.header("X-API-USERID", userid).header("X-API-PASSWORD", pwd);
        okhttp3.Request request = builder.build();
        // try-with-resources closes the response; the body is read whole as a string whatever the
        // status code.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Null before launch, otherwise the screen opened last, even if it has finished.
     */
    public Activity current() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** The dialog shown last, when it is still showing. */
    public static Dialog showingDialog() {
        // The latest dialog may already be dismissed, so only a still-showing one is returned.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Taps an item of the server's menus on the home screen (the HomeActivity2 opened last) as a
     * user does: the bottom tab named tab ("首页": the home tab's top grid, "我的": the me tab),
     * then, once the tab's page shows it, the item named item. Follow the screen it opens with
     * runUntil.
     */
    public void tapMenuItem(String tab, String item) {
        // Keeps the last HomeActivity2 in the list, which is the one opened most recently.
        Activity home = null;
        for (Activity screen : screens) {
            if (screen instanceof com.lanlanix.youtan.home.ui.activity.HomeActivity2) home = screen;
        }
        if (home == null) throw new AssertionError("the home screen is not open");
        tap(showing(home.getWindow().getDecorView(), tab));
        View found = null;
        // Polls for up to 20 s, idling the looper each time, because the tab's page may fill its
        // items after the tab change.
        for (long deadline = System.currentTimeMillis() + 20000; found == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                // Only the fragment marked user-visible is searched, so an item with the same text
                // on a hidden tab never matches.
                if (page.getUserVisibleHint() && found == null) found = showing(page.getView(), item);
            }
        }
        if (found == null) throw new AssertionError("the " + tab + " tab shows no " + item);
        tap(found);
    }

    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Idling runs the work the click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible TextView under root showing exactly this text, or null. */
    public static View showing(View root, String text) {
        // A hidden subtree is skipped whole, since nothing under an invisible or gone parent is
        // shown.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // Exact, whole-text match; the depth-first search returns the first match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = showing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Fails unless the view is shown with a size and its rectangle on the screen lies whole inside
     * the rectangle of each of its parents up to the window's (the screen): a view laid out past a
     * parent's edge is cut off, so a user can neither see it whole nor tap it there.
     */
    public static void assertInsideParents(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        android.graphics.Rect rect = new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // The view must have a resource id, or getResourceEntryName throws.
        String name = view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || rect.isEmpty()) throw new AssertionError(name + " is not shown: " + rect);
        // Each ancestor's rectangle must contain the view's. A view at (0,900)-(100,1000) inside a
        // parent at (0,0)-(1080,960) fails, because 1000 > 960.
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            parent.getLocationOnScreen(at);
            android.graphics.Rect outer = new android.graphics.Rect(at[0], at[1], at[0] + parent.getWidth(), at[1] + parent.getHeight());
            if (!outer.contains(rect)) {
                throw new AssertionError(name + " at " + rect + " lies outside its parent " + parent.getClass().getSimpleName() + " at " + outer);
            }
        }
    }

    /** The texts of the visible TextViews (buttons included) under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden subtrees add nothing, as in showing.
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and blank ones left out, so an empty label never adds an entry.
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
