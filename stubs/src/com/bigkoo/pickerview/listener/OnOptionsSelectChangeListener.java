package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here.
 * Callback taking three ints; OnOptionsSelectListener adds a View after them.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
