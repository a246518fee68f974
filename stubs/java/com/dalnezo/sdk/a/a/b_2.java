// Stand-in for the ad SDK (not rebuilt): the template interstitial listener.
package com.dalnezo.sdk.a.a;

public interface b_2 {
    void a();

    void a(String errorMsg);

    void b();

    void b(String errorMsg);

    void c();
}
