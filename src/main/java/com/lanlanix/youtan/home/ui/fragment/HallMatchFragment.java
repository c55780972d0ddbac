/*
 * Shows the hall's match page in one of two layouts chosen by the sex value from UserSession. For
 * "2", llLadyLayout offers video and audio checkboxes with prices and a match checkbox that starts
 * or stops matching through HallService; for any other value, llManLayout shows a swipeable card
 * stack filled by loadMatchUserList, with an empty view when nothing arrives. The menu entry from
 * newInstance sets the height of the ad WebView. The fragment stays registered on EventBus from
 * onCreate to onDestroy, and unbind nulls the views before that, so the callbacks check their
 * views for null first.
 */
package com.lanlanix.youtan.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.WebVIewSetting;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.home.adapter.CardPanelAdapter;
import com.lanlanix.youtan.home.entity.MatchUserInfo;
import com.lanlanix.youtan.home.event.RefreshMatchPriceEvent;
import com.lanlanix.youtan.home.service.HallService;
import com.lanlanix.youtan.login.entity.UserSession;
import com.lanlanix.youtan.personal.model.SysParamBean;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.base.BaseFragment;
import com.mm.framework.cardswipelayout.CardItemTouchHelperCallback;
import com.mm.framework.cardswipelayout.CardLayoutManager;
import com.mm.framework.cardswipelayout.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallMatchFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Argument key for the MenuBean stored by newInstance and read in initView.
     */
    public static final String BUNDLE_TITLE = "title";
    private String default_Title = "Chemistry";

    @BindView(R.id.wv_ad)
    WebView webview;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.ll_man_layout)
    LinearLayout llManLayout;

    @BindView(R.id.rv_cardpanel)
    RecyclerView rvCardpanel;

    @BindView(R.id.ll_lady_layout)
    LinearLayout llLadyLayout;

    @BindView(R.id.rb_video)
    CheckBox rbVideo;
    @BindView(R.id.tv_videoprice)
    TextView tvVideoPrice;
    @BindView(R.id.rb_sound)
    CheckBox rbSound;
    @BindView(R.id.tv_soundprice)
    TextView tvSoundPrice;
    @BindView(R.id.rb_match)
    CheckBox rbMatch;
    @BindView(R.id.tv_matchhint)
    TextView tvMatchhint;
    Unbinder unbinder;


    @BindView(R.id.ll_empty)
    RelativeLayout llEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;


    /**
     * Empty until initView reads the session, so initData sees "2" only if initView has already
     * run.
     */
    private String sex = "";
    /**
     * Shared list instance: the card adapter and the swipe callback both receive it, so loads
     * refill it in place rather than replacing it.
     */
    private List<MatchUserInfo> dataList = new ArrayList<>();
    private SysParamBean.MenuBean menuBean = new SysParamBean.MenuBean();

    HallService hallService = new HallService();
    /**
     * Choices from the video and sound checkboxes, sent with startMatch; both start true, matching
     * the checked state set in initLadyView.
     */
    private boolean canVideo = true;
    private boolean canSound = true;
    /**
     * Sent to getMatchUserList; these private flags are never reassigned, so every card request
     * asks for both sound and video.
     */
    private boolean manCanVideo = true;
    private boolean manCanSound = true;
    private boolean manLocation = true;


    /**
     * Created only in initManView, so card loads and notifyDataSetChanged rely on the llManLayout
     * branch having run.
     */
    private CardPanelAdapter cardPanelAdapter;

    /**
     * Stores the menu entry as a Parcelable argument, read back in initView.
     */
    public static HallMatchFragment newInstance(SysParamBean.MenuBean menuBean) {
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_TITLE, menuBean);
        HallMatchFragment fragment = new HallMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_hall_match;
    }

    @Override
    protected void initData() {

        // only the card list of the non-"2" layout is loaded from the server
        if (!StringUtil.isEmpty(sex) && sex.equals("2")) {

        } else {
            loadMatchUserList();
        }
    }


    @Override
    protected void initView() {

        sex = UserSession.getUserSex();
        // May be null, in which case the ad WebView is neither resized nor configured.
        menuBean = getArguments().getParcelable(BUNDLE_TITLE);
        if (menuBean != null) {

            // adheight is a dp count held as a string; for example, "60" gives a full-width strip
            // 60 dp tall, converted to pixels by DimenUtil.dp2px. A value that is not a decimal
            // integer makes Integer.valueOf throw.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtil.dp2px(getActivity(), Integer.valueOf(menuBean.adheight)));

            webview.setLayoutParams(lp);
            WebVIewSetting webVIewSetting = new WebVIewSetting(webview);
            webVIewSetting.setWebviewSetting();

        }

        // Any value other than "2", including an empty one, shows llManLayout.
        if (!StringUtil.isEmpty(sex) && sex.equals("2")) {
            llManLayout.setVisibility(View.GONE);
            llLadyLayout.setVisibility(View.VISIBLE);
            initLadyView();


        } else {
            llManLayout.setVisibility(View.VISIBLE);
            llLadyLayout.setVisibility(View.GONE);
            initManView();

        }
    }

    private void initLadyView() {

        // Initial states agree with canVideo and canSound, which start true, and with matching
        // being off.
        rbVideo.setChecked(true);
        rbSound.setChecked(true);
        rbMatch.setChecked(false);

        // Labels start from the session prices; a RefreshMatchPriceEvent later overwrites them.
        tvSoundPrice.setText("Audio Chat" + UserSession.getSoundPrice() + UserSession.getPriceDesc());
        tvVideoPrice.setText("Video Chat" + UserSession.getVideoPrice() + UserSession.getPriceDesc());


        // Listeners are attached after the initial setChecked calls, so those calls neither start
        // a match nor change the flags.
        rbVideo.setOnCheckedChangeListener(this);
        rbSound.setOnCheckedChangeListener(this);
        rbMatch.setOnCheckedChangeListener(this);
    }

    private void initManView() {

        rvCardpanel.setItemAnimator(new DefaultItemAnimator());
        cardPanelAdapter = new CardPanelAdapter(getContext(), dataList, this.getChildFragmentManager());
        rvCardpanel.setAdapter(cardPanelAdapter);
        // The swipe callback gets the adapter and the same dataList, so swipes act on the list the
        // adapter shows.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback(rvCardpanel.getAdapter(), dataList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<MatchUserInfo>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // Dims the dragged card with distance: a ratio of 0.5 gives alpha 1 - 0.5 * 0.2 =
                // 0.9, and a ratio of 1 gives 0.8.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);

                // A left drag fades in the dislike icon and a right drag the like icon, both at
                // the absolute ratio; any other direction hides both.
                if (direction == ItemTouchHelper.LEFT) {
                    myHolder.ivDislike.setAlpha(Math.abs(ratio));
                } else if (direction == ItemTouchHelper.RIGHT) {
                    myHolder.ivLike.setAlpha(Math.abs(ratio));
                } else {
                    myHolder.ivDislike.setAlpha(0f);
                    myHolder.ivLike.setAlpha(0f);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, MatchUserInfo o, int direction) {

                CardPanelAdapter.MyViewHolder myHolder = (CardPanelAdapter.MyViewHolder) viewHolder;
                // Resets the alphas changed in onSwiping, since RecyclerView reuses view holders
                // for later cards.
                viewHolder.itemView.setAlpha(1f);
                myHolder.ivDislike.setAlpha(0f);
                myHolder.ivLike.setAlpha(0f);

            }

            @Override
            public void onSwipedClear() {
                // Fetches a fresh batch when the callback reports the swiped stack cleared.
                loadMatchUserList();
            }

        });
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        // The layout manager gets the touch helper before the helper is attached to the same
        // RecyclerView.
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(rvCardpanel, touchHelper);
        rvCardpanel.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(rvCardpanel);

    }


    private void loadMatchUserList() {
        // A success with items fills the cards; a success with none, or a failure, shows the empty
        // view.
        hallService.getMatchUserList(manCanSound, manCanVideo, new ReqCallback<List<MatchUserInfo>>() {
            @Override
            public void onSuccess(List<MatchUserInfo> data) {
                // llEmpty is null once onDestroyView has unbound the views, so a response that
                // arrives late is dropped.
                if (llEmpty == null) {
                    return;
                }

                if (data == null || data.size() == 0) {
                    showEmptyView();
                } else {
                    dataList.clear();
                    dataList.addAll(data);
                    // Redraws the stack from the refilled list, then shows again the views that
                    // showEmptyView hid.
                    cardPanelAdapter.notifyDataSetChanged();
                    llEmpty.setVisibility(View.GONE);
                    llBottomLayout.setVisibility(View.VISIBLE);
                    rvCardpanel.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(int code, String msg) {
                if (llEmpty == null) {
                    return;
                }

                showEmptyView();
            }
        });
    }

    private void showEmptyView(){
        // Hides both the card list and the bottom bar; a later successful load makes them
        // visible again.
        llEmpty.setVisibility(View.VISIBLE);
        // Tapping the image retries the load; each call sets a new listener that replaces the
        // previous one.
        tvEmpty.setText("Haven't found the person you need, try it later");
        ivEmpty.setImageResource(R.mipmap.recycleview_matchenpty);
        llBottomLayout.setVisibility(View.GONE);
        rvCardpanel.setVisibility(View.GONE);

        ivEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMatchUserList();
            }
        });


    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The video and sound toggles only record the choice in canVideo and canSound; the match
        // toggle reads them.
        switch (buttonView.getId()) {
            case R.id.rb_video:
                if (isChecked) {
                    rbVideo.setChecked(true);
                    canVideo = true;
                } else {
                    rbVideo.setChecked(false);
                    canVideo = false;
                }
                break;
            case R.id.rb_sound:

                if (isChecked) {
                    rbSound.setChecked(true);
                    canSound = true;
                } else {
                    rbSound.setChecked(false);
                    canSound = false;
                }
                break;
            case R.id.rb_match:
                if (isChecked) {
                    // Matching needs video, sound or both: with both off, the match box is
                    // unchecked again and a toast asks for a choice.
                    if (!canSound && !canVideo) {
                        rbMatch.setChecked(false);
                        ToastUtil.showShortToastCenter(getActivity(), "selec video chat or audio chat");
                        return;
                    }
                    rbMatch.setChecked(true);
                    // The toast shows the server's text for either result; the hint and the
                    // checkbox locks change at once, without waiting for the reply.
                    hallService.startMatch(canSound, canVideo, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtil.showShortToastCenter(getActivity(), data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.showShortToastCenter(getActivity(), msg);
                        }
                    });
                    tvMatchhint.setText("Please wait, it is looking for matches.");
                    // Video and sound can't be toggled by tap while matching, so the choices sent
                    // stay fixed until matching stops.
                    rbSound.setClickable(false);
                    rbVideo.setClickable(false);

                } else {
                    rbMatch.setChecked(false);
                    // Stopping also reports by toast, then restores the hint and unlocks the video
                    // and sound checkboxes.
                    hallService.stopMatch(new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtil.showShortToastCenter(getActivity(), data);
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.showShortToastCenter(getActivity(), msg);
                        }
                    });
                    tvMatchhint.setText("Enable the Chemistry Chat Enable 'God'will', it is easier for men to find you.");
                    rbSound.setClickable(true);
                    rbVideo.setClickable(true);

                }
                break;

        }

    }

    /**
     * Delivered on the main thread; tvSoundPrice is null after onDestroyView while the fragment is
     * still registered, so the event is then ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setSelectDatas(RefreshMatchPriceEvent event) {
        if (tvSoundPrice == null) {
            return;
        }
        tvSoundPrice.setText("Audio chat"+event.getSoundPrice()+event.getPriceDesc());
        tvVideoPrice.setText("Video chat"+event.getVideoPrice()+event.getPriceDesc());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime, which outlasts its view; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so onDestroyView can null the bound fields.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @BindView field is null, which the null checks in the service and event
        // callbacks test for.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
