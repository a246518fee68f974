package com.dalnezo.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的long值存储，未设置的键为0
 */
public class l {
    private static final l INSTANCE = new l();
    private final Map<String, Long> values = new HashMap<>();

    public static l a() {
        return INSTANCE;
    }

    public synchronized void a(String key, long value) {
        values.put(key, value);
    }

    public synchronized long a(String key) {
        Long value = values.get(key);
        return value == null ? 0L : value;
    }
}
