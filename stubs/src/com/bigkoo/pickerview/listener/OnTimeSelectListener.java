package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here.
 * Same Date argument as OnTimeSelectChangeListener, plus a trailing View.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
