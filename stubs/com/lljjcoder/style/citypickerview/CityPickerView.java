/**
 * Stand-in for the CityPicker library's CityPickerView (not served by any registry here):
 * a dialog of three linked wheels (province, city, district) that reports the picked entries.
 * The address tree is read from the asset china_city_data.json when the app ships one (the
 * library's format: [{id, name, cityList: [{id, name, cityList: [{id, name}]}]}]); without it
 * the picker offers China's provincial-level divisions and their capitals.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private static final String ASSET = "china_city_data.json";
    private static final String FALLBACK =
            "北京:北京;天津:天津;上海:上海;重庆:重庆;河北:石家庄;山西:太原;辽宁:沈阳;吉林:长春;黑龙江:哈尔滨;"
            + "江苏:南京;浙江:杭州;安徽:合肥;福建:福州;江西:南昌;山东:济南;河南:郑州;湖北:武汉;湖南:长沙;"
            + "广东:广州;海南:海口;四川:成都;贵州:贵阳;云南:昆明;陕西:西安;甘肃:兰州;青海:西宁;台湾:台北;"
            + "内蒙古:呼和浩特;广西:南宁;西藏:拉萨;宁夏:银川;新疆:乌鲁木齐;香港:香港;澳门:澳门";

    private Context context;
    private List<ProvinceBean> provinces = new ArrayList<>();
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Dialog dialog;

    /** Loads the address tree. */
    public void init(Context context) {
        this.context = context;
        provinces = load(context);
    }

    public void setConfig(CityConfig config) {
        if (config != null) this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null || provinces.isEmpty()) return;
        if (dialog != null && dialog.isShowing()) return;
        final NumberPicker provinceWheel = wheel();
        final NumberPicker cityWheel = wheel();
        final NumberPicker districtWheel = wheel();

        int p = Math.max(0, indexOfName(provinces, config.getDefaultProvinceName()));
        fill(provinceWheel, provinces, p);
        fill(cityWheel, provinces.get(p).getCityList(), indexOfName(provinces.get(p).getCityList(), config.getDefaultCityName()));
        fillDistricts(districtWheel, city(provinces.get(p), cityWheel.getValue()), config.getDefaultDistrict());
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityWheel, provinces.get(newVal).getCityList(), 0);
                fillDistricts(districtWheel, city(provinces.get(newVal), 0), null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(districtWheel, city(provinces.get(provinceWheel.getValue()), newVal), null);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text("取消");
        TextView title = text(config.getTitle());
        title.setGravity(Gravity.CENTER);
        TextView sure = text("确定");
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener == null) return;
                ProvinceBean province = provinces.get(provinceWheel.getValue());
                CityBean city = city(province, cityWheel.getValue());
                DistrictBean district = null;
                if (city != null && !city.getCityList().isEmpty()) {
                    district = city.getCityList().get(Math.min(districtWheel.getValue(), city.getCityList().size() - 1));
                }
                listener.onSelected(province, city, district);
            }
        });
        dialog.show();
    }

    private static CityBean city(ProvinceBean province, int index) {
        List<CityBean> cities = province.getCityList();
        if (cities.isEmpty()) return null;
        return cities.get(Math.max(0, Math.min(index, cities.size() - 1)));
    }

    private void fillDistricts(NumberPicker wheel, CityBean city, String wanted) {
        List<DistrictBean> districts = city == null ? new ArrayList<DistrictBean>() : city.getCityList();
        fill(wheel, districts, indexOfName(districts, wanted));
        wheel.setVisibility(districts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static int indexOfName(List<?> items, String name) {
        if (name == null) return 0;
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(String.valueOf(items.get(i)))) return i;
        }
        return 0;
    }

    private static void fill(NumberPicker wheel, List<?> items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, items.size() - 1));
        if (items.isEmpty()) return;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(items.get(i));
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(selected, names.length - 1)));
    }

    private NumberPicker wheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        return wheel;
    }

    private TextView text(String value) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(16);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static List<ProvinceBean> load(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            List<ProvinceBean> list = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<List<ProvinceBean>>() {
                    }.getType());
            if (list != null && !list.isEmpty()) return list;
        } catch (Exception ignored) {
            // no bundled tree: use the built-in list below
        }
        // With this built-in list every province has one city (its capital) and no districts, so
        // the district wheel stays hidden and onSelected gets a null district; the library's own
        // bundled data goes down to districts.
        List<ProvinceBean> list = new ArrayList<>();
        int id = 1;
        for (String entry : FALLBACK.split(";")) {
            String[] parts = entry.split(":");
            ProvinceBean province = new ProvinceBean(String.valueOf(id), parts[0]);
            for (String cityName : parts[1].split(",")) {
                province.getCityList().add(new CityBean(id + "01", cityName));
            }
            list.add(province);
            id++;
        }
        return list;
    }
}
