/*
 * Screen that lists the user's custom gifts in a four-column grid and lets them add or delete
 * gifts. initView builds the adapter and the select-all listener. initData then loads the custom
 * list, falling back to a cached JSON copy on failure, and setGiftData or noGifts switch the page
 * between the grid and an explanation image. Tapping delete enters an edit mode in which rows show
 * checkboxes. Selected ids collect in deleteId, which the row holders and the select-all box both
 * update, until a delete succeeds and a RefreshTailorGiftEvent, which this activity also receives,
 * reloads the list. Adding opens a sheet that picks a photo or a library gift and, through
 * onActivityResult, opens the tailor-gift compile screen.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.entity.GiftsListsInfo;
import com.lanlanix.youtan.common.api.HttpApi;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.HomeIntentManager;
import com.lanlanix.youtan.home.event.RefreshTailorGiftEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.personal.ui.widget.GridSpacingItemDecoration;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.easyrecyclerview.adapter.BaseViewHolder;
import com.mm.framework.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mm.framework.widget.RoundImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:定制礼物
 */

public class PersonalTailorGiftActivity extends MichatBaseActivity {

    /**
     * Filled by Butter Knife from activity_personaltailor; each id must exist in that layout.
     */
    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.giftrecycleyview)
    EasyRecyclerView giftrecycleyview;
    @BindView(R.id.rl_addtailorgift)
    RelativeLayout rlAddtailorgift;
    @BindView(R.id.rl_addgift)
    RelativeLayout rlAddgift;
    @BindView(R.id.iv_giftexplain)
    ImageView ivGiftexplain;
    @BindView(R.id.ll_giftlist)
    LinearLayout llGiftlist;
    @BindView(R.id.cb_selectcount)
    CheckBox cbSelectcount;
    @BindView(R.id.tv_selectcount)
    TextView tvSelectcount;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_commitdelete)
    TextView tvCommitdelete;
    @BindView(R.id.rl_deletestate)
    RelativeLayout rlDeletestate;
    @BindView(R.id.rl_titlebar)
    RelativeLayout rlTitlebar;
    /**
     * Current custom gifts. setGiftData replaces this reference with a list taken from the
     * response, and edit mode and the row holders read and change each bean's isSelected flag.
     */
    List<GiftsListsInfo.GiftBean> giftBeanList = new ArrayList<>();
    /**
     * Ids of gifts ticked for deletion, kept in step with each bean's isSelected. Its size feeds
     * the "已选择N个" counter and is compared with giftBeanList's size to set the select-all box.
     */
    private List<String> deleteId = new ArrayList<>();
    /**
     * Grid adapter. The code refills it with clear() and then addAll(giftBeanList) whenever
     * isEditMode or the selection flags change, so every row is bound again through
     * GiftInfoViewHolder.setData.
     */
    private RecyclerArrayAdapter<GiftsListsInfo.GiftBean> giftlistAdapter;
    //是否是编辑状态
    private boolean isEditMode = false;
    //是否点击全选
    private boolean isCheckAll = false;
    /**
     * Prefix for the tag images drawn on gift cells, read in initView; when it is empty, setData
     * shows no tag.
     */
    static String baseurl = "";
    //定制礼物模式：礼物合集
    public static final String GIFTMODE_SYSTEM = "system";
    //定制礼物模式：个人定制
    public static final String GIFTMODE_CUSTOM = "custom";
    //个人定制的请求码
    public static final int CHOOSE_SELFPIC = 10010;
    //礼物库的请求码
    public static final int CHOOSE_STOREPIC = 10011;
    /**
     * Issues the list and delete requests; results come back through ReqCallback onSuccess or
     * onFail.
     */
    GiftsService giftsService = new GiftsService();

    public PersonalTailorGiftActivity() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personaltailor;
    }

    @Override
    protected boolean hasTitleBar() {
        // False because the layout carries its own title bar (rl_titlebar) with the back, delete
        // and cancel controls.
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        // Static and read again on every initView; the row holders build tag URLs from it.
        baseurl = new SPUtil("sys_setting").getString("gifttag_url");
        String tailorUrl = new SPUtil("sys_setting").getString("tailorgift_url", "");
        // Every row uses GiftInfoViewHolder; viewType is ignored.
        giftlistAdapter = new RecyclerArrayAdapter<GiftsListsInfo.GiftBean>(this) {
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new GiftInfoViewHolder(parent);
            }
        };
        //默认没有礼物
        llGiftlist.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        // Loads the explanation image without the memory cache and keeps only the decoded resource
        // on disk.
        GlideInstance.with(this).load(tailorUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().into(ivGiftexplain);
        ivGiftexplain.setVisibility(View.VISIBLE);
        rlAddtailorgift.setVisibility(View.VISIBLE);
        //礼物列表
        giftrecycleyview.setAdapter(giftlistAdapter);
        // Four columns; the decoration is given the same span count of 4 so its spacing matches
        // the grid.
        giftrecycleyview.setLayoutManager(new GridLayoutManager(this, 4));
        giftrecycleyview.addItemDecoration(new GridSpacingItemDecoration(4, 20, true));

        //全选按钮监听
        cbSelectcount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the whole selection: when every gift is already selected, unselect all
                // of them; otherwise select all of them.
                if (isCheckAll) {
                    isCheckAll = false;

                    cbSelectcount.setChecked(false);
                    // Removing each id also clears ids that came from this list, and clear()
                    // followed by addAll() binds every row again so its checkbox shows the new
                    // isSelected.
                    if (giftBeanList.size() != 0) {
                        for (int i = 0; i < giftBeanList.size(); i++) {
                            deleteId.remove(giftBeanList.get(i).id);
                            giftBeanList.get(i).isSelected = false;
                        }
                        giftlistAdapter.clear();
                        giftlistAdapter.addAll(giftBeanList);
                    }
                } else {
                    isCheckAll = true;
                    // Cleared first so that adding every id leaves no duplicates: with 2 of 5
                    // gifts already ticked, deleteId ends with 5 entries, not 7.
                    deleteId.clear();
                    cbSelectcount.setChecked(true);
                    if (giftBeanList.size() != 0) {
                        for (int i = 0; i < giftBeanList.size(); i++) {
                            deleteId.add(giftBeanList.get(i).id);
                            giftBeanList.get(i).isSelected = true;
                        }
                        giftlistAdapter.clear();
                        giftlistAdapter.addAll(giftBeanList);
                    }
                }
                // The counter reads deleteId, so it shows 0 after unselect-all and the list size
                // after select-all.
                tvSelectcount.setText("已选择" + deleteId.size() + "个");
            }
        });
    }

    @Override
    protected void initData() {
        // Both are emptied before the request so a reload, such as the one from refreshTailorGift,
        // does not append to old rows. The grid stays empty until a callback fills it.
        giftBeanList.clear();
        giftlistAdapter.clear();
        //获取定制礼物数据
        giftsService.getGiftsListByMode2("", GIFTMODE_CUSTOM, "", "","", new ReqCallback<GiftsListsInfo>() {
            @Override
            public void onSuccess(GiftsListsInfo result) {
                // A null result shows the empty state instead of the grid.
                if (result != null) {
                    setGiftData(result);
                } else {
                    noGifts();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Fallback: reuses the JSON cached under the list endpoint key followed by
                // "custom". If there is no cached JSON, neither setGiftData nor noGifts runs and
                // the page keeps its current visibility.
                String cacheJson = new SPUtil("michat_systemsetting").getString(HttpApi.Gift.GET_GIFTS_LIST_BYMODE + GIFTMODE_CUSTOM, "");
                if (!StringUtil.isEmpty(cacheJson)) {
                    GiftsListsInfo gitfBeanList = GiftsListsInfo.PaseJsonData(cacheJson);
                    if (gitfBeanList != null) {
                        setGiftData(gitfBeanList);
                    } else {
                        noGifts();
                    }
                }
            }
        });
    }

    //设置数据
    private void setGiftData(GiftsListsInfo result) {
        // Logs the whole result as JSON at error level.
        Log.e("TAG", new Gson().toJson(result));
        try {
            // allgifts maps keys to gift lists. The loop keeps only the list of the last entry it
            // visits, so with a single entry, that entry's list becomes giftBeanList.
            Set<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> entrySet = result.allgifts.entrySet();
            for (Iterator<Map.Entry<String, List<GiftsListsInfo.GiftBean>>> iterator = entrySet.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, List<GiftsListsInfo.GiftBean>> next = iterator.next();
                giftBeanList = next.getValue();
            }
            // Both a null list and an empty list lead to the empty state.
            if (giftBeanList == null || giftBeanList.size() == 0) {
                noGifts();
            } else {
                // Non-empty list: restores the normal title bar, hides the delete bar, shows the
                // grid and delete button, keeps the add row and hides the explanation image.
                tvCancle.setVisibility(View.GONE);
                ivTopback.setVisibility(View.VISIBLE);
                rlDeletestate.setVisibility(View.GONE);
                llGiftlist.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                rlAddtailorgift.setVisibility(View.VISIBLE);
                ivGiftexplain.setVisibility(View.GONE);
                // The adapter was cleared in initData, so this is the only fill for each load.
                giftlistAdapter.addAll(giftBeanList);
            }
        } catch (Exception e) {
            // Any exception here, such as one from a null allgifts, also falls back to the empty
            // state.
            noGifts();
        }

    }


    //没有数据
    public void noGifts() {
        // Same title-bar reset as the non-empty case, but it hides the grid and delete button and
        // shows the explanation image.
        tvCancle.setVisibility(View.GONE);
        ivTopback.setVisibility(View.VISIBLE);
        rlDeletestate.setVisibility(View.GONE);
        llGiftlist.setVisibility(View.GONE);
        tvDelete.setVisibility(View.GONE);
        ivGiftexplain.setVisibility(View.VISIBLE);
        rlAddtailorgift.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole lifetime so that RefreshTailorGiftEvent, including
        // the one posted after a delete, reloads this list.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @OnClick({R.id.iv_topback, R.id.tv_delete, R.id.rl_addgift, R.id.tv_commitdelete, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_delete://删除
                // Edit mode opens only when there is at least one gift; the counter shows
                // deleteId's current size.
                if (giftBeanList.size() != 0) {
                    //重置删除总数
                    tvSelectcount.setText("已选择" + deleteId.size() + "个");
                    tvCancle.setVisibility(View.VISIBLE);
                    ivTopback.setVisibility(View.GONE);
                    tvDelete.setVisibility(View.GONE);
                    // isEditMode must be true before the rebind below, because setData reads it to
                    // show checkboxes and attach selection listeners.
                    isEditMode = true;
                    rlDeletestate.setVisibility(View.VISIBLE);
                    rlAddtailorgift.setVisibility(View.GONE);
                    giftlistAdapter.clear();
                    giftlistAdapter.addAll(giftBeanList);
                }
                break;
            case R.id.rl_addgift://添加新礼物
                // Case 1 is wired to the custom-picture branch and case 2 to the gift-library
                // branch, in the same order the sheet items are added below.
                ActionSheetDialog.OnSheetItemClickListener clickListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1://自定义
                                // The picked picture comes back to onActivityResult under
                                // CHOOSE_SELFPIC.
                                PictureSelectorUtil.TakePictureForTailorGift(PersonalTailorGiftActivity.this, CHOOSE_SELFPIC);

                                break;

                            case 2://现有礼物库
                                Intent giftLibIntent = new Intent(PersonalTailorGiftActivity.this, ChooseGiftPicActivity.class);
                                // onActivityResult expects giftBeanId, giftBeanName, giftBeanPrice
                                // and giftBeanUrl extras in the result.
                                startActivityForResult(giftLibIntent, CHOOSE_STOREPIC);
                                break;
                        }
                    }
                };
                new ActionSheetDialog(PersonalTailorGiftActivity.this).builder()
                        .setCancelable(false).setCanceledOnTouchOutside(true)
                        .setCancelText(getResourceString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.customize_picture), ActionSheetDialog.SheetItemColor.Blue, clickListener)
                        .addSheetItem(getResourceString(R.string.customize_existing_gift), ActionSheetDialog.SheetItemColor.Blue, clickListener)
                        .show();

                break;
            case R.id.tv_commitdelete://确定删除
                // No request is sent when no gift is ticked.
                if (deleteId.size() != 0) {
                    giftsService.deleteCustomGift(deleteId, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // Only the selection state is reset here. The posted
                            // RefreshTailorGiftEvent reaches refreshTailorGift, and its initData
                            // reload calls setGiftData or noGifts, which hide the delete bar and
                            // rebuild the grid without checkboxes.
                            isEditMode = false;
                            deleteId.clear();
                            ToastUtil.showShortToastCenter(result);
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            // On failure, edit mode and the selection stay as they were, so the
                            // delete can be tried again.
                            ToastUtil.showShortToastCenter(msg);
                        }
                    });
                }
                break;
            case R.id.tv_cancle://取消删除
                // Leaves edit mode: clears the selection and the select-all state, restores the
                // normal title bar, then unticks every bean and binds the rows again without
                // checkboxes.
                deleteId.clear();
                giftlistAdapter.clear();
                isEditMode = false;
                cbSelectcount.setChecked(false);
                isCheckAll = false;
                tvCancle.setVisibility(View.GONE);
                ivTopback.setVisibility(View.VISIBLE);
                tvDelete.setVisibility(View.VISIBLE);
                rlDeletestate.setVisibility(View.GONE);
                rlAddtailorgift.setVisibility(View.VISIBLE);

                // Resets isSelected on each bean so the next edit session starts with nothing
                // ticked.
                for (int i = 0; i < giftBeanList.size(); i++) {
                    deleteId.remove(giftBeanList.get(i).id);
                    giftBeanList.get(i).isSelected = false;
                }
                giftlistAdapter.addAll(giftBeanList);

                break;
            default:
                break;

        }
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshTailorGift(RefreshTailorGiftEvent event) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip this check
        // and always reload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        // Reloads from the server, or from the cache if the request fails.
        initData();
    }


    /**
     * Grid cell for one gift. As an inner class, it reads and changes the activity's isEditMode,
     * deleteId, giftBeanList and select-all views directly.
     */
    public class GiftInfoViewHolder extends BaseViewHolder<GiftsListsInfo.GiftBean> {

        /**
         * Each field carries a Butter Knife annotation and is also looked up with $ in its
         * initializer. Initializers run after super(parent, R.layout.item_tailorgift) returns, so
         * $ searches the item layout.
         */
        @BindView(R.id.rl_tailorgiftitem)
        RelativeLayout rlTailorgiftitem = (RelativeLayout) $(R.id.rl_tailorgiftitem);
        @BindView(R.id.iv_gift)
        RoundImageView ivGift = (RoundImageView) $(R.id.iv_gift);
        @BindView(R.id.iv_newgift)
        ImageView ivNewgift = (ImageView) $(R.id.iv_newgift);
        @BindView(R.id.cb_isselected)
        CheckBox cbIsselected = (CheckBox) $(R.id.cb_isselected);
        @BindView(R.id.tv_giftname)
        TextView tvGiftname = (TextView) $(R.id.tv_giftname);
        @BindView(R.id.tv_giftprice)
        TextView tvGiftprice = (TextView) $(R.id.tv_giftprice);

        public GiftInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_tailorgift);
        }


        @Override
        public void setData(final GiftsListsInfo.GiftBean giftBean) {
            super.setData(giftBean);
            //礼物是否是新的标签的处理
            if (StringUtil.isEmpty(giftBean.mark) || giftBean.mark.equals("0")) {
                ivNewgift.setVisibility(View.GONE);
            } else {
                String markurl = "";
                // Without a baseurl, markurl stays empty and the tag is hidden instead of loading
                // a bare file name.
                if (!StringUtil.isEmpty(baseurl)) {
                    markurl = baseurl + giftBean.mark + ".png";
                }
                if (!StringUtil.isEmpty(markurl)) {
                    GlideInstance.with(ivNewgift.getContext()).load(markurl).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)
                            .into(ivNewgift);
                    ivNewgift.setVisibility(View.VISIBLE);
                } else {
                    ivNewgift.setVisibility(View.GONE);
                }
            }
            //礼物名、礼物价格、礼物图
            if (!StringUtil.isEmpty(giftBean.name)) {
                tvGiftname.setText(giftBean.name);
            }
            if (!StringUtil.isEmpty(giftBean.price)) {
                tvGiftprice.setText(giftBean.price);
            }
            // A failed load shows recycleview_giftsenpty; an empty url leaves the image unchanged.
            if (!StringUtil.isEmpty(giftBean.url)) {
                GlideInstance.with(getContext()).load(giftBean.url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate().error(R.mipmap.recycleview_giftsenpty).into(ivGift);
            }
            //判断是什么状态下的礼物图
            if (isEditMode) {
                // Edit mode: the checkbox mirrors the bean's flag. The same listener on the whole
                // cell and on the checkbox toggles that flag and deleteId together.
                cbIsselected.setChecked(giftBean.isSelected);
                cbIsselected.setVisibility(View.VISIBLE);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (giftBean.isSelected) {//取消选择礼物
                            giftBean.isSelected = false;
                            cbIsselected.setChecked(false);
                            deleteId.remove(giftBean.id);
                        } else {//选择礼物
                            giftBean.isSelected = true;
                            cbIsselected.setChecked(true);
                            deleteId.add(giftBean.id);
                        }
                        // Select-all follows the counts: with 3 of 3 gifts ticked it is checked,
                        // and unticking one (2 of 3) clears it.
                        if (deleteId.size() == giftBeanList.size()) {//全部选择
                            cbSelectcount.setChecked(true);
                            isCheckAll = true;

                        } else {//不是全部选择
                            cbSelectcount.setChecked(false);
                            isCheckAll = false;
                        }
                        tvSelectcount.setText("已选择" + deleteId.size() + "个");
                    }
                };
                rlTailorgiftitem.setOnClickListener(onClickListener);
                cbIsselected.setOnClickListener(onClickListener);
            } else {
                // Normal mode: hides the checkbox and replaces the cell listener, so a tap opens
                // the compile screen instead of toggling selection.
                cbIsselected.setVisibility(View.GONE);
                rlTailorgiftitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the bean at the holder's current position in the adapter, not the
                        // bean passed to setData.
                        GiftsListsInfo.GiftBean data = giftlistAdapter.getAllData().get(getPosition());
                        //点击item启动制作礼物页面
                        int giftId = Integer.valueOf(data.id); //礼物id
                        int giftPrice = Integer.valueOf(data.price);//礼物价格
                        // Passes CHOOSE_STOREPIC and GIFTMODE_CUSTOM along with the gift's own id,
                        // price, name and url.
                        HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, CHOOSE_STOREPIC, giftPrice, giftId, data.name, data.url, GIFTMODE_CUSTOM);
                    }
                });
            }

        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_SELFPIC://自定义 相机回调数据
                    // When at least one picture is returned, only the first is used.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() != 0) {
                        // Uses the compressed file when the selector compressed the picture, and
                        // the cropped file otherwise.
                        String giftUrl = selectList.get(0).isCompressed() ? selectList.get(0).getCompressPath() : selectList.get(0).getCutPath();
                        // A new custom gift has no id or price yet, so -1 and 0 are passed.
                        HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, CHOOSE_SELFPIC, 0, -1, "", giftUrl, GIFTMODE_CUSTOM);// 跳转 传递图片过去
                    }
                    break;
                case CHOOSE_STOREPIC://礼物库
                    // data must be non-null. Price and id pass through Integer.valueOf, so both
                    // extras must be integer strings.
                    String giftBeanId = data.getStringExtra("giftBeanId");
                    String giftBeanName = data.getStringExtra("giftBeanName");
                    String giftBeanPrice = data.getStringExtra("giftBeanPrice");
                    String giftBeanUrl = data.getStringExtra("giftBeanUrl");
                    // Library gifts are forwarded in GIFTMODE_SYSTEM, unlike the custom-picture
                    // path.
                    HomeIntentManager.navtoTailorGiftCompileActivity(PersonalTailorGiftActivity.this, CHOOSE_STOREPIC, Integer.valueOf(giftBeanPrice), Integer.valueOf(giftBeanId), giftBeanName, giftBeanUrl, GIFTMODE_SYSTEM);// 跳转 传递图片过去
                    break;
            }
        }
    }


}
