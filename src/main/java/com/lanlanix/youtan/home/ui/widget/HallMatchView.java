/*
 * A swipeable deck of match cards built on a RecyclerView. init inflates the layout and wires a
 * CardPanelAdapter over dataList. It also sets up a card swipe callback given the same list, a
 * CardLayoutManager and an ItemTouchHelper. bindData refills dataList in place and notifies the
 * adapter. While a card is dragged, the swipe listener fades it and shows the like or dislike
 * overlay for the drag direction. When the deck runs out, it asks the optional
 * OnReLoadDataListener for more data.
 */
package com.lanlanix.youtan.home.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.MatchUserInfo;
import com.mm.framework.cardswipelayout.CardItemTouchHelperCallback;
import com.mm.framework.cardswipelayout.CardLayoutManager;
import com.mm.framework.cardswipelayout.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class HallMatchView extends LinearLayout {

    RecyclerView rv_cardpanel;
    LinearLayout llManLayout;
    LinearLayout llLadyLayout;

    private CardPanelAdapter cardPanelAdapter;

    /**
     * This one list object is read by the adapter and passed to the card callback, which is why
     * bindData refills it rather than assigning a new list.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();

    public HallMatchView(Context context) {
        super(context);
        init();
    }

    public HallMatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HallMatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_hall_match, this);
        rv_cardpanel = findViewById(R.id.rv_cardpanel);
        llManLayout = findViewById(R.id.ll_man_layout);
        llLadyLayout = findViewById(R.id.ll_lady_layout);

        initCardPanel();
    }

    /**
     * A null argument is ignored and the current cards stay; an empty list empties the deck.
     */
    public void bindData(List<MatchUserInfo> data) {
        if (data != null) {
            this.dataList.clear();
            this.dataList.addAll(data);
            cardPanelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Optional; when it is null, clearing the deck triggers nothing.
     */
    private OnReLoadDataListener onReLoadDataListener;
    public void setOnReLoadDataListener(OnReLoadDataListener listener) {
        onReLoadDataListener = listener;
    }
    public interface OnReLoadDataListener {
        void onReLoadData();
    }

    private void initCardPanel() {
        rv_cardpanel.setItemAnimator(new DefaultItemAnimator());
        cardPanelAdapter = new CardPanelAdapter();
        rv_cardpanel.setAdapter(cardPanelAdapter);

        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(rv_cardpanel.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<MatchUserInfo>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // Card alpha falls linearly with drag. A ratio of 0.5 gives 0.9, and a ratio of 1
                // gives 0.8.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                // LEFT drives the dislike overlay and RIGHT the like overlay, each by the drag
                // ratio. Any other direction hides both.
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.dislikeImageView.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.likeImageView.setAlpha(Math.abs(ratio));
                } else {
                    myHolder.dislikeImageView.setAlpha(0f);
                    myHolder.likeImageView.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUserInfo o, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // Holders are recycled for later cards, so the swiped card's alpha and overlays
                // are reset to stop them from showing on a reused view.
                viewHolder.itemView.setAlpha(1f);
                myHolder.dislikeImageView.setAlpha(0f);
                myHolder.likeImageView.setAlpha(0f);
            }

            @Override
            public void onSwipedClear() {
                if (onReLoadDataListener != null) {
                    onReLoadDataListener.onReLoadData();
                }
            }

        });

        // The touch helper is built from the callback and given to CardLayoutManager, then
        // attached once the layout manager is set on the RecyclerView.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(rv_cardpanel, touchHelper);
        rv_cardpanel.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rv_cardpanel);

    }

    private class CardPanelAdapter extends RecyclerView.Adapter<CardPanelAdapter.MyViewHolder> {

        @NonNull
        @Override
        public CardPanelAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_panel_item, parent, false);
            MyViewHolder holder = new MyViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CardPanelAdapter.MyViewHolder holder, int position) {
            ImageView avatarImageView = holder.avatarImageView;
            // Positions index dataList directly. This stays consistent with getItemCount only
            // while every change to the list is followed by a notify, as bindData does.
            MatchUserInfo bean = dataList.get(position);
            // Shows default_img until the avatar loads, then crops it to a circle.
            GlideInstance.with(getContext()).load(bean.headpho).placeholder(R.drawable.default_img)
                    .transform(new CropCircleTransformation(getContext()))
                    .into(avatarImageView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Caches the avatar plus the like and dislike overlays whose alpha the swipe listener
         * changes.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView avatarImageView;
            ImageView likeImageView;
            ImageView dislikeImageView;

            MyViewHolder(View itemView) {
                super(itemView);
                avatarImageView = itemView.findViewById(R.id.iv_avatar);
                likeImageView = itemView.findViewById(R.id.iv_like);
                dislikeImageView = itemView.findViewById(R.id.iv_dislike);

            }
        }
    }
}
