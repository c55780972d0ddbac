/*
 * Phone-binding page. It loads the "bindurl" intent extra in a WebView with JavaScript enabled,
 * sends the user agent, API password, user id and language as request headers, and closes when the
 * finish bar is tapped.
 */
package com.lanlanix.youtan.home.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.common.base.BaseHttpService;
import com.lanlanix.youtan.common.constants.AppConstants;
import com.lanlanix.youtan.login.entity.UserSession;

import java.util.HashMap;

// 绑定手机号界面
public class BindPhoneActivity extends AppCompatActivity {

    @BindView(R.id.bindphonefinsh)
    RelativeLayout bindphonefinsh;
    @BindView(R.id.bindphone)
    WebView bindphone;
    private HashMap extraHeaders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        String bindurl = getIntent().getStringExtra("bindurl");

        bindphone.setWebChromeClient(new WebChromeClient());
        bindphone.setWebViewClient(new WebViewClient());
        WebSettings webSettings = bindphone.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开js支持
        if (bindurl.contains("web://")) {
            bindurl = bindurl.replace("web://", "");
        }
        // The password and user id fall back to UserSession when the AppConstants values are null.
        extraHeaders = new HashMap();
        //添加 userAgent
        extraHeaders.put("User-Agent", BaseHttpService.getUserAgent());
        //添加密码
        extraHeaders.put("X-API-PASSWORD", AppConstants.SELF_PASSWORD == null ? UserSession.getPassword() : AppConstants.SELF_PASSWORD);
        //添加用户ID
        extraHeaders.put("X-API-USERID", AppConstants.SELF_ID == null ? UserSession.getUserid() : AppConstants.SELF_ID);
        extraHeaders.put("language", "cn");
        Log.i("bindurl",bindurl);
        //加载页面链接，并添加 header
        bindphone.loadUrl(bindurl, extraHeaders);
    }

    @OnClick(R.id.bindphonefinsh)
    public void onViewClicked() {
        finish();
    }
}
