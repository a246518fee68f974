// Stand-in for the ad SDK (not rebuilt): the reward video listener.
package com.dalnezo.sdk.a.a;

public interface f {
    void a();

    void a(String errorMsg);

    void b();

    void c();

    void d();

    void e();

    void f();
}
