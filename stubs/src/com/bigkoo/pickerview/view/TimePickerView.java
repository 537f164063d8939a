/*
 * Always shows the layout in a Dialog at the bottom of the window, where the library by default
 * attaches the picker to the activity's decor view unless isDialog is set.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here: only what this app
 * calls. Shows the app's layout at the bottom of a dialog and keeps its year, month and day wheels on a date within the range.
 */
public class TimePickerView {
    private final TimePickerBuilder builder;
    private final View root;
    private final Dialog dialog;
    private final WheelView year;
    private final WheelView month;
    private final WheelView day;
    private final Calendar start;
    private final Calendar end;
    private int monthFirst;
    private int dayFirst;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        // A null customListener throws here, while the library then falls back to its own default
        // layout.
        builder.customListener.customLayout(root);
        year = wheel("year");
        month = wheel("month");
        day = wheel("day");
        start = day(builder.startDate);
        end = day(builder.endDate);
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setDate(builder.date);
    }

    private WheelView wheel(String id) {
        WheelView wheel = root.findViewById(root.getResources().getIdentifier(id, "id", builder.context.getPackageName()));
        wheel.setTextSize(builder.textSizeContent);
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                setDate(selected());
            }
        });
        return wheel;
    }

    private static Calendar day(Calendar date) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return c;
    }

    /** The date on the wheels; a day past the month's end gives its last day. */
    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(start.get(Calendar.YEAR) + year.getCurrentItem(), monthFirst + month.getCurrentItem(), 1);
        c.set(Calendar.DAY_OF_MONTH, Math.min(dayFirst + day.getCurrentItem(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private Calendar inRange(Calendar c) {
        return c.before(start) ? start : c.after(end) ? end : c;
    }

    /** Turns the wheels to the given day, or to the nearest end of the range. */
    public void setDate(Calendar date) {
        Calendar c = inRange(day(date));
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH);
        boolean first = y == start.get(Calendar.YEAR);
        boolean last = y == end.get(Calendar.YEAR);
        monthFirst = first ? start.get(Calendar.MONTH) : 0;
        int monthLast = last ? end.get(Calendar.MONTH) : 11;
        dayFirst = first && m == start.get(Calendar.MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int dayLast = last && m == end.get(Calendar.MONTH) ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        items(year, start.get(Calendar.YEAR), end.get(Calendar.YEAR), y - start.get(Calendar.YEAR));
        items(month, monthFirst + 1, monthLast + 1, m - monthFirst);
        items(day, dayFirst, dayLast, c.get(Calendar.DAY_OF_MONTH) - dayFirst);
    }

    private static void items(WheelView wheel, int first, int last, int current) {
        List<String> items = new ArrayList<>();
        for (int i = first; i <= last; i++) items.add(String.valueOf(i));
        wheel.setItems(items, current);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Hands the date on the wheels to the OnTimeSelectListener. */
    public void returnData() {
        // Passes the inflated layout as the View, where the library passes the view that was given
        // to show(View), which is null after plain show().
        builder.timeSelectListener.onTimeSelect(inRange(selected()).getTime(), root);
    }
}
