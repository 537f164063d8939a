package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here: only what this app
 * calls. Hears the date chosen on the wheels (onTimeSelect, declared by y3.g_2).
 */
public interface OnTimeSelectListener extends y3.g_2 {
}
