/*
 * Manages three video slots inside a RelativeLayout, each a TRTCVideoLayout tracked by an entity
 * that records which user id and stream type it shows. The list position is the slot's role:
 * position 0 uses full-size layout parameters, and the others get small movable tiles stacked down
 * the right edge. Callers call allocCloudVideoView to get a slot's TXCloudVideoView for a user and
 * stream, look it up later with findCloudViewView, and free it with recyclerCloudViewView. Tapping
 * a small tile swaps it with the full-size slot. A free slot has userId "" and streamType -1.
 */
package com.lanlanix.youtan.newcall;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanlanix.youtan.app.MiChatApplication;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;

public class TRTCVideoLayoutManager extends RelativeLayout {

    /**
     * The only mode this class sets; recycling checks it before swapping the self view into the
     * full slot.
     */
    public static final int MODE_FLOAT = 1;

    private int mMode;

    /**
     * Used when recycling the full-size slot to bring this user's own video to full size.
     */
    private String mSelfUserId;

    /**
     * List position equals each entity's index. Position 0 is the full-size slot, and
     * makeFullVideoView keeps the positions and indices in step when swapping.
     */
    private ArrayList<TRTCLayoutEntity> mLayoutEntityList;

    private static final String TAG = TRTCVideoLayoutManager.class.getSimpleName();


    public TRTCVideoLayoutManager(Context context) {
        super(context);
        initView(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TRTCVideoLayoutManager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        Log.i(TAG, "initView: ");
        // Exactly three slots exist, so at most three user and stream pairs can be shown at once.
        mLayoutEntityList = new ArrayList<>(3);
        for (int i = 0; i < 3; i++) {
            TRTCVideoLayout trtcVideoLayout = new TRTCVideoLayout(context);
            // Each slot stays hidden until allocCloudVideoView assigns it.
            trtcVideoLayout.setVisibility(GONE);
            trtcVideoLayout.setBackgroundColor(Color.BLACK);
            trtcVideoLayout.setMoveable(false);

            TRTCLayoutEntity entity = new TRTCLayoutEntity();
            entity.layout = trtcVideoLayout;
            entity.index = i;
            mLayoutEntityList.add(entity);
        }
        mMode = MODE_FLOAT;
        // Layout is deferred with post because getWidth(), used for the tile margins, is still 0
        // while the constructor runs.
        post(new Runnable() {
            @Override
            public void run() {
                makeFloatLayout(true);
            }
        });
    }


    public void setMySelfUserId(String mSelfUserId) {
        this.mSelfUserId = mSelfUserId;
    }

    /**
     * Matches both user id and stream type, so the same user's second stream is found separately;
     * a null id returns null.
     */
    public TXCloudVideoView findCloudViewView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.streamType == streamType && entity.userId.equals(userId)) {
                return entity.layout.getVideoView();
            }
        }
        return null;
    }

    /**
     * Takes the first free slot in list order, so the first allocation gets the full-size slot 0.
     * It returns null when all three are in use and does not check whether the user already holds
     * a slot.
     */
    public TXCloudVideoView allocCloudVideoView(String userId, int streamType) {
        if (userId == null) {
            return null;
        }

        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.userId.equals("")) {
                entity.userId = userId;
                entity.streamType = streamType;
                entity.layout.setVisibility(VISIBLE);
                return entity.layout.getVideoView();
            }
        }
        return null;
    }

    public void recyclerCloudViewView(String userId, int streamType) {
        if (userId == null) {
            return;
        }

        // If the user being removed fills the full-size slot, the self user's slot is swapped to
        // full size first. For example, with the remote at 0 and self at 1, self moves to 0, the
        // remote moves to 1, and the loop below then frees position 1.
        if (mMode == MODE_FLOAT) {
            TRTCLayoutEntity floatEntity = mLayoutEntityList.get(0);
            if (userId.equals(floatEntity.userId) && floatEntity.streamType == streamType) {
                // With no self id set or no self slot found, no swap happens and the full-size
                // slot is just freed and hidden.
                TRTCLayoutEntity entity = findEntity(mSelfUserId);
                if (entity != null) {
                    makeFullVideoView(entity.index);
                }
            }
        }

        // Frees only the first matching slot, hiding it and marking it free for the next
        // allocation.
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.streamType == streamType && userId.equals(entity.userId)) {
                entity.layout.setVisibility(GONE);
                entity.userId = "";
                entity.streamType = -1;
                break;
            }
        }
    }

    /**
     * Matches by user id alone, returning the first slot in list order whatever its stream type.
     */
    private TRTCLayoutEntity findEntity(String userId) {
        for (TRTCLayoutEntity entity : mLayoutEntityList) {
            if (entity.userId.equals(userId)) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Assigns slot i the i-th parameter entry, so slot 0 gets full size and slots 1 and 2 get the
     * first two tile positions. createIfEmpty true also adds every slot as a child, and initView
     * passes true once.
     */
    private void makeFloatLayout(boolean createIfEmpty) {
        // The parameter list is built on first use, from the container size at that moment.
        if (mFloatParamList == null || mFloatParamList.size() == 0) {
            mFloatParamList = initFloatParamList(getContext(), getWidth(), getHeight());
        }
        for (int i = 0; i < mLayoutEntityList.size(); i++) {
            TRTCLayoutEntity layoutEntity = mLayoutEntityList.get(i);
            RelativeLayout.LayoutParams floatParam = mFloatParamList.get(i);
            layoutEntity.layout.setLayoutParams(floatParam);
            // The full-size slot is fixed; only tiles can be dragged.
            if (i == 0) {
                layoutEntity.layout.setMoveable(false);
            } else {
                layoutEntity.layout.setMoveable(true);
            }
            // Slot 0 gets the tap listener too, but tapping it calls makeFullVideoView(0), which
            // does nothing.
            addFloatViewClickListener(layoutEntity.layout);
            if (createIfEmpty) {
                addView(layoutEntity.layout);
            }
        }
    }

    private void addFloatViewClickListener(TRTCVideoLayout layout) {
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped layout is located by identity so that its current index is used,
                // since swaps change which position each layout holds.
                for (TRTCLayoutEntity entity : mLayoutEntityList) {
                    if (entity.layout == v) {
                        makeFullVideoView(entity.index);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Swaps the slot at position 1 into the full-size position.
     */
    public void setViewss() {
        if (mLayoutEntityList.size() > 1) {
            makeFullVideoView(1);
        }
    }

    /**
     * Swaps the slot at position from with the slot at position 0, exchanging their layout
     * parameters, indices, draggability and tap handling; from of 0 or beyond the list does
     * nothing. For example, from=2 moves the slot at 2 to full size and gives the old full slot
     * the third tile's size and margins.
     */
    private void makeFullVideoView(int from) {
        if (from > 0 && mLayoutEntityList.size() > from) {
            Log.i(TAG, "makeFullVideoView: from = " + from);
            TRTCLayoutEntity oldFocusEntity = mLayoutEntityList.get(from);
            ViewGroup.LayoutParams oldFocusLayoutParam = oldFocusEntity.layout.getLayoutParams();

            TRTCLayoutEntity newFocusEntity = mLayoutEntityList.get(0);
            ViewGroup.LayoutParams fullLayoutParam = newFocusEntity.layout.getLayoutParams();
            // Position 0 has no parameters until the posted makeFloatLayout runs, and in that case
            // the new full slot keeps its own parameters.
            if (fullLayoutParam != null) {
                oldFocusEntity.layout.setLayoutParams(fullLayoutParam);
            }
            oldFocusEntity.index = 0;

            newFocusEntity.layout.setLayoutParams(oldFocusLayoutParam);
            newFocusEntity.index = from;

            oldFocusEntity.layout.setMoveable(false);
            // The new full slot loses its tap callback, so taps on it are consumed but ignored.
            oldFocusEntity.layout.setOnClickListener(null);

            newFocusEntity.layout.setMoveable(true);
            addFloatViewClickListener(newFocusEntity.layout);

            mLayoutEntityList.set(0, oldFocusEntity);
            mLayoutEntityList.set(from, newFocusEntity);

            // Children are raised in list order, so position 0 ends up lowest and the tiles stay
            // drawn above the full-size video.
            for (int i = 0; i < mLayoutEntityList.size(); i++) {
                bringChildToFront(mLayoutEntityList.get(i).layout);
            }
        }
    }

    /**
     * Null until makeFloatLayout first runs.
     */
    private ArrayList<LayoutParams> mFloatParamList;

    /**
     * One slot's state: its view, its list position, and the user id and stream type shown, with
     * "" and -1 meaning free.
     */
    private static class TRTCLayoutEntity {
        public TRTCVideoLayout layout;
        public int index = -1;
        public String userId = "";
        public int streamType = -1;
    }


    /**
     * Entry 0 fills the parent; entries 1 to 3 are 120x180 dp tiles placed 15 dp from the right
     * edge through leftMargin and stacked from 20 dp down with 10 dp gaps. At density 2 and width
     * 1080, each tile is 240x360 px with leftMargin 810 and topMargins 40, 420 and 800.
     */
    public static ArrayList<LayoutParams> initFloatParamList(Context context, int windWidth, int windHeight) {
        ArrayList<LayoutParams> floatParamList = new ArrayList<>();

        LayoutParams fullLayoutParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        floatParamList.add(fullLayoutParam);

        int margineBottom = dip2px(context, 10);
        int margineRight = dip2px(context, 15);
        int margineTop = dip2px(context, 20);
        int subVideoViewWidth = dip2px(context, 120);
        int subVideoViewHeigth = dip2px(context, 180);
        for (int i = 0; i < 3; i++) {
            LayoutParams layoutParam = new LayoutParams(subVideoViewWidth, subVideoViewHeigth);
            layoutParam.leftMargin = windWidth - margineRight - subVideoViewWidth;
            layoutParam.topMargin = margineTop + margineBottom * i + subVideoViewHeigth * i;
            floatParamList.add(layoutParam);
        }

        return floatParamList;
    }

    /**
     * Reads the density from the application context rather than the context argument, and adds
     * 0.5 so the truncating cast rounds to nearest; 15 dp at density 2.75 gives 41.75, which
     * becomes 41.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = MiChatApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
