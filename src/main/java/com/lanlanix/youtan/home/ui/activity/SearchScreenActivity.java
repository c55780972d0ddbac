/*
 * Collects search filters (user id text, an age range, a region and a marital-status choice) and
 * launches SearchResultActivity with them as Intent extras. Age and region come from two-level
 * PopupView pickers whose option lists are built off the main thread: age on ThreadManager's short
 * pool, region through GlobalTask. A progress dialog stays up until the picker opens. Picker
 * callbacks store the choices in the age and address fields, which stay null until chosen and
 * return to null on reset. Search refuses to start while no filter is set.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.MichatBaseActivity;
import com.lanlanix.youtan.common.share.ThreadManager;
import com.lanlanix.youtan.home.entity.CityBean;
import com.lanlanix.youtan.personal.model.GlobalBean;
import com.lanlanix.youtan.personal.model.GlobalTask;
import com.lanlanix.youtan.personal.ui.widget.PopupView;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索筛选页面
 */
public class SearchScreenActivity extends MichatBaseActivity {

    @BindView(R.id.radio_marital_status_item1)
    RadioButton radioMaritalStatusItem1;
    @BindView(R.id.radio_marital_status_item2)
    RadioButton radioMaritalStatusItem2;
    @BindView(R.id.radio_marital_status_item3)
    RadioButton radioMaritalStatusItem3;
    @BindView(R.id.radio_marital_status)
    RadioGroup radioMaritalStatus;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.tv_select_age)
    TextView tvSelectAge;
    @BindView(R.id.edit_user_id)
    EditText editUserId;
    @BindView(R.id.clear_edit_view)
    View clearEditView;

    /**
     * Age range as "min:max" without the 岁 suffix, for example "25:30". null means no age has been
     * chosen.
     */
    private String age = null;
    /**
     * Region as "area city" from the address picker, or "海外" followed by a country name. null
     * means no region has been chosen.
     */
    String address = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_screen;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();

        // Opens the keyboard on the user-id field after 400 ms. The null check covers the field
        // having been cleared by unbind before the delay ends.
        ThreadManager.postDelayed(() -> {
            if (editUserId != null) {
                KeyboardUtils.showSoftInput(editUserId);
            }
        }, 400);

        clearEditView.setVisibility(View.GONE);
        editUserId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Shows the clear button only while the field has text. setText("") from reset or from
            // the clear button also passes through here, which hides the button.
            @Override
            public void afterTextChanged(Editable s) {
                if (editUserId.length() == 0) {
                    clearEditView.setVisibility(View.GONE);
                } else {
                    clearEditView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.back_view, R.id.tv_reset, R.id.tv_search,
            R.id.item_select_address, R.id.item_select_age, R.id.close_view, R.id.root_view, R.id.clear_edit_view})
    public void onViewClicked(View view) {
        // Every handled click hides the keyboard first. root_view has no case, so tapping the
        // background only dismisses the keyboard.
        KeyboardUtils.hideSoftInput(view);
        switch (view.getId()) {
            case R.id.back_view:
            case R.id.close_view:
                finish();
                // Passing 0, 0 suppresses the closing animation.
                overridePendingTransition(0, 0);
                break;
            case R.id.item_select_address:
                selectAddress();
                break;
            case R.id.item_select_age:
                selectAge();
                break;
            case R.id.tv_reset:
                // Reset returns every filter to its unset state, so the empty-filter check on
                // search applies again. The labels go back to their placeholder text.
                radioMaritalStatus.clearCheck();
                age = null;
                address = null;
                tvSelectAddress.setText("选择地区");
                tvSelectAge.setText("选择年龄");
                editUserId.setText("");
                break;
            case R.id.tv_search:

                // getCheckedRadioButtonId returns -1 when no status is checked, and that counts as
                // an unset filter.
                int selectMarriedId = radioMaritalStatus.getCheckedRadioButtonId();
                if (editUserId.length() == 0 && age == null && address == null && selectMarriedId == -1) {
                    ToastUtil.showShortToastCenter("请选择搜索条件");
                    return;
                }

                // Maps the radio buttons to request codes: item1 sends "2", item2 sends "1" and
                // item3 sends "3". With none checked, married stays "".
                String married = "";
                if (selectMarriedId != -1) {
                    if (selectMarriedId == radioMaritalStatusItem1.getId()) {
                        married = "2";
                    } else if (selectMarriedId == radioMaritalStatusItem2.getId()) {
                        married = "1";
                    } else if (selectMarriedId == radioMaritalStatusItem3.getId()) {
                        married = "3";
                    }
                }

                Intent intent = new Intent(this, SearchResultActivity.class);
                intent.putExtra("userid", editUserId.getText().toString());
                // age and address may be null here; SearchResultActivity turns null extras into
                // empty strings.
                intent.putExtra("age", age);
                intent.putExtra("address", address);
                intent.putExtra("married", married);
                startActivity(intent);
                break;
            case R.id.clear_edit_view:
                editUserId.setText("");
                break;
        }
    }

    /**
     * Builds the age options on a background thread: 43 start ages from 18岁 to 60岁, each mapped to
     * end ages from itself up to 60岁. So 18岁 has 43 end choices and 60岁 has one. The picker is
     * then shown on the UI thread.
     */
    private void selectAge() {

        ProgressDialog progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.loading), true, true);
        SearchScreenActivity activity = this;

        ThreadManager.getShortPool().execute(() -> {

            List<String> months = new ArrayList<>();
            HashMap<String, List<String>> days = new HashMap<>();

            for (int i = 18; i <= 60; i++) {
                String month = i + "岁";

                months.add(month);

                List<String> oneMonth = new ArrayList<>();
                for (int oneDay = i; oneDay <= 60; oneDay++) {
                    oneMonth.add(oneDay + "岁");
                }
                days.put(month, oneMonth);
            }

            // Dismissing the dialog and showing the popup both touch views, so they are posted
            // back to the UI thread.
            ThreadManager.runOnUiThread(() -> {

                progressDialog.dismiss();
                PopupView popupView = new PopupView();
                // Equal values give a single-age label, otherwise a range. For example, 25岁 and
                // 30岁 give the label "25岁 - 30岁" and the age "25:30", while 25岁 twice gives "25岁"
                // and "25:25".
                popupView.showWindow(activity, months, days, (month, day) -> {
                    String birth;
                    if (month.equals(day)) {
                        birth = month;
                    } else {
                        birth = month + " - " + day;
                    }
                    tvSelectAge.setText(birth);
                    age = (month + ":" + day).replace("岁", "");
                });
            });

        });
    }

    /**
     * Suppresses lint's static-field-leak warning for the anonymous task, which holds a reference
     * to the activity.
     */
    @SuppressLint("StaticFieldLeak")
    private void selectAddress() {
        ProgressDialog progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.loading), true, true);
        new GlobalTask(this) {
            @Override
            protected void onPostExecute(GlobalBean globalBean) {
                progressDialog.dismiss();
                PopupView popupView = new PopupView();
                List<GlobalBean.EarthBean.CountryBean> country = globalBean.getEarth().getCountry();
                HashMap<String, List<String>> values = new HashMap<>();
                List<String> keys = new ArrayList<>();
                List<String> countries = new ArrayList<>();

                // Each CityBean becomes a first-level key, with its cities' area names as the
                // second level. keys keeps the display order while values is looked up by name, so
                // a repeated area name is listed twice but both entries map to the last city list.
                for (int i = 0; i < globalBean.getCityBean().size(); i++) {
                    CityBean cityBean = globalBean.getCityBean().get(i);
                    List<String> cities = new ArrayList<>();
                    for (int j = 0; j < cityBean.getCities().size(); j++) {
                        cities.add(cityBean.getCities().get(j).getAreaName());
                    }
                    keys.add(cityBean.getAreaName());
                    values.put(cityBean.getAreaName(), cities);
                }

                for (int i = 0; i < country.size(); i++) {
                    countries.add(country.get(i).get_$CountryName71());
                }

                // All countries are grouped under one extra key, 海外, which is added last so it
                // appears after every area.
                values.put("海外", countries);
                keys.add("海外");

                // The chosen pair is stored space-separated, so area "A" with city "B" becomes "A
                // B", and the same text becomes the label.
                popupView.showWindow(SearchScreenActivity.this, keys, values, (province, city) -> {
                    address = province + " " + city;
                    tvSelectAddress.setText(address);
                });
            }
        }.execute();
    }
}
