package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here.
 * Single-method callback receiving a View, so a lambda can implement it.
 */
public interface CustomListener {
    void customLayout(View view);
}
