/*
 * Collects sex, name, a birth date and a region into one string for the listener. bindView looks
 * up the fields, routes the row and button clicks to onClick and builds the city picker, so it
 * must run before any click. The date and region rows open pickers that write their choice back
 * into ageEdit and addressEdit. The next button checks the three text fields and sends them along
 * with sex.
 */
package com.quatetia.ui.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.quatetia.base.BaseView;
import com.quatetia.interfaces.ViewForDataListener;
import com.quatetia.utils.ToastUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lanlanix.youtan.R;

import java.util.Calendar;
import java.util.Locale;

public class StepOneView extends BaseView implements View.OnClickListener {

    EditText nameEdit;
    TextView ageEdit;
    TextView addressEdit;
    View boyZg, girlZg;
    /**
     * Holds 1 or 2 as set by the sex rows in onClick, and stays 1 if neither row changes it.
     */
    private int sex = 1;
    private ViewForDataListener viewForDataListener;
    /**
     * Taken once at construction, so the date picker opens on that day.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);

    public StepOneView(Context context, ViewForDataListener dataListener) {
        super(context);
        this.viewForDataListener = dataListener;
    }

    @Override
    protected void bindView(View view) {
        boyZg = view.findViewById(R.id.boy_zg);
        girlZg = view.findViewById(R.id.girl_zg);
        nameEdit = view.findViewById(R.id.name_edit);
        ageEdit = view.findViewById(R.id.age_edit);
        addressEdit = view.findViewById(R.id.address_edit);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        view.findViewById(R.id.boy_layout).setOnClickListener(this);
        view.findViewById(R.id.girl_layout).setOnClickListener(this);
        view.findViewById(R.id.age_layout).setOnClickListener(this);
        view.findViewById(R.id.address_layout).setOnClickListener(this);
        initCityPicker();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.boy_layout:
                // The visible indicator sits on the option that is not chosen. Clicking this row
                // while boyZg shows hides it, shows girlZg and sets sex to 1; clicking again does
                // nothing, because boyZg is then gone.
                if (boyZg.getVisibility() == View.VISIBLE) {
                    boyZg.setVisibility(View.GONE);
                    girlZg.setVisibility(View.VISIBLE);
                    sex = 1;
                }
                break;
            case R.id.girl_layout:
                // Mirrors the row above: it sets sex to 2 and swaps the indicators only while
                // girlZg is visible.
                if (girlZg.getVisibility() == View.VISIBLE) {
                    girlZg.setVisibility(View.GONE);
                    boyZg.setVisibility(View.VISIBLE);
                    sex = 2;
                }
                break;
            case R.id.age_layout:
                showDatePickerDialog(mContext, 2, ageEdit, calendar);
                break;
            case R.id.address_layout:
                mCityPickerView.showCityPicker();
                break;
            case R.id.next_btn:
                String name = nameEdit.getText().toString().trim();
                String age = ageEdit.getText().toString().trim();
                String address = addressEdit.getText().toString().trim();
                // If any of the three fields is empty after trimming, a toast is shown and nothing
                // is sent.
                if (name.isEmpty() || age.isEmpty() || address.isEmpty()) {
                    ToastUtils.showShortToastCenter("请完善信息");
                    return;
                }
                // The fields are joined with percent signs in the order sex, name, date, region;
                // sex 2 with the name Ann gives "2%Ann%" followed by the date and region text.
                viewForDataListener.onRequestClick(0, sex + "%" + name + "%" + age + "%" + address);
                break;
        }
    }


    /**
     * Opens a date picker at the calendar's date and writes the pick into tv as year-month-day
     * with no zero padding.
     */
    public static void showDatePickerDialog(Context activity, int themeResId, final TextView tv, Calendar calendar) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, themeResId, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // DatePicker months count from 0, so month index 4 with day 7 is written as 5-7.
                tv.setText(year + "-" + (month + 1) + "-" + day);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the selectable date at the current moment, so no future date can be picked.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private CityPickerView mCityPickerView;

    /**
     * Builds the picker once per bind. A selection writes into addressEdit, and clicks on
     * address_layout only show the picker.
     */
    private void initCityPicker() {
        mCityPickerView = new CityPickerView();
        mCityPickerView.init(mContext);
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市").build();
        mCityPickerView.setConfig(cityConfig);
        mCityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // The names are concatenated without separators, and any null level is skipped, so
                // a pick with no district yields only province plus city.
                StringBuilder addr = new StringBuilder();
                if (province != null) {
                    addr.append(province.getName());
                }
                if (city != null) {
                    addr.append(city.getName());
                }
                if (district != null) {
                    addr.append(district.getName());
                }
                addressEdit.setText(addr.toString());
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    @Override
    protected int rootLayout() {
        return R.layout.debug_view_stepone_layout;
    }
}
