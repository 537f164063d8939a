package com.bigkoo.pickerview.listener;

/**
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), not served by any registry here: only what this app
 * calls. Receives the picker's custom layout once it is inflated (customLayout, declared by y3.a).
 */
public interface CustomListener extends y3.a {
}
