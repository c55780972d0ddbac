/*
 * Lets the user build a custom gift by picking a picture (a camera photo or an existing system
 * gift's image), typing a name of at most 12 GB18030 bytes and choosing a price, then sends it
 * through GiftsService. getIntentData reads the starting values, and initView then installs the
 * name filter, builds the price lists and shows the picture, price and name. Price options come
 * from the "giftprice" JSON in the "michat_systemsetting" preferences, or else from the
 * UserConstants defaults. They are kept in two parallel static lists. Picture changes arrive in
 * onActivityResult under request codes 10010 and 10011, which also set giftmode and decide which
 * addCustomGift overload the submit button uses.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.chat.ui.keyboard.utils.EmoticonsKeyboardUtils;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.common.utils.GlideInstance;
import com.lanlanix.youtan.common.utils.PictureSelectorUtil;
import com.lanlanix.youtan.home.event.RefreshTailorGiftEvent;
import com.lanlanix.youtan.home.service.GiftsService;
import com.lanlanix.youtan.personal.constants.UserConstants;
import com.lanlanix.youtan.utils.FileUtil;
import com.lanlanix.youtan.utils.NoDoubleClickUtils;
import com.lanlanix.youtan.utils.SPUtil;
import com.lanlanix.youtan.utils.StringUtil;
import com.lanlanix.youtan.utils.ToastUtil;
import com.mm.framework.actionsheet.ActionSheetDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 编辑自定义礼物
 */
public class TailorGiftCompileActivity extends MichatBaseActivity {

    @BindView(R.id.iv_topback)
    ImageView ivTopback;
    @BindView(R.id.tv_centertitle)
    TextView tvCentertitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_giftpic)
    ImageView ivGiftpic;
    @BindView(R.id.addgiftpic)
    ImageView addgiftpic;
    @BindView(R.id.et_giftname)
    EditText etGiftname;
    @BindView(R.id.iv_cleangiftname)
    ImageView ivCleangiftname;
    @BindView(R.id.tv_giftprice)
    TextView tvGiftprice;
    @BindView(R.id.ll_giftprice)
    LinearLayout llGiftprice;
    @BindView(R.id.ll_giftbackgroud)
    LinearLayout llGiftbackgroud;
    /**
     * 礼物价格Key
     */
    static List<Integer> giftPriceKey = new ArrayList<>();
    /**
     * 礼物价格Value
     */
    static List<String> giftPriceValue = new ArrayList<>();
    LinkedHashMap<String, String> priceMap = new LinkedHashMap<>();
    //选择图片类型
    int tailorGiftType;
    //默认使用系统礼物的图片
    File giftPicFile;
    String giftUrl, giftName, giftmode;
    int giftid, giftPrice;

    /**
     * Each instance makes its own service object; the submit calls go through it.
     */
    GiftsService giftService = new GiftsService();

    /**
     * Missing extras fall back to 0 for the type and price, -1 for the gift id, and null for the
     * strings.
     */
    @Override
    protected void getIntentData() {
        tailorGiftType = getIntent().getIntExtra("tailorGift", 0);
        giftPrice = getIntent().getIntExtra("giftPrice", 0);
        giftid = getIntent().getIntExtra("giftId", -1);
        giftName = getIntent().getStringExtra("giftName");
        giftUrl = getIntent().getStringExtra("giftUrl");
        giftmode = getIntent().getStringExtra("giftmode");
    }

    /**
     * Order matters: the filter is installed before setGiftName so the initial name passes through
     * it, and PaseGiftPriceJson runs before setGiftPrice because it may raise giftPrice to the
     * first allowed key.
     */
    @Override
    protected void initView() {
        setImmersive(getResources().getColor(R.color.title_bg), true);
        setGiftNameParame();
        PaseGiftPriceJson();
        setGiftPic();
        setGiftPrice();
        setGiftName();

    }

    /**
     * TextView.setText runs the input filters, so a name over 12 GB18030 bytes is rejected whole
     * and the field ends up empty. The min then keeps the cursor index within the text actually
     * shown: for a 20-byte name, the text length is 0 and the selection is 0.
     */
    private void setGiftName() {
        if (!StringUtil.isEmpty(giftName)) {
            etGiftname.setText(giftName);
            etGiftname.setSelection(Math.min(giftName.trim().length(), etGiftname.getText().length()));
        } else {
            etGiftname.setText("");
        }
    }


    /**
     * A price of 0 leaves the price text as the layout sets it.
     */
    private void setGiftPrice() {
        if (giftPrice != 0) {
            tvGiftprice.setText(giftPrice + "");
        }
    }

    /**
     * Loads the picture that matches tailorGiftType into ivGiftpic. The memory cache is skipped,
     * and only the decoded and transformed resource is cached on disk. Failed loads fall back to
     * the empty-gift image.
     */
    private void setGiftPic() {
        if (tailorGiftType == 10010) {
            // Keeping the File here is what makes the submit button use the upload overload.
            giftPicFile = FileUtil.getFileByPath(giftUrl);
            GlideInstance.with(TailorGiftCompileActivity.this)
                    .load(giftPicFile)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(ivGiftpic);
        } else if (tailorGiftType == 10011) {
            GlideInstance.with(TailorGiftCompileActivity.this)
                    .load(giftUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .error(R.mipmap.recycleview_giftsenpty)
                    .into(ivGiftpic);
        } else {
            GlideInstance.with(TailorGiftCompileActivity.this)
                    .load(R.mipmap.recycleview_giftsenpty)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .dontAnimate()
                    .into(ivGiftpic);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_tailorgiftcompile;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves every clickable view. The debounce keyed by view id drops a repeated
     * click on the same view.
     */
    @OnClick({R.id.ll_giftprice, R.id.tv_giftprice, R.id.ll_giftbackgroud, R.id.iv_topback, R.id.tv_right, R.id.addgiftpic, R.id.iv_cleangiftname})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_right:
                //自定义礼物
                giftName = etGiftname.getText().toString().trim();
                if (StringUtil.isEmpty(giftName)) {
                    ToastUtil.showShortToastCenter(getResourceString(R.string.edit_gift_name));
                    return;
                }
                // A camera picture is uploaded as a file. After a system gift is picked,
                // giftPicFile is null and only mode, name, price and id are sent. Both paths
                // handle the result the same way.
                if (giftPicFile != null) {
                    giftService.addCustomGift(giftmode, giftName, giftPrice, giftid, giftPicFile, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            // The event lets subscribers reload their custom gift lists; the
                            // activity closes only on success, so a failure leaves the form open
                            // for another try.
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                            ToastUtil.showShortToastCenter(data);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtil.showShortToastCenter(errMsg);
                        }
                    });
                } else {
                    giftService.addCustomGift(giftmode, giftName, giftPrice, giftid, new ReqCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            EventBus.getDefault().post(new RefreshTailorGiftEvent());
                            ToastUtil.showShortToastCenter(data);
                            finish();
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ToastUtil.showShortToastCenter(errMsg);
                        }
                    });
                }
                break;
            case R.id.iv_cleangiftname:
                //清空礼物名称
                etGiftname.setText("");
                break;
            case R.id.tv_giftprice:
            case R.id.ll_giftprice:
                // With no price options there is nothing to pick, so the picker is not shown.
                if (giftPriceValue.size() == 0) {
                    ToastUtil.showShortToastCenter("");
                    return;
                }
                OptionPicker picker = (OptionPicker) AppConstants.setPickerConfig(new OptionPicker(this, giftPriceValue));
                picker.setCycleDisable(true);//禁用循环
                // Each opening starts at the first option, not at the price currently shown.
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picker index selects from giftPriceKey, so the number shown and
                        // stored comes from the key list while the picker displays the matching
                        // giftPriceValue label.
                        tvGiftprice.setText(String.valueOf(giftPriceKey.get(index)));
                        giftPrice = giftPriceKey.get(index);
                    }
                });
                picker.show();
                break;
            case R.id.ll_giftbackgroud:
                //空白区域，关闭键盘事件
                EmoticonsKeyboardUtils.closeSoftKeyboard(this);
                break;
            case R.id.addgiftpic:
                ActionSheetDialog.OnSheetItemClickListener sheetListener = new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1://拍照
                                PictureSelectorUtil.TakePictureForTailorGift(TailorGiftCompileActivity.this, 10010);
                                break;
                            case 2://选择系统礼物
                                Intent intent = new Intent(TailorGiftCompileActivity.this, ChooseGiftPicActivity.class);
                                startActivityForResult(intent, 10011);
                                break;
                        }
                    }
                };
                new ActionSheetDialog(this).builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .setCancelText(getResourceString(R.string.cancel))
                        .addSheetItem(getResourceString(R.string.customize_picture), ActionSheetDialog.SheetItemColor.Blue,
                                sheetListener)
                        .addSheetItem(getResourceString(R.string.customize_existing_gift), ActionSheetDialog.SheetItemColor.Blue,
                                sheetListener).show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave every field unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10011://选择礼物
                // The chosen system gift replaces name, picture and mode at once; the display
                // setters at the end redraw all three.
                giftName = data.getStringExtra("giftBeanName");
                //更换礼物，若所选礼物价格大于当前价格，则更新价格列表
                int newGiftPrice = Integer.valueOf(data.getStringExtra("giftBeanPrice"));
                // The price can only go up. Example: the current price is 20 and a 50 gift is
                // chosen, so giftPrice becomes 50 and the lists are rebuilt with keys of at least
                // 50, which also resets giftPrice to the first such key. If a 10 gift is chosen
                // instead, the lists and the price of 20 stay.
                if (newGiftPrice > giftPrice) {
                    giftPrice = newGiftPrice;
                    PaseGiftPriceJson();
                }
                giftUrl = data.getStringExtra("giftBeanUrl");
                giftmode = "system";
                tailorGiftType = 10011;
                // Clearing the file switches the submit to the overload without an upload.
                giftPicFile = null;
                setGiftPic();
                setGiftPrice();
                setGiftName();
                break;
            case 10010:
                tailorGiftType = 10010;
                giftmode = "custom";
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                // The compressed path wins over the crop path. If the result list is empty,
                // giftUrl keeps its previous value and setGiftPic reloads that.
                if (obtainMultipleResult.size() != 0) {
                    if (obtainMultipleResult.get(0).isCompressed()) {
                        giftUrl = obtainMultipleResult.get(0).getCompressPath();
                    } else {
                        giftUrl = obtainMultipleResult.get(0).getCutPath();
                    }
                }
                setGiftPic();
                break;
        }
    }


    /**
     * Rebuilds the two price lists from the stored JSON, whose keys are prices and whose values
     * are labels. Only keys at or above the current giftPrice are kept, in the order the JSON
     * object yields its keys, and giftPrice is then set to the first kept key. Example: with
     * giftPrice 50 and keys "10", "50", "100", the lists become [50, 100] and giftPrice becomes
     * 50. If no key qualifies, the lists stay empty and giftPrice is unchanged.
     */
    public void PaseGiftPriceJson() {
        String gifts2 = new SPUtil("michat_systemsetting").getString("giftprice");
        if (!StringUtil.isEmpty(gifts2)) {
            giftPriceKey.clear();
            giftPriceValue.clear();
            JSONObject mJson;
            try {
                mJson = new JSONObject(gifts2);
                Iterator<String> it = mJson.keys();
                ArrayList<String> mlist = new ArrayList<>();
                while (it.hasNext()) {
                    String ob = it.next();
                    // A non-numeric key throws here and is handled by the catch below like any
                    // other parse failure.
                    if (Integer.valueOf(ob) >= giftPrice) {
                        mlist.add(ob);
                        giftPriceKey.add(Integer.valueOf(ob));
                    }
                }
                // The labels are read in a second pass over the kept keys so that each label sits
                // at the same index as its key.
                for (int i = 0; i < mlist.size(); i++) {
                    String value = mJson.optString(mlist.get(i));
                    giftPriceValue.add(value);
                }
                //设置初始价格
                if (giftPriceKey.size() != 0) {
                    giftPrice = giftPriceKey.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                //json解析失败，使用默认值
                for (int i = 0; i < UserConstants.GIFTPRICE_KEY.length; i++) {
                    giftPriceKey.add(i, Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]));
                    giftPriceValue.add(UserConstants.GIFTPRICE_VALUE[i]);
                }
                if (giftPriceKey.size() != 0) {
                    giftPrice = giftPriceKey.get(0);
                }
            }
        } else {
            //未获取到赋值信息，使用默认值
            giftPriceKey.clear();
            giftPriceValue.clear();
            // With no stored JSON, the defaults are filtered the same way as the JSON keys and
            // giftPrice moves to the first remaining key.
            for (int i = 0; i < UserConstants.GIFTPRICE_KEY.length; i++) {
                int key = Integer.valueOf(UserConstants.GIFTPRICE_KEY[i]);
                if (key >= giftPrice) {
                    giftPriceKey.add(key);
                    giftPriceValue.add(UserConstants.GIFTPRICE_VALUE[i]);
                }
            }
            if (giftPriceKey.size() != 0) {
                giftPrice = giftPriceKey.get(0);
            }
        }
    }


    /**
     * 限制礼物名称按 GB18030 编码不超过 12 个字节
     */
    InputFilter inputFilter = new InputFilter() {

        // The check compares the byte total of the whole current text plus the new input against
        // 12. In GB18030 an ASCII character is one byte and a Chinese character is two. Example:
        // five Chinese characters (10 bytes) plus "ab" (2 bytes) make 12 and are accepted, while a
        // sixth Chinese character would make 12 and is accepted, but a seventh (14) is refused.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                if (dest.toString().getBytes("GB18030").length + source.toString().getBytes("GB18030").length > 12) {
                    return ""; //表示拒绝输入
                }
                // 删除时去掉整个被删除区间
                if (source.length() < 1) {
                    if (dend - dstart >= 1) {
                        return "";
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the charset is missing, every input is refused.
                return "";
            } // 表示可以输入
            return source;
        }
    };

    private void setGiftNameParame() {
        // setFilters replaces the whole filter array, so any filters set in the layout no longer
        // apply to this field.
        etGiftname.setFilters(new InputFilter[]{inputFilter});
        etGiftname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //设置礼物名称清除按钮隐藏显示
                if (TextUtils.isEmpty(etGiftname.getText())) {
                    ivCleangiftname.setVisibility(View.GONE);
                } else {
                    ivCleangiftname.setVisibility(View.VISIBLE);
                }
                etGiftname.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
