/*
 * Shows up to six users in a RecyclerView, each row with avatar, name, online label, id and a
 * greeting icon, and fades rows in one at a time as they attach. Data arrives through setList or
 * is dropped by clearData, and onBindViewHolder wires three click paths: greeting through sayHello
 * and its confirm dialog, calling through showCallDialog, and opening a chat with the user. The
 * reveal queue itemViews and the isRun flag are shared by showAnimation and show, so only one
 * delayed reveal step is pending at a time. The constructor's context must be an AppCompatActivity
 * for the dialogs and chat navigation to work.
 */
package com.lanlanix.youtan.through_train.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.ChatIntentManager;
import com.lanlanix.youtan.chat.ui.activity.MiChatActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.home.entity.SayHelloBean;
import com.lanlanix.youtan.home.params.OtherUserInfoReqParam;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.home.ui.widget.MomoDialog;
import com.lanlanix.youtan.home.ui.widget.SelectCallDialog;
import com.lanlanix.youtan.through_train.bean.CarUserResult;
import com.lanlanix.youtan.utils.ClickUtil;
import com.lanlanix.youtan.utils.GetUnReadListTopUtils;
import com.lanlanix.youtan.utils.SendGiftUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.lanlanix.youtan.utils.UmengMobClickAgent;
import com.mm.framework.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ThroughTrainHomeAdapter extends RecyclerView.Adapter<ThroughTrainHomeAdapter.Holder> {
    private List<CarUserResult.DataBean.ListBean> list;
    /**
     * Attached rows still waiting to be revealed, oldest first; show removes them from the front.
     */
    private List<View> itemViews = new ArrayList<>();
    private Context context;

    public ThroughTrainHomeAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<CarUserResult.DataBean.ListBean> list) {
        this.list = list;
        // Drops rows still queued for reveal before all rows are rebound for the new list.
        itemViews.clear();
        notifyDataSetChanged();
    }

    private Animation getAnimation() {
        // loadAnimation inflates a new Animation on each call, so every revealed row gets its own
        // instance.
        return AnimationUtils.loadAnimation(context, R.anim.item_anim);
    }

    public void clearData() {
        // With a null list getItemCount returns 0, so every row is removed.
        list = null;
        notifyDataSetChanged();
    }

    private void showAnimation(View view) {
        // Hidden first so the row stays invisible until its turn in the queue comes up.
        view.setVisibility(View.INVISIBLE);
        itemViews.add(view);
        show();
    }

    /**
     * True while a delayed reveal step is pending; it keeps show from starting a second chain of
     * posts.
     */
    private volatile boolean isRun = false;

    // Reveals the queued item views one after another, 120 ms apart.
    private void show() {
        // Returning while isRun is set is what spaces rows out, because the pending step calls
        // show again when it finishes.
        if (itemViews == null || itemViews.size() == 0 || isRun) {
            return;
        }
        isRun = true;
        ThreadManager.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (itemViews.isEmpty()) {
                    isRun = false;
                    return;
                }
                View view = itemViews.remove(0);
                view.setVisibility(View.VISIBLE);
                view.startAnimation(getAnimation());
                // Clearing isRun before calling show lets the next queued row be posted. Example:
                // three rows attached together become visible at about 120, 240 and 360 ms.
                isRun = false;
                show();
            }
        }, 120);
    }

    @Override
    public void onViewAttachedToWindow(Holder holder) {
        super.onViewAttachedToWindow(holder);
        // Every attach, including a row scrolled back into view, hides the row and queues it for
        // reveal again.
        showAnimation(holder.itemView);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_through_train_home_user,
                parent,
                false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final int pos = holder.getAdapterPosition();
        // The listeners below capture this bean, so each click acts on the user shown when the row
        // was bound.
        final CarUserResult.DataBean.ListBean bean = list.get(pos);
        GlideInstance.with(context).load(bean.getHeadpho()).into(holder.userHeadCv);
        holder.nameTv.setText(bean.getNickname());
        // Only an is_online value of 1 shows the online label; any other value removes it from the
        // layout.
        holder.onlineStatusTv.setVisibility(bean.getIs_online() == 1 ? View.VISIBLE : View.GONE);
        holder.userIdTv.setText("蜜蜜号：" + bean.getUser_id());
        // Filled icon when is_say_hello_gift is 1; sayHello sets that flag on success, so later
        // binds keep the filled state.
        if (bean.getIs_say_hello_gift() == 1) {
            holder.homeLikeIconIv.setImageResource(R.mipmap.home_small_like_icon_true);
        } else {
            holder.homeLikeIconIv.setImageResource(R.mipmap.home_small_like_icon_false);
        }
        holder.homeLikeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil reports as too fast are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                sayHello(bean, holder.homeLikeIconIv);
            }
        });
        holder.toVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCallDialog(bean);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = bean.getUser_id();
                // Requests the unread-list top entry for this user with no callback, then opens
                // the chat screen; the cast requires context to be an Activity.
                GetUnReadListTopUtils.getInstance().getUnReadTop(param.userid, null);
                ChatIntentManager.navToMiChatActivity((Activity) context, param);
            }
        });
    }

    /**
     * Offers video or voice. Each choice logs an analytics event with the user id as obj_id, then
     * starts the call through the chat activity instance, passing 1000 for video and 1001 for
     * voice.
     */
    private void showCallDialog(final CarUserResult.DataBean.ListBean item) {
        SelectCallDialog dialog = new SelectCallDialog();
        dialog.setOnClickListener(new SelectCallDialog.OnClickListener() {
            @Override
            public void callVideo() {
                UmengMobClickAgent
                        .getInstance()
                        .OnEvent("details_video",
                                UmengMobClickAgent.newHashMap("obj_id", item.getUser_id()));
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo((AppCompatActivity) context,
                        context,
                        1000,
                        item.getUser_id(),
                        "userinfo",
                        2);
            }

            @Override
            public void callVoice() {
                UmengMobClickAgent
                        .getInstance()
                        .OnEvent("details_voice",
                                UmengMobClickAgent.newHashMap("obj_id", item.getUser_id()));
                MiChatActivity.getMiChatActivityInstance().callAudioOrVideo((AppCompatActivity) context,
                        context,
                        1001,
                        item.getUser_id(),
                        "userinfo",
                        1);

            }
        });
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "SelectCallDialog");
    }

    @Override
    public int getItemCount() {
        int s = 0;
        // Caps the row count at six: a list of 10 users shows 6, a list of 4 shows 4, and a null
        // list shows none.
        s = list == null ? 0 : list.size();
        s = Math.min(s, 6);
        return s;
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.online_status_tv)
        TextView onlineStatusTv;
        @BindView(R.id.user_head_cv)
        CircleImageView userHeadCv;
        @BindView(R.id.home_like_icon_iv)
        ImageView homeLikeIconIv;
        @BindView(R.id.home_like_icon)
        RelativeLayout homeLikeIcon;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.user_id_tv)
        TextView userIdTv;
        @BindView(R.id.to_video)
        LinearLayout toVideo;

        Holder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated
            // ThroughTrainHomeAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A null item does nothing. A flag of 0 opens a confirm dialog, and the request runs only on
     * submit; any other flag shows a toast saying the user was already greeted today, with the
     * pronoun chosen by whether AppConstants.SELF_SEX equals "2".
     */
    private void sayHello(final CarUserResult.DataBean.ListBean item, final ImageView hiBtn) {
        if (item != null) {
            if (item.getIs_say_hello_gift() == 0) {
                MomoDialog dialog = new MomoDialog();
                dialog.setOnClickListener(new MomoDialog.OnClickListener() {
                    @Override
                    public void onSubmit() {
                        final String userid = item.getUser_id();
                        GiftsService.getInstance().giftSayHello(userid, "index", new ReqCallback<SayHelloBean.DateBean>() {
                            @Override
                            public void onSuccess(SayHelloBean.DateBean result) {
                                // Marks the bean so rebinding shows the filled icon, updates the
                                // tapped icon directly, then plays the gift animation from the
                                // response fields.
                                item.setIs_say_hello_gift(1);
                                hiBtn.setImageResource(R.mipmap.home_small_like_icon_true);
                                GiftsService.getInstance().sendGiftAnimation((((AppCompatActivity) context).getSupportFragmentManager()),
                                        result.gift_url, result.say_msg, userid, result.gift_id, result.gift_name);
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                // Code 104 hands the message to SendGiftUtil, falling back to the
                                // application context when this adapter's context is null; every
                                // other failure just shows the message as a toast.
                                if (code == 104) {
                                    if (context != null) {
                                        new SendGiftUtil().analysisGiftData(context, msg, 2);
                                    } else {
                                        new SendGiftUtil().analysisGiftData(MiChatApplication.getContext(), msg, 2);
                                    }
                                } else {
                                    ToastUtil.showShortToastCenter(msg);
                                }
                            }
                        });
                    }
                });
                dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "MomoDialog");
            } else {
                ToastUtil.showShortToastCenter("今天你已经搭讪过" + ("2".equals(AppConstants.SELF_SEX) ? "他" : "她") + "了哦");
            }
        }
    }

}
