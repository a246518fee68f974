// Stand-in for the ad SDK (not rebuilt): the template banner listener.
package com.dalnezo.sdk.a.a;

public interface a_2 {
    void a();

    void a(String errorMsg);

    void b();

    void b(String errorMsg);

    void c();
}
