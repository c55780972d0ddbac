/*
 * Drives the app through ProgramRun and reports what it shows, with no assertions. It launches the
 * app, runs until runUntil returns an activity, and lists every screen opened on the way. It then
 * prints the texts of that activity and of any showing dialog, and draws both into one PNG.
 */
package com.lanlanix.youtan;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lanlanix.youtan.app.ProgramRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program as Android does, with Robolectric as the host, and shows where it gets to:
 * the backend stand-in on loopback (reached through the app's host setting), the application
 * class and the launcher activity from the manifest, the main looper run, permission requests
 * answered as a user allowing them (all the manifest's permissions), and each activity the app
 * starts opened as the new screen. It clicks nothing.
 * Prints the screen reached (the activity, a dialog on it, and their visible texts) and saves a
 * screenshot to target/program-start.png.
 *
 * <p>Not a test (its name does not end in Test): run it with
 * {@code mvn -B test -Dtest=ProgramStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgramStart {

    @Test
    public void start() throws IOException {
        ProgramRun run = new ProgramRun();
        run.launch();
        // The returned activity is used directly below for its class, window and screenshot.
        Activity screen = run.runUntil(null, 30000, 4000);

        StringBuilder out = new StringBuilder("\n=== Program start ===\n");
        out.append("backend stand-in: https://").append(run.backend.host()).append('\n');
        out.append("screens opened:");
        for (Activity a : run.screens) out.append(' ').append(a.getClass().getSimpleName());
        out.append('\n');
        out.append("screen reached: ").append(screen.getClass().getName()).append('\n');
        View decor = screen.getWindow().getDecorView();
        out.append("  texts: ").append(ProgramRun.visibleTexts(decor)).append('\n');
        Dialog dialog = ProgramRun.showingDialog();
        // Stays null when no dialog is showing, which screenshot reads as the activity alone.
        View dialogDecor = null;
        if (dialog != null) {
            dialogDecor = dialog.getWindow().getDecorView();
            out.append("dialog shown: ").append(dialog.getClass().getName()).append('\n');
            out.append("  texts: ").append(ProgramRun.visibleTexts(dialogDecor)).append('\n');
        }

        File png = new File("target/program-start.png");
        screenshot(decor, dialogDecor, png);
        out.append("screenshot: ").append(png.getAbsolutePath()).append('\n');
        System.out.println(out);
    }

    /** Draws the activity's window and, dimmed beneath it, a dialog's window centred on top. */
    private static void screenshot(View decor, View dialogDecor, File file) throws IOException {
        // The 1px minimum keeps createBitmap from throwing on a window that was never laid out and
        // has zero size.
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first gives an opaque image even where the window itself draws
        // nothing.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // A dialog window with zero width has not been laid out and is skipped.
        if (dialogDecor != null && dialogDecor.getWidth() > 0) {
            // Draws translucent black over the whole activity before the dialog goes on top.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Example: a 1080x1920 activity and a 900x600 dialog give an offset of (90, 660).
            canvas.translate((width - dialogDecor.getWidth()) / 2f, (height - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        // Creates the target directory if it is missing. The path has a parent, so getParentFile
        // is not null here.
        file.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
    }
}
