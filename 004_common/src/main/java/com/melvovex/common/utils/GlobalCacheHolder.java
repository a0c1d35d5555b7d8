/*
 * Creates Hutool timed caches and records each one by name in a shared concurrent map.
 */
package com.melvovex.common.utils;

import cn.hutool.cache.Cache;
import cn.hutool.cache.CacheUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class GlobalCacheHolder {

    private static final Map<String, Cache<?, ?>> CACHES = new ConcurrentHashMap<>();

    public static <K, V> Cache<K, V> createTimedCache(String name, long timeout, TimeUnit unit, String description) {
        // The timeout is converted to milliseconds first, so 5 with SECONDS gives entries a 5000
        // ms lifetime.
        Cache<K, V> cache = CacheUtil.newTimedCache(unit.toMillis(timeout));
        // Registering a second cache under the same name replaces the first in the map.
        CACHES.put(name, cache);
        return cache;
    }
}
