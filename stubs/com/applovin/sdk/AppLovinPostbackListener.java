package com.applovin.sdk;

/**
 * Stand-in for a type of the AppLovin SDK (no registry serves the SDK): told how a postback ended.
 */
public interface AppLovinPostbackListener {
    void onPostbackSuccess(String url);

    void onPostbackFailure(String url, int errorCode);
}
