// Stand-in for the ad SDK (not rebuilt): the init listener.
package com.dalnezo.sdk.b;

public interface d_2 {
    void a();

    void a(int code, String msg);
}
