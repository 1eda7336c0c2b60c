package com.selrivio.sdk.callback;

/**
 * Called once something the SDK started (a popup closing, a request) is done.
 */
public interface CommonCallback {
    void call();
}
