package com.seltarel.lib_base.funinterfaces;

/**
 * Result of one Api call, on the main thread.
 */
public interface IBaseRequestImp<T> {
    void onRequestSuccess(T data);

    /**
     * A code of -1 means no HTTP reply came back.
     */
    void onRequestError(int code, String msg);
}
