// Stand-in for the ad SDK (not rebuilt): the native banner listener.
package com.dalnezo.sdk.a.a;

public interface c_2 {
    void a();

    void a(int code, String msg);

    void b();

    void c();
}
