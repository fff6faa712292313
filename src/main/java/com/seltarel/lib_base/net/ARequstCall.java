package com.seltarel.lib_base.net;

/**
 * Reply of one request, on the main thread: success when the server's code says so, failure
 * otherwise and when the request did not get through.
 */
public abstract class ARequstCall<T> {
    public abstract void onSuccessCall(T back);

    /**
     * A code of -1 means the request got no reply. Otherwise it is the server's code, or the HTTP
     * status when the body couldn't be read.
     */
    public abstract void onFailedCall(int code, String msg);
}
