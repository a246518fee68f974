// Stand-in for the ad SDK (not rebuilt): the remote ad configuration, filled by k's init from the
// "b_2" object of the settings file; a key left out reads 0 or false.
package com.dalnezo.sdk.a;

import org.json.JSONObject;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    private JSONObject conf = new JSONObject();

    public static b_2 a() {
        return INSTANCE;
    }

    public void a(JSONObject conf) {
        this.conf = conf == null ? new JSONObject() : conf;
    }

    public int b() {
        return conf.optInt("b");
    }

    public int c() {
        return conf.optInt("c");
    }

    public int d() {
        return conf.optInt("d");
    }

    public int h() {
        return conf.optInt("h");
    }

    public int i() {
        return conf.optInt("i");
    }

    public int m() {
        return conf.optInt("m");
    }

    public int n() {
        return conf.optInt("n");
    }

    public int o() {
        return conf.optInt("o");
    }

    public int p() {
        return conf.optInt("p");
    }

    public int q() {
        return conf.optInt("q");
    }

    public boolean s() {
        return conf.optBoolean("s");
    }
}
