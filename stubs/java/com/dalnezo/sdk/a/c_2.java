// Stand-in for the ad SDK (not rebuilt): the banner strategy, 0 in the config meaning not set.
package com.dalnezo.sdk.a;

public enum c_2 {
    NATIVE_TEMPLATE(1), TEMPLATE_NATIVE(2), ROUND_ROBIN(3);

    private final int value;

    c_2(int value) {
        this.value = value;
    }

    public int a() {
        return value;
    }
}
