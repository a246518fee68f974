/*
 * One shared map of longs behind a single instance; both accessors synchronize on that instance so
 * threads see each other's writes, and nothing goes to disk, so values end with the process.
 */
package com.dalnezo.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 进程内的long值存储，未设置的键为0
 */
public class ValueStore {
    private static final ValueStore INSTANCE = new ValueStore();
    private final Map<String, Long> values = new HashMap<>();

    public static ValueStore getInstance() {
        return INSTANCE;
    }

    public synchronized void putLong(String key, long value) {
        values.put(key, value);
    }

    public synchronized long getLong(String key) {
        Long value = values.get(key);
        return value == null ? 0L : value;
    }
}
