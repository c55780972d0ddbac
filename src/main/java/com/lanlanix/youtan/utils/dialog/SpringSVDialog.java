/*
 * Builds a row of four equal slots, each a grey square picture with a hidden smaller check view
 * laid over its corner, plus a send button, and then loads the pictures from the video list. A tap
 * is routed by slot index to one of four callbacks, each given that slot's picture, its check view
 * and the shared list of all check views, so the callee decides which marks to show or hide.
 * refreshDialog swaps the list and reloads the pictures; the slots exist only after onCreate, and
 * both loads go through showList.
 */
package com.lanlanix.youtan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlanix.youtan.common.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * New-year greeting videos: four slots (sort 1..4), each showing the picture of the video the user
 * recorded for it (map keys id, image, status, sort), with a check mark view over it. A tap on slot
 * n calls clickN(slot picture, its check mark, all check marks); the send button calls clickSend.
 * refreshDialog shows a new list (after a video was added).
 */
public class SpringSVDialog extends Dialog {

    public interface SpringSvClick {
        void click1(ImageView imageView_sn, ImageView view, ArrayList<ImageView> container);

        void click2(ImageView imageView_sn, ImageView view, ArrayList<ImageView> container);

        void click3(ImageView imageView_sn, ImageView view, ArrayList<ImageView> container);

        void click4(ImageView imageView_sn, ImageView view, ArrayList<ImageView> container);

        void clickSend();
    }

    private final SpringSvClick springSvClick;
    private List<HashMap<String, String>> list;
    /**
     * Filled in slot order during onCreate, so index i in pictures and in container always refers
     * to the same slot. Both lists are empty until the dialog is created.
     */
    private final ArrayList<ImageView> pictures = new ArrayList<>();
    private final ArrayList<ImageView> container = new ArrayList<>();

    public SpringSVDialog(Context context, SpringSvClick springSvClick, List<HashMap<String, String>> list) {
        super(context);
        this.springSvClick = springSvClick;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = DialogViews.column(getContext());
        DialogViews.text(root, "选择拜年视频");
        LinearLayout row = new LinearLayout(getContext());
        root.addView(row);
        // Slots are 64dp high; the check view is a third of that (about 21dp) and sits at the
        // frame's default top-left position.
        int size = DialogViews.dp(getContext(), 64);
        for (int i = 0; i < 4; i++) {
            FrameLayout slot = new FrameLayout(getContext());
            ImageView picture = new ImageView(getContext());
            picture.setBackgroundColor(Color.LTGRAY);
            ImageView check = new ImageView(getContext());
            check.setVisibility(View.GONE);
            slot.addView(picture, new FrameLayout.LayoutParams(size, size));
            slot.addView(check, new FrameLayout.LayoutParams(size / 3, size / 3));
            // Width 0 with weight 1 shares the row's width equally among the four slots, while the
            // picture inside keeps its fixed 64dp size.
            row.addView(slot, new LinearLayout.LayoutParams(0, size, 1));
            pictures.add(picture);
            container.add(check);
            // A final copy of i gives each listener its own slot number, since the lambda cannot
            // capture the changing loop variable.
            final int index = i;
            slot.setOnClickListener(v -> onSlot(index));
        }
        DialogViews.button(root, "发送", v -> {
            if (springSvClick != null) springSvClick.clickSend();
        });
        setContentView(root);
        // Runs only after the slots exist. Until then showList returns early because pictures is
        // empty.
        showList();
    }

    private void onSlot(int index) {
        // Without a callback, taps change nothing and every check view stays hidden.
        if (springSvClick == null) return;
        ImageView picture = pictures.get(index);
        ImageView check = container.get(index);
        switch (index) {
            case 0: springSvClick.click1(picture, check, container); break;
            case 1: springSvClick.click2(picture, check, container); break;
            case 2: springSvClick.click3(picture, check, container); break;
            // The loop makes only indices 0 to 3, so default means the fourth slot.
            default: springSvClick.click4(picture, check, container); break;
        }
    }

    /**
     * Called before onCreate, this only stores the list; onCreate then loads it.
     */
    public void refreshDialog(List<HashMap<String, String>> list) {
        this.list = list;
        showList();
    }

    private void showList() {
        if (pictures.isEmpty() || list == null) return;
        for (HashMap<String, String> item : list) {
            int sort;
            try {
                // Integer.parseInt also throws NumberFormatException for null, so an item without
                // a sort is skipped just like a non-numeric one.
                sort = Integer.parseInt(item.get("sort"));
            } catch (NumberFormatException e) {
                continue;
            }
            // sort is 1-based: an item with sort 3 loads into pictures.get(2), and 0 or 5 are
            // ignored.
            if (sort < 1 || sort > 4) continue;
            String image = item.get("image");
            // A missing or empty image leaves that slot's current picture. When two items share a
            // sort, both load into the same view and the later request wins.
            if (image != null && !image.isEmpty()) GlideUtils.loadImageView(getContext(), image, pictures.get(sort - 1));
        }
    }
}
