// Stand-in for AppLovin's interstitial: makes the dialog that shows an ad.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        // Ignores sdk and context.
        return new AppLovinInterstitialAdDialog();
    }
}
