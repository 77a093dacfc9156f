// Stand-in for AppLovin's ad service, no network: the next ad is received at once.
package com.applovin.sdk;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // Calls back before loadNextAd returns.
        listener.adReceived(new AppLovinAd());
    }
}
