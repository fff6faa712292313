// Stand-in for the OkGo library (not served by any registry): how OkGo caches responses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Same as NO_CACHE in this stand-in. */
    DEFAULT,
    /** Nothing is kept. */
    NO_CACHE,
    /** Successful responses are kept in memory and returned when the network call fails. */
    REQUEST_FAILED_READ_CACHE
}
