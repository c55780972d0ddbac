/*
 * Shows a tabbed gift picker: each key of the gift map becomes a tab title, and the selected tab's
 * gift list is split into pages of eight, each page a grid inside a ViewPager with a row of page
 * dots beneath. The view inflates empty; addData supplies the data, after which initNewData fills
 * the titles and shows tab 0, initView rebuilds the tab strip and buttons, and
 * selectGiftTypeTextColor highlights the first tab. Tab clicks call showGiftByGiftTitle, which
 * rebuilds the pages, adapters and dots for that tab. Tapping a gift opens a count dialog for
 * sending it, or, for the placeholder entry with id "0", the custom-gift screen.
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
import com.lanlanix.youtan.new_login.UserLoginHelper;
import com.lanlanix.youtan.personal.UserIntentManager;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.mm.framework.widget.RoundButton;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;



public class SendGiftsViewPager extends RelativeLayout {


    protected Context mContext;
    protected View view;
    private LayoutInflater mInflater;
    protected ViewPager viewPager;
    private LinearLayout idotLayout;

    /**
     * Number of grid pages for the current tab, which is also the number of dots; it is zero when
     * the tab's list is empty.
     */
    private int pageCount;
    private int currPage;

    private List<View> mPagerList;
    /**
     * Gifts of the current tab; it refers to the same list object held in allGifts, so inserting
     * the placeholder changes that list too.
     */
    private List<GiftsListsInfo.GiftBean> mGiftsDataList = new ArrayList<>();

    /**
     * Gifts per grid page; 17 gifts give ceil(17 / 8) = 3 pages.
     */
    private int pageSize = 8;
    /**
     * Index of the page whose dot is shown selected; it is reset to 0 whenever the pages are
     * rebuilt.
     */
    private int curIndex = 0;


    /**
     * Adapters for the pages of the current tab, indexed by page number; the array is empty until
     * a tab is shown.
     */
    private GiftsGridViewAdapter[] arr = {};

    LinearLayout layout_gift_type;
    TextView[] arrayTextView;
    protected RoundButton btn_pay;
    protected TextView tv_money;
    LinearLayout ll_money;
    String gift_mode = "";
    GiftsListsInfo giftsListInfo;
    /**
     * Tabs follow this map's iteration order, which for a LinkedHashMap is insertion order; the
     * titles, isCustomGift and showGiftByGiftTitle all walk that same order, so tab index i always
     * matches entry i.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts ;
    TextView txt_more;
    private String userid;
    public ChooseGiftCountDialog mChooseGiftCountDialog;

    private Activity mActivity;

    /**
     * Delegates with a null FragmentManager and no Activity, so fragmentManager and mActivity both
     * stay null.
     */
    public SendGiftsViewPager(Context context) {
        this(context, null);
    }

    public SendGiftsViewPager(Context context, FragmentManager fragmentManager) {
        this(context,null, fragmentManager);
    }

    /**
     * Only this constructor sets mActivity, which is later passed to the count dialog.
     */
    public SendGiftsViewPager(Context context, FragmentManager fragmentManager,Activity activity){
        this(context,null,fragmentManager);
        mActivity = activity;
    }

    String TAG = SendGiftsViewPager.class.getSimpleName();

    String[] giftTitle ;
    FragmentManager fragmentManager;
    public SendGiftsViewPager(Context context, AttributeSet attrs,
                              FragmentManager fragmentManager) {
        super(context, attrs);

        mContext = context;
        this.fragmentManager = fragmentManager;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.view_sendgiftsview, this);
        setBackgroundColor(MiChatApplication.getContext().getResources().getColor(R.color.background_gray1));
        // allGifts and giftsListInfo are still null here, so initNewData only caches the pager and
        // dot views and returns; initView then wires the buttons but builds no tabs, and
        // selectGiftTypeTextColor returns at once.
        initNewData(allGifts);

        initView(getContext(),giftTitle);

        selectGiftTypeTextColor(0);

    }


    /**
     * giftsListInfo must not be null, since its allgifts map is read at once. Replaces all data,
     * rebuilds titles, pages and tabs, and selects tab 0; calling it again rebuilds everything
     * from the new data.
     */
    public void addData(GiftsListsInfo giftsListInfo,String userid,String gift_mode){
        this.userid = userid;
        this.giftsListInfo = giftsListInfo;
        allGifts = this.giftsListInfo.allgifts;
        this.gift_mode = gift_mode;


        initNewData(allGifts);

        initView(getContext(),giftTitle);

        selectGiftTypeTextColor(0);




    }


    /**
     * Looks up the pager and dot views on every call, even when it returns early, so later page
     * building has them. When data is present, it copies the map keys in iteration order into
     * giftTitle, adds the custom-gift placeholder and shows tab 0.
     */
    private void initNewData(Map<String, List<GiftsListsInfo.GiftBean>> map) {
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        idotLayout = (LinearLayout) findViewById(R.id.ll_dot);

        if(giftsListInfo==null){
            return;
        }

        if(map == null){
            return;
        }

        if(map.size() == 0){
            return;
        }


        if(map.size()>0){
            giftTitle  = new String[map.size()];
        }

        List list = new ArrayList();

        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : map.entrySet()) {

            list.add(entry.getKey());

        }

        for (int i = 0;i<list.size();i++){
            giftTitle[i] = list.get(i).toString();
        }

        addCustomGiftAddItem();
        showGiftByGiftTitle(0);



    }

    /**
     * Finds the first entry whose key contains the 专属 text. It drops a leading entry with id "0"
     * if there is one, then puts a fresh placeholder with id "0" at the front. Removing first
     * keeps repeated addData calls on the same list from stacking placeholders; the list is
     * changed in place inside allGifts.
     */
    private void addCustomGiftAddItem() {

        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()) {

            if (entry.getKey().contains("专属")) {
                mGiftsDataList = entry.getValue();
                if(mGiftsDataList.size()>0 && mGiftsDataList.get(0).id.equals("0")){
                        mGiftsDataList.remove(0);

                }

                GiftsListsInfo.GiftBean item = new GiftsListsInfo.GiftBean();
                item.id = "0";
                mGiftsDataList.add(0,item);

                break;
            }
        }
    }


    /**
     * Walks allGifts in order to the index-th entry and reports whether its key contains the 专属
     * text; an index past the end gives false.
     */
    private boolean isCustomGift(int index){
        int i = -1;
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()) {
            i++;
            if(i == index){
                if(entry.getKey().contains("专属")){

                   return true;
                }

                return false;
            }

        }

        return false;
    }


    /**
     * Rebuilds the pager for one tab. If index is past the last entry, mGiftsDataList keeps the
     * list it held before.
     */
    private void showGiftByGiftTitle(int index) {

        if(giftsListInfo==null){
            return;
        }
        if(allGifts == null){
            return;
        }

        if(allGifts.size() == 0){
            return;
        }

        int i = -1;

        if(viewPager!=null){
            // Clears the old tab's pages before the new adapter is set.
            viewPager.removeAllViews();
        }

        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()) {
            i++;

            if(i == index){
                mGiftsDataList = entry.getValue();

                break;
            }

        }




        // Rounds up so a partial last page still gets its own page: 9 gifts give ceil(1.125) = 2
        // pages, and an empty list gives 0.
        pageCount = (int) Math.ceil((float) (mGiftsDataList.size() * 1.0 / pageSize));


        mPagerList = new ArrayList<>();
        arr = new GiftsGridViewAdapter[pageCount];

        if(isCustomGift(index)){

            // A custom tab holding only the placeholder (size 1) shows a single empty-state page
            // whose button opens the custom-gift screen instead of a grid; pageCount is still
            // ceil(1 / 8) = 1, so one dot appears.
            if(mGiftsDataList.size()<=1){
                View view = mInflater.inflate(R.layout.custom_gift_empty, viewPager, false);
                view.findViewById(R.id.add_gift).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeIntentManager.navtoTailorGiftActivity(mContext);

                    }
                });
                mPagerList.add(view);
            }else {
                for (int j = 0; j < pageCount; j++) {
                    GridView gridView = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
                    // Each adapter receives the whole list together with its page number j.
                    GiftsGridViewAdapter gifGridviewAdapter = new GiftsGridViewAdapter(mContext, mGiftsDataList, j);
                    gridView.setAdapter(gifGridviewAdapter);

                    arr[j] = gifGridviewAdapter;

                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @TargetApi(16)
                        @Override
                        public void onItemClick(AdapterView<?> parent,
                                                View view, int position,
                                                long id) {

                            // The item id, not the position, indexes the whole list, so it must be
                            // the gift's index across all pages; the placeholder with id "0" opens
                            // the custom-gift screen, and any other gift opens the count dialog.
                            GiftsListsInfo.GiftBean itemgift = mGiftsDataList.get((int) id);
                            if(itemgift.id.equals("0")){

                                HomeIntentManager.navtoTailorGiftActivity(mContext);

                            }else {

                                mChooseGiftCountDialog = new ChooseGiftCountDialog(mActivity, mContext, itemgift, userid, gift_mode,7);
                                mChooseGiftCountDialog.show(fragmentManager);
                            }

                        }


                    });
                    mPagerList.add(gridView);
                }
            }
        }else {
            // Non-custom tabs always get grid pages, with the same click handling as the custom
            // tab.
            for (int j = 0; j < pageCount; j++) {
                GridView gridView = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
                GiftsGridViewAdapter gifGridviewAdapter = new GiftsGridViewAdapter(mContext, mGiftsDataList, j);
                gridView.setAdapter(gifGridviewAdapter);

                arr[j] = gifGridviewAdapter;

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @TargetApi(16)
                    @Override
                    public void onItemClick(AdapterView<?> parent,
                                            View view, int position,
                                            long id) {

                        GiftsListsInfo.GiftBean itemgift = mGiftsDataList.get((int) id);
                        if(itemgift.id.equals("0")){

                            HomeIntentManager.navtoTailorGiftActivity(mContext);

                        }else {

                            mChooseGiftCountDialog = new ChooseGiftCountDialog(mActivity, mContext, itemgift, userid, gift_mode,7);
                            mChooseGiftCountDialog.show(fragmentManager);
                        }

                    }


                });
                mPagerList.add(gridView);
            }
        }

        viewPager.setAdapter(new GiftViewPagerAdapter(mPagerList, mContext));
        // A swipe starts after 15 pixels of drag.
        setViewPageLimitDistance(viewPager,15);
        // The new adapter starts at page 0, so the dot tracker must start there too before
        // setOvalLayout selects the first dot.
        curIndex = 0;
        setOvalLayout();

    }


    /**
     * Gives the tab at selectIndex the highlight colour and background, and gives every other tab
     * grey text (122, 122, 122) with no background; an index outside the range leaves every tab
     * unhighlighted.
     */
    void selectGiftTypeTextColor(int selectIndex) {

        if (arrayTextView == null) return;

        if (arrayTextView.length == 0) return;

        for (int i = 0; i < arrayTextView.length; i++) {
            if (i == selectIndex) {
                arrayTextView[i].setTextColor(Color.parseColor("#f9b012"));
                arrayTextView[i].setBackgroundResource(R.drawable.select_gift_bg);

            } else {
                arrayTextView[i].setBackgroundResource(0);
                arrayTextView[i].setTextColor(Color.rgb(122, 122, 122));

            }
        }

    }

    void selectMoreTextColor() {

        if (arrayTextView == null) return;

        if (arrayTextView.length == 0) return;

    }




    /**
     * Rebuilds the tab strip from titles and wires the more and pay buttons; both buttons do
     * nothing unless the user is logged in.
     */
    protected void initView(Context context,String[] titles) {
        layout_gift_type = (LinearLayout) findViewById(R.id.layout_gift_type);

        btn_pay = (RoundButton) findViewById(R.id.btn_pay);
        tv_money = (TextView) findViewById(R.id.tv_gold);
        txt_more = (TextView)findViewById(R.id.tv_more);
        txt_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!UserLoginHelper.isLogin(getContext()))
                    return;

                selectMoreTextColor();
                HomeIntentManager.navtoGiftShopActivity(context, AppConstants.GIFTMODE_TYPE_STORE,AppConstants.IMMODE_TYPE_GIFT_SHOP,userid,"","","");

            }
        });

        btn_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!UserLoginHelper.isLogin(getContext()))
                    return;

                UserIntentManager.navToPayMoneyActivityH5(mContext);


            }
        });


        WindowManager mWindowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        if (layout_gift_type != null)
            layout_gift_type.removeAllViews();


        // Shows the coin label followed by giftsListInfo.money, or by the unknown text when money
        // is null; nothing is set before data arrives.
        if (giftsListInfo != null)
            tv_money.setText(giftsListInfo.money != null ? MiChatApplication.getContext().getResources().getString(R.string.coins)+":"+giftsListInfo.money : MiChatApplication.getContext().getResources().getString(R.string.coins)+":"+MiChatApplication.getContext().getResources().getString(R.string.unknown));


        if (titles != null && titles.length > 0) {
            arrayTextView =  new TextView[titles.length];
            for (int i = 0; i < arrayTextView.length; i++) {
                final TextView m = new TextView(context);
                arrayTextView[i] = m;
                arrayTextView[i].setText(titles[i]);
                // The TextView must be added first: addView gives it LinearLayout params, and
                // before that getLayoutParams would return null.
                layout_gift_type.addView(arrayTextView[i]);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) arrayTextView[i].getLayoutParams();
                arrayTextView[i].measure(0, 0);
                // The right margin is in pixels, while the side padding below is 4 dp converted to
                // pixels.
                params.rightMargin = 40;
                int size = arrayTextView[i].getMeasuredWidth();
                arrayTextView[i].setLayoutParams(params);


                m.setPadding(DimenUtil.dp2px(mContext, 4), 0, DimenUtil.dp2px(mContext, 4), 0);
            }

            for (int i = 0; i <= arrayTextView.length - 1; i++) {
                // The tag holds the tab index that the click handler reads back.
                arrayTextView[i].setTag(i);

                arrayTextView[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        int selectindex = (int) v.getTag();
                        Log.i(TAG, "onclick = " + selectindex);
                        // Pages are rebuilt before the tab highlight changes, and both steps use
                        // the same index.
                        showGiftByGiftTitle(selectindex);
                        selectGiftTypeTextColor(selectindex);

                    }
                });


            }
        }


    }




    /**
     * Adds one dot per page and marks the first dot selected when there is at least one page. It
     * then installs a listener that moves the selected mark from curIndex to the newly selected
     * page; setOnPageChangeListener replaces any listener left from an earlier rebuild.
     */
    public void setOvalLayout() {
        idotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            idotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        if (idotLayout.getChildCount() != 0){
            idotLayout.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.dot_selected);
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

                // curIndex still points at the previously selected page here, so its dot is
                // cleared before curIndex is updated.
                idotLayout.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);

                idotLayout.getChildAt(arg0)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);

                curIndex = arg0;


            }
        });

    }

    private void initDatas() {


    }

    /**
     * Writes ViewPager's private mTouchSlop field through reflection to set how far a finger must
     * move before a drag begins; if the field can't be found or set, the exception is printed and
     * the pager keeps its own value.
     */
    void setViewPageLimitDistance(ViewPager viewPager,int limit){
        try {
            Field field = ViewPager.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(viewPager,limit);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Updates only the coin label and does nothing when that view is null; when StringUtil.isEmpty
     * reports money empty, the unknown text is shown instead.
     */
    public void setMoneyData(String money){
        if(tv_money!=null)
        tv_money.setText(!StringUtil.isEmpty(money) ? MiChatApplication.getContext().getResources().getString(R.string.coins)+":"+money : MiChatApplication.getContext().getResources().getString(R.string.coins)+":"+MiChatApplication.getContext().getResources().getString(R.string.unknown));

    }
}
