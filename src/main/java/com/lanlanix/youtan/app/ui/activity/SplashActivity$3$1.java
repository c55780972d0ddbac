package com.lanlanix.youtan.app.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SplashActivity$3$1 extends TypeToken<HashMap<String, String>> {

    final SplashActivity$3 outer;

    /**
     * 构造器
     */
    SplashActivity$3$1(final SplashActivity$3 outer) {
        this.outer = outer;
    }
}
