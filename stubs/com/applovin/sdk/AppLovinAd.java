// Stand-in for an AppLovin ad: no network, so it carries nothing.
package com.applovin.sdk;

public class AppLovinAd {
}
