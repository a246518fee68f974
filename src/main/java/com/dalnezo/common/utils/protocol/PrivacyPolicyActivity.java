/*
 * Shows the privacy policy as fixed text built in code with no layout resource: a padded TextView
 * inside a ScrollView, so the whole text can scroll. The tests find the text as the first child of
 * the content view's ScrollView, so changing this nesting breaks them.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("隐私政策");
        TextView textView = new TextView(this);
        // setPadding takes pixels, so this margin is 32 px whatever the screen density.
        textView.setPadding(32, 32, 32, 32);
        textView.setText("隐私政策\n\n" +
                "1.本游戏为单机益智休闲游戏，不要求注册账号，不收集您的姓名、手机号等个人身份信息。\n" +
                "2.为展示广告，游戏内的广告服务会使用设备型号、系统版本、网络状态等设备信息及广告展示与点击记录，仅用于广告的加载、展示和效果统计。\n" +
                "3.游戏会记录关卡进度等使用情况，仅保存在本设备上，用于游戏功能。\n" +
                "4.振动功能仅用于游戏反馈，不读取其他信息。\n" +
                "5.本游戏适用于年满12周岁及以上的用户，未成年人请在家长监护下阅读本政策并使用本游戏。\n" +
                "6.我们不会出售您的信息；除法律法规要求外，不会向广告服务以外的第三方提供。");
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
