package com.lanlanix.youtan.app.ui.activity;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class SplashActivity$2$1 extends TypeToken<HashMap<String, String>> {

    final SplashActivity$2 outer;

    /**
     * 构造器
     */
    SplashActivity$2$1(final SplashActivity$2 outer) {
        this.outer = outer;
    }
}
