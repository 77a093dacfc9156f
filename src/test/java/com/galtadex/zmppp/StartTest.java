/*
 * Checks the game activity's start-up and teardown, and the game and device values that JYUtils
 * reports. Each test starts a fresh game with Game.start. Results are read through Robolectric:
 * window flags, the content view, log lines and the shadow TelephonyManager.
 */
package com.galtadex.zmppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mihe.zuma.bang.R;
import com.utils.classes.JYUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsTheGame() throws ReflectiveOperationException {
        ActivityController<zuma> controller = Game.start();
        zuma game = controller.get();
        assertEquals(zuma.class.getName(), game.getComponentName().getClassName());
        assertTrue(game.getApplication() instanceof MyApplication);
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The first child of the content view is the GL view that the activity supplies from
        // onCreateView.
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // An interstitial is already loaded during launch, before the game asks for any ad.
        assertEquals("Interstitial ad is loaded and ready to be displayed!", ShadowLog.getLogsForTag("lemi").get(0).msg);

        // A one-element array acts as a counter that the lambda can change.
        int[] destroyed = {0};
        // The proxy counts onActivityDestroyed calls and returns null for every other callback,
        // since each of them returns void.
        game.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> method.getName().equals("onActivityDestroyed") ? destroyed[0]++ : null));
        controller.destroy();
        assertEquals(1, destroyed[0]);
        Field ad = zuma.class.getDeclaredField("mFacebookInterstitialAd");
        ad.setAccessible(true);
        // Destroying the activity also destroys its Facebook interstitial, which then reports
        // itself invalidated.
        assertTrue(((com.facebook.ads.InterstitialAd) ad.get(game)).isAdInvalidated());
    }

    @Test
    public void gameAndDeviceInfo() throws ReflectiveOperationException {
        zuma game = Game.start().get();
        assertEquals(game.getString(R.string.app_name), JYUtils.getGameName());
        assertEquals("1.0", JYUtils.getGameVersionCode());
        assertEquals(Build.MODEL, JYUtils.getDeviceInf());
        assertEquals(Build.VERSION.RELEASE, JYUtils.getSystemVersion());
        assertEquals("jy_default", JYUtils.getSpName());
        assertEquals("default", JYUtils.getPos());
        assertEquals("1", JYUtils.getMusicEnable());
    }

    @Test
    public void carrierFromTheSimOperator() throws ReflectiveOperationException {
        zuma game = Game.start().get();
        ShadowTelephonyManager sim = shadowOf(game.getSystemService(TelephonyManager.class));
        // Codes 46000, 46002 and 46007 give ChinaMobile, 46001 gives ChinaUnit and 46003 gives
        // ChinaNet; the empty code and an unlisted one such as 31026 fall back to ChinaMobile.
        String[][] carriers = {{"46000", "ChinaMobile"}, {"46002", "ChinaMobile"}, {"46007", "ChinaMobile"},
                {"46001", "ChinaUnit"}, {"46003", "ChinaNet"}, {"", "ChinaMobile"}, {"31026", "ChinaMobile"}};
        for (String[] carrier : carriers) {
            sim.setSimOperator(carrier[0]);
            // initPhoneUseMobileType is rerun after each SIM change so that the new code is read.
            JYUtils.sharedUtils(game, "default").initPhoneUseMobileType();
            // The SIM code is the assertion message, so a failure names its case.
            assertEquals(carrier[0], carrier[1], JYUtils.getComm());
        }
    }
}
