/** Stand-in for AndroidPicker's DatePicker (not served by any registry here): year/month/day wheels within a range, reporting zero-padded strings. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.widget.WheelView;

public class DatePicker extends WheelPicker {
    private int startYear = 2010, startMonth = 1, startDay = 1;
    private int endYear = 2020, endMonth = 12, endDay = 31;
    private int selectedYear = 2010, selectedMonth = 1, selectedDay = 1;
    private String yearLabel = "年", monthLabel = "月", dayLabel = "日";
    private WheelView yearWheel, monthWheel, dayWheel;
    private OnDatePickListener listener;

    /**
     * This stub builds only the year, month and day wheels; the library's DatePicker also takes a
     * mode that shows just year and month or just month and day.
     */
    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setLabel(String year, String month, String day) {
        yearLabel = year;
        monthLabel = month;
        dayLabel = day;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    private int firstMonth(int year) {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth(int year) {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay(int year, int month) {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == endYear && month == endMonth ? Math.min(endDay, max) : max;
    }

    private static List<String> range(int from, int to, String format) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) list.add(String.format(Locale.US, format, i));
        return list;
    }

    private int year() {
        return startYear + yearWheel.getSelectedIndex();
    }

    private int month() {
        return firstMonth(year()) + monthWheel.getSelectedIndex();
    }

    private void refreshMonths(int wantedMonth) {
        int year = year();
        monthWheel.setItems(range(firstMonth(year), lastMonth(year), "%02d"), wantedMonth - firstMonth(year));
    }

    private void refreshDays(int wantedDay) {
        int year = year(), month = month();
        dayWheel.setItems(range(firstDay(year, month), lastDay(year, month), "%02d"), wantedDay - firstDay(year, month));
    }

    @Override
    protected View makeCenterView() {
        LinearLayout row = row();
        yearWheel = createWheelView();
        monthWheel = createWheelView();
        dayWheel = createWheelView();
        yearWheel.setItems(range(startYear, endYear, "%d"), selectedYear - startYear);
        refreshMonths(selectedMonth);
        refreshDays(selectedDay);
        yearWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                int day = firstDay(year(), month()) + dayWheel.getSelectedIndex();
                refreshMonths(month());
                refreshDays(day);
            }
        });
        monthWheel.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                refreshDays(firstDay(year(), month()) + dayWheel.getSelectedIndex());
            }
        });
        addWheel(row, yearWheel);
        row.addView(label(yearLabel));
        addWheel(row, monthWheel);
        row.addView(label(monthLabel));
        addWheel(row, dayWheel);
        row.addView(label(dayLabel));
        return row;
    }

    @Override
    protected void onSubmit() {
        int year = year(), month = month();
        int day = firstDay(year, month) + dayWheel.getSelectedIndex();
        // Only a year-month-day listener is called here; the library's DatePicker also reports to
        // its year-month and month-day listeners, which this stub does not define.
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(String.valueOf(year),
                    String.format(Locale.US, "%02d", month), String.format(Locale.US, "%02d", day));
        }
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }
}
