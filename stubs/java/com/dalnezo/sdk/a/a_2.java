// Stand-in for the ad SDK (not rebuilt): a second remote switch, filled by k's init from the
// "a_2" object of the settings file.
package com.dalnezo.sdk.a;

import org.json.JSONObject;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private JSONObject conf = new JSONObject();

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(JSONObject conf) {
        this.conf = conf == null ? new JSONObject() : conf;
    }

    public boolean c() {
        return conf.optBoolean("c");
    }
}
