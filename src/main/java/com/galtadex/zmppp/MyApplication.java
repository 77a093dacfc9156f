/*
 * Application class whose startup simply defers to the multidex base class.
 */
package com.galtadex.zmppp;

import android.support.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
