/*
 * Shows an editable profile form in one list adapter: a header with the avatar picker, six text
 * rows, and a footer submit button. The stored user fills the rows at start. Each row's watcher
 * writes edits back into its UiItem, while the birthday and area rows are filled by a date dialog
 * and a city picker instead of typing. Picking a photo uploads it at once and keeps the returned
 * URL in filePath. Submit checks the rows, copies them and filePath into mUserInfo and posts them;
 * on success it saves the user locally, broadcasts a refresh event and closes.
 */
package com.quatetia.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatetia.base.BaseActivity;
import com.quatetia.base.BaseResult;
import com.quatetia.base.DebugData;
import com.quatetia.entity.EventMessage;
import com.quatetia.entity.ImageUpLoad;
import com.quatetia.entity.UiItem;
import com.quatetia.entity.UserInfo;
import com.quatetia.utils.BitmapUtils;
import com.quatetia.utils.SharedPreferencesUtil;
import com.quatetia.wight.NiceImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanlanix.youtan.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录后个人中心设置
 * */

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ui_recycler)
    RecyclerView mRecycler;
    /**
     * Holds the header, the six data rows and the footer, so data row i sits at adapter position i
     * + 1.
     */
    private UserInfoAdapter mAdapter;
    /**
     * Rebuilt each time the area row is bound, and tied to that row's EditText.
     */
    private CityPickerView mCityPickerView;
    /**
     * Avatar view in the header; it is null until addRecyclerViewHeader runs.
     */
    private NiceImageView userPic;
    /**
     * Local path of the last picked image, read by upLoadFile.
     */
    private String path = "";
    /**
     * Avatar URL sent on submit: it starts as the stored headpho and is replaced only by a
     * successful upload.
     */
    private String filePath = "";
    /**
     * Initial date for the birthday dialog, taken once when the activity is created and not moved
     * by later picks.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Null when no user is stored; the rows then stay empty and submit is refused.
     */
    private UserInfo mUserInfo;

    /**
     * Launcher that needs no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void main() {
        showTitle("基本资料");
        mRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The adapter must exist before addRecyclerViewHeader, which attaches the header and
        // footer to it.
        mAdapter = new UserInfoAdapter(new ArrayList<>());
        mRecycler.setAdapter(mAdapter);
        addRecyclerViewHeader();
    }

    private void addRecyclerViewHeader() {
        // Inflated without a parent; the adapter attaches it as the header, which shifts every
        // data row down by one position.
        View view = getLayoutInflater().inflate(R.layout.debug_header_ui_layout, null);
        view.findViewById(R.id.select_photo).setOnClickListener(this);
        userPic = view.findViewById(R.id.user_pic);
        mAdapter.addHeaderView(view);

        View view1 = getLayoutInflater().inflate(R.layout.debug_footer_ui_layout, null);
        view1.findViewById(R.id.submit).setOnClickListener(this);
        mAdapter.addFooterView(view1);

        // Runs after the header is inflated, so userPic exists when the stored avatar is loaded
        // into it.
        initUserInfo();
    }

    /**
     * Rows from DebugData are in a fixed order (0 nickname, 1 birthday, 2 area, 3 work, 4 wc, 5
     * memotext), and savaUserInfo reads the same indices back.
     */
    private void initUserInfo() {
        mUserInfo = DebugData.getUserInfo();
        if (mUserInfo == null)
            return;
        filePath = mUserInfo.getHeadpho();
        onLoadImageGlide(mUserInfo.getHeadpho(), userPic);

        List<UiItem> data = DebugData.getUserInfoData();
        data.get(0).setEditValue(mUserInfo.getNickname());
        data.get(1).setEditValue(mUserInfo.getBirthday());
        data.get(2).setEditValue(mUserInfo.getArea());
        // The literal text "null" stored for work, wc or memotext is shown as an empty value, so
        // the row shows its hint; nickname, birthday and area are copied unchanged.
        if (mUserInfo.getWork().equals("null")) {
            data.get(3).setEditValue("");
        } else {
            data.get(3).setEditValue(mUserInfo.getWork());
        }
        if (mUserInfo.getWc().equals("null")) {
            data.get(4).setEditValue("");
        } else {
            data.get(4).setEditValue(mUserInfo.getWc());
        }
        if (mUserInfo.getMemotext().equals("null")) {
            data.get(5).setEditValue("");
        } else {
            data.get(5).setEditValue(mUserInfo.getMemotext());
        }

        // Rows are bound from these items, and savaUserInfo reads the edits back through
        // mAdapter.getData().
        mAdapter.setNewData(data);
    }

    @Override
    public void onClick(View v) {
        // The header's photo button and the footer's submit button share this listener.
        switch (v.getId()) {
            case R.id.select_photo:
                selectPhoto(1);
                break;
            case R.id.submit:
                // The dialog opens before validation; each exit of savaUserInfo, and the network
                // callback in setUserInfo, dismisses it.
                showDialog("正在提交...");
                savaUserInfo();
                break;
        }
    }


    /**
     * All six fields are required. Any empty one, or no stored user (no rows), closes the progress
     * dialog and aborts without touching mUserInfo or the network.
     */
    private void savaUserInfo() {
        List<UiItem> data = mAdapter.getData();
        if (mUserInfo == null) {
            dismissDialog();
            showToast("请完善信息后提交");
            return;
        }
        String e1 = data.get(0).getEditValue();
        String e2 = data.get(1).getEditValue();
        String e3 = data.get(2).getEditValue();
        String e4 = data.get(3).getEditValue();
        String e5 = data.get(4).getEditValue();
        String e6 = data.get(5).getEditValue();
        if (e1.isEmpty() || e2.isEmpty() || e3.isEmpty() || e4.isEmpty() || e5.isEmpty() || e6.isEmpty()) {
            dismissDialog();
            showToast("请完善信息后提交");
            return;
        }
        mUserInfo.setNickname(e1);
        mUserInfo.setBirthday(e2);
        mUserInfo.setArea(e3);
        mUserInfo.setMemotext(e6);
        // headpho gets filePath, which is the uploaded URL or, if no upload succeeded, the stored
        // one.
        mUserInfo.setHeadpho(filePath);
        mUserInfo.setWork(e4);
        mUserInfo.setWc(e5);

        setUserInfo();
    }

    private void setUserInfo() {
        // The same filePath is sent for all three avatar sizes.
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", mUserInfo.getNickname());
        map.put("birthday", mUserInfo.getBirthday());
        map.put("memotext", mUserInfo.getMemotext());
        map.put("area", mUserInfo.getArea());
        map.put("work", mUserInfo.getWork());
        map.put("wc", mUserInfo.getWc());
        map.put("headpho", filePath);
        map.put("midleheadpho", filePath);
        map.put("smallheadpho", filePath);
        // On success the updated user is saved as JSON under "user_info", a refresh_user_info
        // event is posted and the screen closes; on failure the returned text is shown as a toast.
        httpUtils.post("/user/set_user_info.php",map,(isSuccess, date, code) -> {
            dismissDialog();
            if(isSuccess){
                SharedPreferencesUtil.putData("user_info",new Gson().toJson(mUserInfo));
                EventBus.getDefault().post(new EventMessage("refresh_user_info",""));
                showToast("设置成功！");
                finish();
            }else{
                showToast(date);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one the photo button passes to selectPhoto.
            case 1:
                if (resultCode == RESULT_OK) {
                    showDialog("图片上传中...");
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        LocalMedia media = selectList.get(0);
                        // The compressed file is preferred, then the cropped one, then the
                        // original.
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else if (media.isCut()) {
                            path = media.getCutPath();
                        } else {
                            path = media.getPath();
                        }
                        Bitmap bitmap = BitmapUtils.getBitmap(path);
                        // The preview changes and the upload starts only if the file decodes to a
                        // bitmap.
                        if (bitmap != null) {
                            userPic.setImageBitmap(bitmap);
                            upLoadFile();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void upLoadFile() {
        if (path.isEmpty()) {
            dismissDialog();
            showToast("请选择一张图片资源");
            return;
        }
        // A failed upload carries a message rather than JSON, so it is not parsed; the dialog is
        // dismissed either way.
        httpUtils.upLoadRequest("/new_packet/up_file.php",new File(path),null,(isSuccess, date, code) -> {
            Type type = new TypeToken<BaseResult<ImageUpLoad>>() {
            }.getType();
            BaseResult<ImageUpLoad> result = isSuccess ? new Gson().fromJson(date, type) : null;
            ImageUpLoad imageUpLoad = result == null ? null : result.data;
            if (imageUpLoad != null) {
                // The URL is also stored under "user_pic"; if no URL comes back, filePath keeps
                // its earlier value and submit sends the old avatar.
                filePath = imageUpLoad.getImg_url();
                SharedPreferencesUtil.putData("user_pic", filePath);
            }
            dismissDialog();
        });
    }


    /**
     * Binds each UiItem to a titled EditText and keeps the item in step with the text.
     */
    private class UserInfoAdapter extends BaseQuickAdapter<UiItem, BaseViewHolder> {

        UserInfoAdapter(@Nullable List<UiItem> data) {
            super(R.layout.debug_item_ui_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UiItem item) {
            helper.setText(R.id.item_title, item.getTitle());
            EditText editText = helper.getView(R.id.item_edit);
            // The watcher of the item this row showed before is removed first, so setting this
            // item's value (or the user's typing) is not written into that other item; an empty
            // value also clears that item's text.
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
            if (item.getEditValue().isEmpty()) {
                editText.setText("");
                editText.setHint(item.getEditHint());
            } else {
                editText.setText(item.getEditValue());
            }

            // The header takes adapter position 0, so position 2 is data row 1 (birthday) and
            // position 3 is data row 2 (area).
            final int position = helper.getAdapterPosition();
            if (position == 2) {
                // Not focusable, so a tap opens no keyboard and the click listener shows a picker
                // instead.
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
            } else if (position == 3) {
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                initCityPicker(editText);
            } else {
                // Recycled views may have been made unfocusable by the picker rows, so every other
                // row turns focus back on.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
            }

            // The position is fixed at bind time; clicks on rows other than birthday and area do
            // nothing extra.
            editText.setOnClickListener(v -> {
                if (position == 2) {
                    showDatePickerDialog(UserInfoActivity.this, 2, editText, calendar);
                } else if (position == 3) {
                    mCityPickerView.showCityPicker();
                }
            });
            // Each bind adds one watcher, for this item, and keeps it in the view's tag for the
            // next bind to remove.
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Text set by the date and city pickers also passes through here, so picked
                    // values reach the item.
                    item.setEditValue(s.toString());
                }
            };
            editText.addTextChangedListener(watcher);
            editText.setTag(watcher);

        }
    }

    /**
     * 选择图片
     */
    public void selectPhoto(int code) {
        // Picks one image from the gallery with no camera and compression on; the result returns
        // to onActivityResult under the given request code.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .withAspectRatio(1, 1)// 裁剪比例
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪矩阵网格
                .openClickSound(false)//是否开启点击声音
                .cropCompressQuality(50)// 裁剪压缩质量
                .scaleEnabled(true)
                .forResult(code);
    }

    /**
     * 选择日期，最晚可选今天
     */
    public static void showDatePickerDialog(Activity a, int themeResId, final EditText tv, Calendar calendar) {
        // 直接创建一个DatePickerDialog对话框实例，并将它显示出来
        DatePickerDialog dialog = new DatePickerDialog(a, themeResId, (view, year, monthOfYear, dayOfMonth) -> {
            // 绑定监听器(How the parent is notified that the date is set.)
            tv.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
        }
                // 设置初始日期
                , calendar.get(Calendar.YEAR)
                , calendar.get(Calendar.MONTH)
                , calendar.get(Calendar.DAY_OF_MONTH));
        // Days after the current moment cannot be picked. The chosen date is written as
        // year-month-day with the zero-based month plus one and no zero padding, so month index 2
        // and day 5 end in "-3-5".
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        dialog.show();
    }

    // 城市选择
    private void initCityPicker(EditText editText) {
        // init loads all region data for the wheels before the picker is shown.
        mCityPickerView = new CityPickerView();
        //预先加载仿iOS滚轮实现的全部数据
        mCityPickerView.init(context);
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")//标题
                .build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Names are joined with no separator, and any null level is skipped, so a pick
                // with no district gives province plus city.
                StringBuilder sb = new StringBuilder();
                if (province != null) {
                    sb.append(province.getName());
                }
                if (city != null) {
                    sb.append(city.getName());
                }
                if (district != null) {
                    sb.append(district.getName());
                }

                // Setting the text fires the row's watcher, which stores the area in its UiItem.
                editText.setText(sb.toString());
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    protected int initLayout() {
        // Layout that holds the ui_recycler list bound to mRecycler.
        return R.layout.debug_activity_ui_layout;
    }
}
