/*
 * Gson type token for ArrayList<KeyInfo>, which BaseBleAutoService uses to decode its stored key
 * list JSON.
 */
package com.dl.bluelock.auto;

import com.dl.bluelock.bean.KeyInfo;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class KeyInfoListTypeToken extends TypeToken<ArrayList<KeyInfo>> {
    public final BaseBleAutoService service;

    public KeyInfoListTypeToken(BaseBleAutoService autoService) {
        this.service = autoService;
    }
}
