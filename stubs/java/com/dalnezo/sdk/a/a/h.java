// Stand-in for the ad SDK (not rebuilt): the full-screen video listener.
package com.dalnezo.sdk.a.a;

public interface h {
    void a();

    void a(String errorMsg);

    void b();

    void b(String errorMsg);

    void c();

    void d();

    void e();
}
