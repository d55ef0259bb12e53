/*
 * Callback for NetClient requests, which always calls it on the main thread.
 */
package com.telravik.tool.network.response;

/** The answer of a backend request: its data, or the failure's code and message. */
public interface IResponse<T> {
    void onSuccess(T t);

    void onFailure(String code, String msg);
}
