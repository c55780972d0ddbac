/*
 * Shows a panel of gift entries as swipeable pages of eight in a ViewPager, with one dot per page,
 * and opens a count-choosing dialog when an entry is tapped. Callers fill it with addData, which
 * shows every group in allGifts, or with addRedPacket, which shows only the red-packet list. Both
 * run initNewData (records group titles and builds the pages for group 0), then initView (binds
 * the balance text and buttons and builds one title view per group), then highlight title 0. The
 * constructor runs the same three steps before any data exists, so they only bind views and
 * listeners until data arrives.
 */
package com.lanlanix.youtan.chat.ui.emoticons;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.chat.adapter.GiftViewPagerAdapter;
import com.lanlanix.youtan.chat.adapter.GiftsGridViewAdapter;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.ui.fragment.ChooseGiftCountDialog;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RedPacketLayout extends RelativeLayout{
    /***
     * 上下文
     */
    protected Context mContext;
    protected View view;
    private LayoutInflater mInflater;
    protected ViewPager viewPager;
    protected RoundButton btn_pay;

    protected TextView tv_money;

    private LinearLayout idotLayout; // 存放小圆点的linearLayout
    /**
     * One GridView per page, in page order, handed to GiftViewPagerAdapter.
     */
    private List<View> mPagerList;

    LinearLayout gift_layout;
    /**
     * One TextView per group title; each view's index matches its group's position in allGifts
     * iteration order and is stored as its tag.
     */
    TextView[] arrayTextView;
    LinearLayout layout_gift_type;
    LinearLayout layout_more;
    LinearLayout ll_money;

    /**
     * Keys of allGifts in insertion order, filled by initNewData and read by initView.
     */
    String[] giftTitle;
    TextView txt_more;
    /**
     * A LinkedHashMap keeps iteration order stable, which showGiftByGiftTitle relies on when it
     * finds a group by counting entries.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts;
    // 总页数
    private int pageCount;
    // 每一页显示的个数
    private int pageSize = 8;
    // 当前显示的是第几页
    private int curIndex = 0;

    /**
     * One adapter per page, replaced on every page rebuild.
     */
    private GiftsGridViewAdapter[] arr = new GiftsGridViewAdapter[0];

    GiftsListsInfo giftsListInfo;
    /**
     * Entries of the group currently shown; the item click listener indexes into this whole list.
     */
    private List<GiftsListsInfo.GiftBean> mGiftsDataList = new ArrayList<>();
    public ChooseGiftCountDialog mChooseGiftCountDialog;
    FragmentManager fragmentManager;
    private String userid;
    String gift_mode = "";
    /**
     * The log tag is taken from SendGiftsViewPager's class name.
     */
    String TAG = SendGiftsViewPager.class.getSimpleName();
    private Activity mActivity;

    /**
     * Leaves fragmentManager and mActivity null.
     */
    public RedPacketLayout(Context context){
        this(context, null);
    }

    public RedPacketLayout(Context context, FragmentManager fragmentManager){
        this(context, null, fragmentManager);
    }

    /**
     * mActivity is set only after the delegated constructor returns, so it is null during
     * construction; it is read only when an entry is tapped.
     */
    public RedPacketLayout(Context context, FragmentManager fragmentManager, Activity activity){
        this(context, null, fragmentManager);
        mActivity = activity;
    }

    /**
     * Order matters: initNewData fills giftTitle, which initView needs to build the title views,
     * and selectGiftTypeTextColor needs the views initView creates.
     */
    public void addData(GiftsListsInfo giftsListInfo, String userid, String gift_mode){
        this.userid = userid;
        this.giftsListInfo = giftsListInfo;
        allGifts = giftsListInfo.allgifts;
        this.gift_mode = gift_mode;
        initNewData(allGifts);
        initView(getContext(), giftTitle);
        selectGiftTypeTextColor(0);
    }

    public void addRedPacket(GiftsListsInfo giftsListInfo, String userid, String gift_mode){
        this.userid = userid;
        this.giftsListInfo = giftsListInfo;
        // Wraps redPacketList in a one-entry map so the same page-building path runs, giving
        // giftTitle a single title "红包".
        LinkedHashMap<String,List<GiftsListsInfo.GiftBean>> gift = new LinkedHashMap<>();
        gift.put("红包",giftsListInfo.redPacketList);
        allGifts = gift;
        this.gift_mode = gift_mode;
        initNewData(allGifts);
        initView(getContext(), giftTitle);
        selectGiftTypeTextColor(0);
    }

    private void initNewData(Map<String, List<GiftsListsInfo.GiftBean>> allgifts) {
        // Views are looked up before the guards so they are bound even when the constructor calls
        // this with no data.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        idotLayout = (LinearLayout) findViewById(R.id.ll_dot);

        if (giftsListInfo == null) return;
        if (allgifts == null) return;
        if (allgifts.size() == 0) return;

        if (allgifts.size() > 0) {
            giftTitle = new String[allgifts.size()];
        }

        ArrayList<String> gameIdList = new ArrayList<>();
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allgifts.entrySet()) {
            gameIdList.add(entry.getKey());
        }

        for (int i = 0; i < gameIdList.size(); i++) {

            giftTitle[i] = gameIdList.get(i).toString();
        }

        // Group 0 is shown first, matching the title highlighted by selectGiftTypeTextColor(0) in
        // the callers.
        showGiftByGiftTitle(0);

    }

    void showGiftByGiftTitle(int giftTitleindex) {
        if (giftsListInfo == null) return;
        if (allGifts == null) return;
        if (allGifts.size() == 0) return;

        // Counts map entries to reach the group at giftTitleindex; an index past the last group
        // leaves mGiftsDataList unchanged.
        int i = -1;


        if (viewPager != null) {
            // Old pages are removed before the new adapter is set, so pages from the previous
            // group are not left behind.
            viewPager.removeAllViews();
        }

        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()) {
            i++;
            if (i == giftTitleindex) {
                mGiftsDataList = entry.getValue();
                break;
            }
        }

        // Rounds up so a partial last page still gets a page: 17 entries give 17/8 = 2.125, so 3
        // pages; an empty group gives 0 pages and no dots.
        pageCount = (int) Math.ceil((float) (mGiftsDataList.size() * 1.0 / pageSize));
        mPagerList = new ArrayList<>();
        arr = new GiftsGridViewAdapter[pageCount];
        GridView gridView;
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex++) {
            gridView = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
            // Each adapter receives the whole group list plus its page index.
            GiftsGridViewAdapter adapter = new GiftsGridViewAdapter(mContext, mGiftsDataList, pageIndex);
            gridView.setAdapter(adapter);
            arr[pageIndex] = adapter;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(16)
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The item id, not the position, indexes the whole list, so the adapter's ids
                    // must be indices into mGiftsDataList rather than positions within the page.
                    GiftsListsInfo.GiftBean item1 = mGiftsDataList.get((int) id);
                    // Each tap creates a new dialog and replaces the one held in
                    // mChooseGiftCountDialog.
                    mChooseGiftCountDialog = new ChooseGiftCountDialog(mActivity, mContext,
                            item1,
                            userid, gift_mode, 7);
                    mChooseGiftCountDialog.show(fragmentManager);

                }
            });

            mPagerList.add(gridView);
        }

        viewPager.setAdapter(new GiftViewPagerAdapter(mPagerList, mContext));
        // Sets the pager's touch slop to 15 pixels.
        setViewPageLimitDistance(viewPager, 15);
        // Reset so the dot listener clears the correct dot after the pages are rebuilt for another
        // group.
        curIndex = 0;
        setOvalLayout();
    }

    /**
     * Inflates view_send_red_packet directly into this layout; the three data steps that follow
     * find no data, so they only bind views and set listeners.
     */
    public RedPacketLayout(Context defaultCx, AttributeSet defaultAttrs, FragmentManager fragmentManager){
        super(defaultCx, defaultAttrs);
        mContext = defaultCx;
        this.fragmentManager = fragmentManager;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.view_send_red_packet, this);
        setBackgroundColor(MiChatApplication.getContext().getResources().getColor(R.color.background_gray1));

        initNewData(allGifts);
        initView(getContext(), giftTitle);
        selectGiftTypeTextColor(0);

    }

    /**
     * Colours the title at index gold and every other title grey, and always resets the "more"
     * label to grey.
     */
    void selectGiftTypeTextColor(int index) {

        if (arrayTextView == null) return;
        if (arrayTextView.length == 0) return;

        for (int i = 0; i < arrayTextView.length; i++) {

            if (i == index) {
                arrayTextView[i].setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.gold));
            } else {
                arrayTextView[i].setTextColor(Color.rgb(122, 122, 122));
            }
        }
        txt_more.setTextColor(Color.rgb(122, 122, 122));
    }

    /**
     * Greys every group title and colours the "more" label gold, the inverse of
     * selectGiftTypeTextColor.
     */
    void selectMoreTextColor() {
        if (arrayTextView == null) return;
        if (arrayTextView.length == 0) return;

        for (int i = 0; i < arrayTextView.length; i++) {

            arrayTextView[i].setTextColor(Color.rgb(122, 122, 122));

        }
        txt_more.setTextColor(MiChatApplication.getContext().getResources().getColor(R.color.gold));
    }

    /**
     * defaultGameId holds the group titles; views and click listeners are bound before the data
     * checks, so they are set even when there are no titles.
     */
    protected void initView(final Context defaultCx, final String[] defaultGameId) {

        layout_gift_type = (LinearLayout) findViewById(R.id.layout_gift_type);
        // The group title row is hidden, although title views are still added to it below.
        layout_gift_type.setVisibility(GONE);
        btn_pay = (RoundButton) findViewById(R.id.btn_pay);
        tv_money = (TextView) findViewById(R.id.tv_money);
        gift_layout = (LinearLayout) findViewById(R.id.gift_layout);
        txt_more = ((TextView) findViewById(R.id.tv_more));

        txt_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                selectMoreTextColor();
                // Opens the gift shop for the current userid.
                HomeIntentManager.navtoGiftShopActivity(defaultCx, AppConstants.GIFTMODE_TYPE_STORE,
                        AppConstants.IMMODE_TYPE_GIFT_SHOP,userid,"","","");
            }
        });

        // ui init
        btn_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                UserIntentManager.navToPayMoneyActivityH5(mContext);
            }
        });

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        if (layout_gift_type != null) {
            layout_gift_type.removeAllViews();
        }

        // Shows the balance as "coins:money", or the unknown text when money is null; nothing is
        // written before data is set.
        if (giftsListInfo != null) {
            if (giftsListInfo.money != null) {
                tv_money.setText(MiChatApplication.getContext().getResources().getString(R.string.coins)+":" + giftsListInfo.money);
            } else {
                tv_money.setText(MiChatApplication.getContext().getResources().getString(R.string.coins)+":" + MiChatApplication.getContext().getResources().getString(R.string.unknown));
            }
        }
        // Returns before building title views when there are no titles, which is always the case
        // in the constructor.
        if (defaultGameId != null) {
            int gameIdSize = defaultGameId.length;
            if (gameIdSize > 0) {
                arrayTextView = new TextView[gameIdSize];

            } else {
                return;
            }
        } else {
            return;
        }


        for (int i = 0; i < arrayTextView.length; i++) {
            arrayTextView[i] = new TextView(defaultCx);
            arrayTextView[i].setText(defaultGameId[i]);
            // Layout params exist only after addView, which supplies LinearLayout params, so the
            // cast below must follow this call.
            layout_gift_type.addView(arrayTextView[i]);


            LinearLayout.LayoutParams t1 = (LinearLayout.LayoutParams) arrayTextView[i].getLayoutParams();

            arrayTextView[i].measure(0, 0);
            int height = arrayTextView[i].getMeasuredHeight();
            int topMargin = (DimenUtil.dp2px(defaultCx, 35f) - height) / 2;
            // A right margin of 40 pixels spaces the titles apart.
            t1.rightMargin = 40;
            int width1 = arrayTextView[i].getMeasuredWidth();//get width:
            arrayTextView[i].setLayoutParams(t1);
        }

        for (int i = 0; i <= arrayTextView.length - 1; i++) {
            // The tag carries the group index to the shared click logic, which rebuilds the pages
            // for that group and moves the highlight.
            arrayTextView[i].setTag(i);
            arrayTextView[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    Log.i(TAG, "onclick = " + index);
                    showGiftByGiftTitle(index);
                    selectGiftTypeTextColor(index);
                }
            });

        }

    }

    /*
       * 设置圆点
       */
    public void setOvalLayout() {
        // Rebuilds one dot per page and marks the first dot selected, matching the pager, which
        // starts on page 0.
        idotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        // 默认显示第一页
        if (idotLayout.getChildCount() != 0)
            idotLayout.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.dot_selected);
        // curIndex holds the previously selected page, so its dot is reset before the new page's
        // dot is marked selected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {

                idotLayout.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                idotLayout.getChildAt(arg0).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                curIndex = arg0;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    /**
     * Uses reflection to overwrite ViewPager's private mTouchSlop; if the field cannot be found or
     * set, the exception is printed and the default slop stays in place.
     */
    void setViewPageLimitDistance(ViewPager viewPager, int distance) {
        try {
            Field mTouchSlop = ViewPager.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.setInt(viewPager, distance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates only the balance text; it does nothing until initView has bound tv_money, and empty
     * content shows the unknown text.
     */
    public void setMoneyData(String content){
        if(tv_money!=null){
            if (!StringUtil.isEmpty(content)) {
                tv_money.setText(MiChatApplication.getContext().getResources().getString(R.string.coins)+":" + content);
            } else {
                tv_money.setText(MiChatApplication.getContext().getResources().getString(R.string.coins)+":" + MiChatApplication.getContext().getResources().getString(R.string.unknown));
            }
        }

    }


}
