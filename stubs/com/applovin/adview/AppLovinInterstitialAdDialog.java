// Stand-in for AppLovin's interstitial dialog: shown, the ad is displayed, then hidden.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdDisplayListener displayListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void showAndRender(AppLovinAd ad) {
        // Displayed and hidden at once.
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }
}
