/*
 * Adapts a list of UserlistInfo items into a multi-type RecyclerView list, choosing each row's
 * layout from the item's view type: banner images (types 0 and 2), a user card (type 1) and four
 * content cards (types 34 to 37) that share a common header built by bindLayout. User cards and
 * voice content cards play their clip through one shared MediaPlayer. The adapter remembers the
 * last tapped adapter position and its frame animation, so a tap either toggles the same row or
 * switches playback to a new row. Greeting icons call sayHello, which asks for confirmation in a
 * dialog and calls GiftsService; on success SayHelloGiftCallback marks the item and updates the
 * icon. The Context passed to the constructor is cast to Activity and AppCompatActivity in click
 * and gift handlers, so those paths need it to be an AppCompatActivity.
 */
package com.lanlanix.youtan.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.entity.UserlistInfo;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.MomoDialog;
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.personal.model.TrendsModel;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.MathUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.rom.GlideLoadUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PersonalInfoViewHolder extends BaseMultiItemQuickAdapter<UserlistInfo, BaseViewHolder> {

    /**
     * Card background colors for type 1 rows, chosen by adapter position modulo the array length;
     * with four colors, position 5 gives index 1, "#FF1493".
     */
    private String[] colors = new String[]{"#DA70D6", "#FF1493", "#7B68EE", "#0000FF"};
    /**
     * Chooses between the large and regular layouts for types 1 and 2, and is kept in step with
     * the registrations made by setBigPic.
     */
    private boolean isBigPic = false;

    /**
     * Used for Glide loads, navigation and dialogs. It is cast to Activity and AppCompatActivity
     * in the chat and gift handlers, so those paths need an AppCompatActivity here.
     */
    Context mContext;
    private int mBannerSize;

    /**
     * Registers a layout for each view type the items may report. Type 39 has a layout but no case
     * in convert, so its rows are inflated and left exactly as the layout defines them.
     */
    public PersonalInfoViewHolder(@Nullable List<UserlistInfo> data, Context mContext) {
        super(data);
        addItemType(0, R.layout.item_first_banner);
        addItemType(1, R.layout.item_online_info);
        addItemType(2, R.layout.item_first_banner_small);
        addItemType(34, R.layout.item_home_bottom_man_layout1);
        addItemType(35, R.layout.item_home_bottom_man_layout2);
        addItemType(36, R.layout.item_home_bottom_man_layout3);
        addItemType(37, R.layout.item_home_bottom_man_layout4);
        addItemType(39, R.layout.layout_no_follow_list_and_title);
        this.mContext = mContext;
    }

    public void setBannerSize(int bannerSize) {
        mBannerSize = bannerSize;
    }

    /**
     * Re-registers the layouts of types 1 and 2. Only views inflated after this call use the new
     * layout, so calling it before the rows are created keeps every row alike.
     */
    public void setBigPic(boolean mBigPic) {
        isBigPic = mBigPic;
        addItemType(1, isBigPic ? R.layout.item_user_list_big : R.layout.item_online_info);
        addItemType(2, isBigPic ? R.layout.item_first_banner_small_big_pic : R.layout.item_first_banner_small);
    }

    /**
     * Adapter position of the row whose clip was loaded last; it stays -1 until a clip has been
     * loaded.
     */
    private int mLastPosition = -1;
    /**
     * One player shared by every voice row in this adapter. Loading a new row's clip resets it, so
     * at most one clip plays at a time.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Set once the clip loaded by prepareAsync is ready, so a tap while it is still preparing does
     * not call start on it.
     */
    private boolean mPrepared;
    /**
     * Frame animation of the last tapped voice row. It is stopped when another row's clip is
     * loaded or when stopPlay runs.
     */
    private AnimationDrawable mLastDrawable;

    /**
     * Pauses the shared player and stops the last row's animation, but leaves mLastPosition and
     * mPrepared as they are. A later tap on that same row therefore resumes the clip from where it
     * paused instead of reloading it.
     */
    public void stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if (mLastDrawable != null) {
                mLastDrawable.stop();
            }
        }
    }

    /**
     * Dispatches on the item's view type. Types 0 and 2 only load the small head photo into a
     * banner, type 1 builds the full user card inline, and types 34 to 37 hand off to the
     * bindLayout methods.
     */
    @Override
    protected void convert(BaseViewHolder helper, final UserlistInfo bean) {
        switch (helper.getItemViewType()) {
            case 0:
                GlideInstance.with(mContext).load(bean.smallheadpho).placeholder(R.drawable.no_premission).centerCrop()
                        .into((ImageView) helper.getView(R.id.item_home_banner));
                break;
            case 2:
                GlideInstance.with(mContext).load(bean.smallheadpho).placeholder(R.drawable.no_premission).centerCrop()
                        .into((ImageView) helper.getView(R.id.item_home_banner_small));
                break;
            case 1:
                MaterialRatingBar ratingBar = helper.getView(R.id.ratingbar);
                String assess = bean.assess;
                // An empty assess string hides the rating wrapper; setGone with false sets GONE
                // and with true sets VISIBLE.
                if (TextUtils.isEmpty(assess)) {
                    helper.setGone(R.id.ratingbar_wrap, false);
                } else {
                    // Otherwise the text is parsed as a float and shown as the rating, and the
                    // bar's step size is set from MathUtils.getDecimal of that value.
                    float assessFloat = Float.parseFloat(bean.assess);
                    helper.setGone(R.id.ratingbar_wrap, true);
                    helper.setRating(R.id.ratingbar, assessFloat);
                    assessFloat = MathUtils.getDecimal(assessFloat);
                    ratingBar.setStepSize(assessFloat);
                }

                // The color depends on the adapter position, not on the item, so an item that
                // moves to another position gets another color.
                int pos = helper.getAdapterPosition();
                int index = pos % colors.length;
                helper.setBackgroundColor(R.id.item_home_cons_layout, Color.parseColor(colors[index]));
                // Only a verify value of exactly "0" hides the hot badge; null or any other value
                // shows it.
                if ("0".equals(bean.verify)) {//未认证
                    helper.setGone(R.id.item_home_hot, false);
                } else {
                    helper.setGone(R.id.item_home_hot, true);
                }
                // setVisible hides with INVISIBLE, so the online marker keeps its space in the
                // layout.
                if ("1".equals(bean.is_online)) {//在线
                    helper.setVisible(R.id.item_home_onlie, true);
                } else {
                    helper.setVisible(R.id.item_home_onlie, false);
                }
                helper.setText(R.id.item_home_name, bean.nickname);
                final ImageView iv = helper.getView(R.id.item_home_head);
                final ImageView view = iv;
                final WeakReference<ImageView> imageViewReference = new WeakReference<ImageView>(view);
                // Builds the age line: a male label and the age when gender is "1", then the memo
                // text, with a comma between them only for gender "1". Example: gender "1", age
                // "23" and memo "hi" give "男，23，hi"; gender "2" with the same data gives just
                // "hi".
                StringBuilder sb = new StringBuilder();
                // An empty age or "0" hides the age view, but the text is still set on that view
                // further down.
                if (StringUtil.isEmpty(bean.age) || bean.age.equals("0")) {
                    helper.setGone(R.id.item_home_age, false);
                } else {
                    helper.setGone(R.id.item_home_age, true);
                    if ("1".equals(bean.gender)) {
                        sb.append("男，" + bean.age);
                    }
                }
                // The weak reference is dereferenced right away, so the load receives the view
                // itself.
                GlideLoadUtil.getInstance().glideLoadNoDefault(mContext, bean.headpho, imageViewReference.get());


                final ImageView likeIcon = helper.getView(R.id.home_like_icon_iv);
                // A value of 0 in is_say_hello_gift shows the not-yet-greeted image; any other
                // value shows the greeted one.
                likeIcon.setImageResource(bean.is_say_hello_gift == 0 ? R.mipmap.home_small_like_icon_false : R.mipmap.home_small_like_icon_true);
                // A user who is not logged in, or a fast repeated click, returns without action;
                // otherwise sayHello may open the confirmation dialog.
                helper.getView(R.id.home_like_icon).setOnClickListener(view1 -> {
                    if (!UserLoginHelper.isLogin(mContext))//检测是否登录
                        return;
                    if (ClickUtil.isFastClick())
                        return;
                    sayHello(bean,likeIcon);
                });

                if (!StringUtil.isEmpty(bean.memotext)) {
                    if ("1".equals(bean.gender)) {
                        sb.append("，");
                        sb.append(bean.memotext);
                    } else {
                        sb.append(bean.memotext);
                    }
                }
                // Only items with a memosound url show the voice button and get a click handler.
                if (StringUtil.isEmpty(bean.memosound)) {
                    helper.setGone(R.id.item_home_voice_layout, false);
                } else {
                    helper.setGone(R.id.item_home_voice_layout, true);
                    helper.getView(R.id.item_home_voice_layout).setOnClickListener(v -> {
                        // Same toggle logic as in bindLayout3. A new row stops the previous row's
                        // animation, then resets the shared player and loads this row's clip.
                        // The clip is prepared asynchronously and starts once it is ready.
                        AnimationDrawable d = (AnimationDrawable) helper.getView(R.id.item_home_voice).getBackground();

                        int position = helper.getAdapterPosition();
                        if (mLastPosition == position) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.pause();
                                d.stop();
                            } else if (mPrepared) {
                                mediaPlayer.start();
                                d.start();
                            }
                        } else {
                            if (mLastDrawable != null) {
                                mLastDrawable.stop();
                            }
                            try {
                                mPrepared = false;
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(bean.memosound);
                                mediaPlayer.setOnPreparedListener(mp -> {
                                    mPrepared = true;
                                    mp.start();
                                    d.start();
                                });
                                mediaPlayer.prepareAsync();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Recorded after both branches, so the next tap compares against this row
                        // and this animation.
                        mLastDrawable = d;
                        mLastPosition = position;
                        // Replaced on every tap, so completion stops the animation of the row
                        // tapped last.
                        mediaPlayer.setOnCompletionListener(mp -> d.stop());
                    });
                }

                // Set even when the age view is gone, so a recycled view never keeps an earlier
                // row's text.
                helper.setText(R.id.item_home_age, sb.toString());
                ImageView ivMedal = helper.getView(R.id.iv_medal_img);
                // Type 1 cards show only the first medal url; bindLayout shows all of them.
                if (bean.show_medal != null && bean.show_medal.length > 0) {
                    GlideInstance.with(mContext).load(bean.show_medal[0]).into(ivMedal);
                    ivMedal.setVisibility(View.VISIBLE);
                } else {
                    ivMedal.setVisibility(View.GONE);
                }

                ImageView left_top_iv = helper.getView(R.id.left_top_iv);
                if (bean.left_top_img != null && bean.left_top_img.length() > 0) {
                    // The bitmap is set only once it is ready, but the view is made visible at
                    // once. The previous bitmap is removed before loading, and a result is applied
                    // only if the row still shows this url. The two badge loads below do the same.
                    left_top_iv.setImageDrawable(null);
                    left_top_iv.setTag(R.id.left_top_iv, bean.left_top_img);
                    GlideInstance.with(mContext).asBitmap()
                            .load(bean.left_top_img)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (bean.left_top_img.equals(left_top_iv.getTag(R.id.left_top_iv))) {
                                        left_top_iv.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                    left_top_iv.setVisibility(View.VISIBLE);
                } else {
                    // Clearing the tag makes any load still pending from this view's previous row
                    // fail the url check, so it cannot fill a badge this row does not have.
                    left_top_iv.setTag(R.id.left_top_iv, null);
                    left_top_iv.setVisibility(View.GONE);
                }

                ImageView name_top_iv = helper.getView(R.id.name_top_iv);
                if (bean.name_top_img != null && bean.name_top_img.length() > 0) {
                    name_top_iv.setImageDrawable(null);
                    name_top_iv.setTag(R.id.name_top_iv, bean.name_top_img);
                    GlideInstance.with(mContext).asBitmap()
                            .load(bean.name_top_img)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (bean.name_top_img.equals(name_top_iv.getTag(R.id.name_top_iv))) {
                                        name_top_iv.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                    name_top_iv.setVisibility(View.VISIBLE);
                } else {
                    name_top_iv.setTag(R.id.name_top_iv, null);
                    name_top_iv.setVisibility(View.GONE);
                }
                ImageView name_top_top_iv = helper.getView(R.id.name_top_top_iv);
                if (bean.activity_icon != null && bean.activity_icon.length() > 0) {
                    name_top_top_iv.setImageDrawable(null);
                    name_top_top_iv.setTag(R.id.name_top_top_iv, bean.activity_icon);
                    GlideInstance.with(mContext).asBitmap()
                            .load(bean.activity_icon)
                            .into(new CustomTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    if (bean.activity_icon.equals(name_top_top_iv.getTag(R.id.name_top_top_iv))) {
                                        name_top_top_iv.setImageBitmap(resource);
                                    }
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                    name_top_top_iv.setVisibility(View.VISIBLE);
                } else {
                    name_top_top_iv.setTag(R.id.name_top_top_iv, null);
                    name_top_top_iv.setVisibility(View.GONE);
                }

                break;
            case 34:
                bindLayout1(helper, bean);
                break;
            case 35:
                bindLayout2(helper, bean);
                break;
            case 36:
                bindLayout3(helper, bean);
                break;
            case 37:
                bindLayout4(helper, bean);
                break;
        }
    }

    /**
     * Video card. The thumbnail is loaded from the content url with "?vframe/png/offset/0"
     * appended, and a tap passes the plain url and that suffixed url to the player screen. This
     * method and bindLayout1 to bindLayout3 all dereference show_content, so the item must carry
     * one.
     */
    private void bindLayout4(BaseViewHolder helper, UserlistInfo bean) {
        bindLayout(helper, bean);

        ImageView video_thumbnail_iv = helper.getView(R.id.video_thumbnail_iv);
        GlideInstance.with(mContext).load(bean.show_content.getContentUrl() + "?vframe/png/offset/0").into(video_thumbnail_iv);
        video_thumbnail_iv.setOnClickListener(v -> UserIntentManager.navToVideoPlayerActivity(mContext, bean.show_content.getContentUrl(), bean.show_content.getContentUrl() + "?vframe/png/offset/0"));


        TextView bottom_tv = helper.getView(R.id.bottom_tv);
        bottom_tv.setText(bean.show_content.getText());
    }

    /***
     * 语音样式
     *
     * @param helper
     * @param bean
     */

    private void bindLayout3(BaseViewHolder helper, UserlistInfo bean) {
        // Same toggle as the type 1 voice button, except that the tap target is audio_view and the
        // clip url comes from show_content.
        bindLayout(helper, bean);
        helper.getView(R.id.audio_view).setOnClickListener(v -> {
            AnimationDrawable d = (AnimationDrawable) helper.getView(R.id.item_home_voice).getBackground();
            int position = helper.getAdapterPosition();
            if (mLastPosition == position) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    d.stop();
                } else if (mPrepared) {
                    mediaPlayer.start();
                    d.start();
                }
            } else {
                if (mLastDrawable != null) {
                    mLastDrawable.stop();
                }
                try {
                    mPrepared = false;
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(bean.show_content.getContentUrl());
                    mediaPlayer.setOnPreparedListener(mp -> {
                        mPrepared = true;
                        mp.start();
                        d.start();
                    });
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            mLastDrawable = d;
            mLastPosition = position;
            mediaPlayer.setOnCompletionListener(mp -> d.stop());
        });

        TextView bottom_tv = helper.getView(R.id.bottom_tv);
        bottom_tv.setText(bean.show_content.getText());
    }

    /***
     * 图片
     *
     * @param helper
     * @param bean
     */
    private void bindLayout2(BaseViewHolder helper, UserlistInfo bean) {
        bindLayout(helper, bean);

        TextView bottom_tv = helper.getView(R.id.bottom_tv);
        ImageView image_1 = helper.getView(R.id.image1);
        ImageView image_2 = helper.getView(R.id.image2);
        ImageView image_3 = helper.getView(R.id.image3);

        bottom_tv.setText(bean.show_content.getText());
        String[] urls = bean.show_content.getUrl();
        // All three start INVISIBLE, so a recycled row never shows an earlier row's images;
        // INVISIBLE keeps their space in the layout.
        image_1.setVisibility(View.INVISIBLE);
        image_2.setVisibility(View.INVISIBLE);
        image_3.setVisibility(View.INVISIBLE);
        if (urls.length > 0) {
            image_1.setVisibility(View.VISIBLE);
            // A light gray ColorDrawable fills the view both while the image loads and when the
            // load fails.
            GlideInstance.with(mContext).load(urls[0]).error(new ColorDrawable(0xffefefef)).placeholder(new ColorDrawable(0xffefefef)).into(image_1);
        } else {
            image_1.setVisibility(View.INVISIBLE);
        }
        if (urls.length > 1) {
            image_2.setVisibility(View.VISIBLE);
            GlideInstance.with(mContext).load(urls[1]).error(new ColorDrawable(0xffefefef)).placeholder(new ColorDrawable(0xffefefef)).into(image_2);
        } else {
            image_2.setVisibility(View.INVISIBLE);
        }
        if (urls.length > 2) {
            image_3.setVisibility(View.VISIBLE);
            GlideInstance.with(mContext).load(urls[2]).error(new ColorDrawable(0xffefefef)).placeholder(new ColorDrawable(0xffefefef)).into(image_3);
        } else {
            image_3.setVisibility(View.INVISIBLE);
        }

        // The preview list holds every url, including any beyond the third. Each entry is a
        // non-video picture that uses the same url as both cover and image. Example: five urls
        // show three thumbnails, and tapping the third opens the preview at index 2 with all five
        // entries.
        ArrayList<TrendsModel.PicturesBean> listPictures = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            TrendsModel.PicturesBean value = new TrendsModel.PicturesBean();
            value.converurl = urls[i];
            value.url = urls[i];
            value.isvideo = "0";
            listPictures.add(value);
        }

        // Each thumbnail opens the preview at its own index in listPictures.
        image_1.setOnClickListener(v -> {
            UserIntentManager.navToTrendPhoPrevierActivity(mContext, listPictures, 0, false);
        });
        image_2.setOnClickListener(v -> {
            UserIntentManager.navToTrendPhoPrevierActivity(mContext, listPictures, 1, false);
        });
        image_3.setOnClickListener(v -> {
            UserIntentManager.navToTrendPhoPrevierActivity(mContext, listPictures, 2, false);
        });


    }

    /**
     * 文字样式
     *
     * @param helper
     * @param bean
     */
    private void bindLayout1(BaseViewHolder helper, UserlistInfo bean) {
        // Text card: the shared header plus the content text.
        bindLayout(helper, bean);


        TextView content_tv = helper.getView(R.id.content_tv);
        content_tv.setText(bean.show_content.getText());
    }

    /**
     * Builds the header and actions shared by types 34 to 37: head image, nickname, online flag,
     * info line, chat and greeting actions, the divider and the medal row.
     */
    private void bindLayout(BaseViewHolder helper, UserlistInfo bean) {

        ImageView user_head_iv = helper.getView(R.id.user_head_iv);
        GlideInstance.with(mContext).load(bean.headpho).into(user_head_iv);

        TextView nick_name_tv = helper.getView(R.id.nick_name_tv);
        nick_name_tv.setText(bean.nickname);
        // A null nickname_color leaves whatever text color the view already has.
        if (bean.nickname_color != null) {
            nick_name_tv.setTextColor(Color.parseColor(bean.nickname_color));
        }
        if ("1".equals(bean.is_online)) {
            helper.setVisible(R.id.online_tv, true);

        } else {
            helper.setVisible(R.id.online_tv, false);
        }

        TextView user_info_tv = helper.getView(R.id.user_info_tv);
        String age = bean.age;
        String area = bean.area;

        // Info line: a gender label ("女" for "2", otherwise "男"), then age and area, each skipped
        // when null, empty or the text "null". Then comes the marital label for 1, for 2 and for
        // any other value, and " | 可约" when canxxoo is 1. Example: gender "2", age "25", empty
        // area, married 1 and canxxoo 1 give "女 | 25岁 | 单身 | 可约".
        String string = ("2".equals(bean.gender) ? "女" : "男")
                + (age == null || age.length() == 0 || "null".equals(age) ? "" : " | " + age + "岁") +
                (area == null || area.length() == 0 || "null".equals(area) ? "" : " | " + area) + " | "
                + (bean.married == 1 ? "单身" : (bean.married == 2 ? "已婚" : "离异")) +
                (bean.canxxoo == 1 ? " | 可约" : "");
        user_info_tv.setText(string);
        user_info_tv.setVisibility(string.length() == 0 ? View.GONE : View.VISIBLE);

        // Once the user is logged in, tapping the card body calls getUnReadTop for this user with
        // a null callback and opens the chat screen for bean.userid; mContext is cast to Activity
        // here.
        helper.getView(R.id.content_click_view).setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(mContext))//检测是否登录
                return;
            OtherUserInfoReqParam mOtherUserInfoReqParam = new OtherUserInfoReqParam();
            mOtherUserInfoReqParam.userid = bean.userid;
            GetUnReadListTopUtils.getInstance().getUnReadTop(bean.userid, null);
            ChatIntentManager.navToMiChatActivity((Activity) mContext, mOtherUserInfoReqParam);
        });

        // The head image opens the profile without any login check.
        user_head_iv.setOnClickListener(v -> {
            HomeIntentManager.navToOtherUserInfoActivity(mContext, bean.userid);
        });

        final ImageView likeIcon = helper.getView(R.id.home_like_icon_iv);
        likeIcon.setImageResource(bean.is_say_hello_gift == 0 ? R.mipmap.home_small_like_icon_false : R.mipmap.home_small_like_icon_true);

        // Greeting action: it uses the same login and fast-click guards as on type 1 cards, and
        // passes the likeIcon fetched above so a successful greeting can update it.
        View to_chat_tv = helper.getView(R.id.to_chat_tv);
        to_chat_tv.setOnClickListener(v -> {
            if (!UserLoginHelper.isLogin(mContext))//检测是否登录
                return;
            if (ClickUtil.isFastClick())
                return;
            sayHello(bean,likeIcon);
        });

        View bottom_line = helper.getView(R.id.bottom_line);
        // The divider under this row is hidden only when a next item exists and its view type is
        // 33; on the last row it stays visible. Example: at position 4 of 6 items, the type of
        // item 5 decides.
        if (getItemCount() > helper.getAdapterPosition() + 1) {
            if (getItemViewType(helper.getAdapterPosition() + 1) == 33)
                bottom_line.setVisibility(View.INVISIBLE);
            else
                bottom_line.setVisibility(View.VISIBLE);
        } else {
            bottom_line.setVisibility(View.VISIBLE);
        }

        LinearLayout medal_layout = helper.getView(R.id.medal_layout);
        // Old medal views are removed right away, but the new ones are added in a runnable posted
        // to the layout, so the layout is empty in between.
        medal_layout.removeAllViews();
        medal_layout.post(() -> {
            if (bean.show_medal != null && bean.show_medal.length > 0) {
                medal_layout.setVisibility(View.VISIBLE);
                // Each medal is a 16dp square with a 6dp left margin, converted to pixels with the
                // application context.
                int width = DimenUtil.dp2px(MiChatApplication.getContext(), 16);
                for (String img : bean.show_medal) {
                    ImageView imageView = new ImageView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                    params.leftMargin = DimenUtil.dp2px(MiChatApplication.getContext(), 6);
                    medal_layout.addView(imageView, params);
                    GlideInstance.with(mContext).load(img).into(imageView);
                }
            } else {
                // INVISIBLE rather than GONE keeps the medal row's space when there are no medals.
                medal_layout.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Null items are ignored. When the user has not been greeted yet (is_say_hello_gift 0), a
     * MomoDialog asks for confirmation, and its click sends giftSayHello for that user with the
     * "index" source. Otherwise a toast says the greeting was already made today, with the pronoun
     * chosen from AppConstants.SELF_SEX ("2" picks "他").
     */
    private void sayHello(UserlistInfo userlistInfo,ImageView likeIcon) {
        if (userlistInfo != null) {
            if (userlistInfo.is_say_hello_gift == 0) {
                MomoDialog dialog = new MomoDialog();
                dialog.setOnClickListener(() -> {
                    String userId = userlistInfo.userid;
                    GiftsService.getInstance().giftSayHello(userId, "index",
                            new SayHelloGiftCallback(this, userlistInfo, likeIcon, userId));
                });
                // Shown through the activity's support fragment manager, so mContext must be an
                // AppCompatActivity.
                dialog.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "MomoDialog");
            } else {
                ToastUtil.showShortToastCenter("今天你已经搭讪过" + ("2".equals(AppConstants.SELF_SEX) ? "他" : "她") + "了哦");
            }
        }
    }

    /**
     * Static nested class that holds its own references to the adapter, item, icon and user id
     * captured when the dialog was confirmed.
     */
    private static class SayHelloGiftCallback implements ReqCallback<SayHelloBean.DateBean> {
        final PersonalInfoViewHolder viewHolder;
        final UserlistInfo item;
        final ImageView hiBtn;
        final String userid;


        SayHelloGiftCallback(PersonalInfoViewHolder holder, UserlistInfo item, ImageView hiBtn, String userid) {
            this.viewHolder = holder;
            this.item = item;
            this.hiBtn = hiBtn;
            this.userid = userid;
        }

        @Override
        public void onSuccess(SayHelloBean.DateBean mData) {
            // Marks the item as greeted, so the icon stays in the greeted state after rebinding
            // and a later tap shows the toast instead of the dialog. It then starts the gift
            // animation with the returned gift data.
            item.is_say_hello_gift = 1;
            hiBtn.setImageResource(R.mipmap.home_small_like_icon_true);
            GiftsService.getInstance().sendGiftAnimation(((AppCompatActivity)viewHolder.mContext).getSupportFragmentManager(), mData.gift_url, mData.say_msg, userid, mData.gift_id, mData.gift_name);
        }

        @Override
        public void onFail(int code, String msg) {
            // Code 104 passes msg and the value 2 to SendGiftUtil.analysisGiftData, using the
            // application context when the adapter has none; any other code shows msg as a toast.
            if (code == 104) {
                if (viewHolder.mContext != null) {
                    new SendGiftUtil().analysisGiftData(viewHolder.mContext, msg, 2);
                } else {
                    new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
                }
            } else {
                ToastUtil.showShortToastCenter(msg);
            }
        }
    }
}
