// Stand-in for the ad SDK (not rebuilt): the native interstitial listener.
package com.dalnezo.sdk.a.a;

public interface d_2 {
    void a();

    void a(int code, String msg);

    void b();

    void c();
}
