package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here.
 * Same three int arguments as OnOptionsSelectChangeListener, plus a trailing View.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
