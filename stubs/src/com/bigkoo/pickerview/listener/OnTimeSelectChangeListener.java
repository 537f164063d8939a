package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here.
 * Callback taking one Date; OnTimeSelectListener adds a View after it.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
