// Stand-in for OkGo 3's CacheMode: the stand-in keeps no cache, so every mode goes to the network (NO_CACHE).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    DEFAULT,
    REQUEST_FAILED_READ_CACHE,
    IF_NONE_CACHE_REQUEST,
    FIRST_CACHE_THEN_REQUEST
}
