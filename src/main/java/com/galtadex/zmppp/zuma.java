/*
 * Hosts the Cocos2d-x game activity and acts as the Java side of calls that native code makes
 * through AndroidNDKHelper. onCreate registers the activity as the NDK receiver, builds the shared
 * JYUtils instance and sets up three interstitial ad networks, and PlayInterstitialAd later picks
 * one of them at random. Native requests such as quitGame and purchase become Messages on
 * m_handle, so dialogs and ad calls run on the thread that created the handler. A purchase is held
 * in m_itemCode, m_price and m_payAlias, then requestP starts an interstitial and reports
 * purchaseSuccess back to native code as JSON.
 */
package com.galtadex.zmppp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.easyndk.classes.AndroidNDKHelper;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.utils.classes.JYUtils;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class zuma extends Cocos2dxActivity {
    private static final String TAG="lemi";
    /**
     * Set to the live activity in onCreate and read by the handler, getContext and requestP; it is
     * null until the first onCreate.
     */
    public static zuma STATIC_REF = null;
    /**
     * Passed to JYUtils.sharedUtils, but it only takes effect on the first call, because later
     * calls return the existing instance.
     */
    private String m_channelId = "default";
    /**
     * Parsed from m_price in purchaseSuccess.
     */
    private int m_curPrice = 0;
    private int m_buyDiaCount = 0;
    private static int m_pResult;
    private static int m_pNeedResult;
    /**
     * Shared by purchaseSuccess and purchaseFailed; each call replaces it with a fresh object.
     */
    private static JSONObject jo;
    /**
     * Same object as STATIC_REF; the ad init methods read it, so they must run after onCreate
     * assigns it.
     */
    private static Context context;
    /**
     * Returns true only for counts 2 and 5, and false for every other value, including zero and
     * negatives.
     */
    public boolean is400Diamond(int count)
    {
        if(count == 2 || count == 5)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    static {
        // Runs when the class is first initialized, so the native game library is loaded before
        // any onCreate.
        System.loadLibrary("cocos2dcpp");
    }

/***************InterstitialAd***************/
    private InterstitialAd mAdmobInterstitialAd=null;
    /**
     * Holds the most recent ad received by PlayApplovinInterstitialAd's listener and is
     * overwritten on each load.
     */
    private AppLovinAd mApplovinloadedAd=null;
    private com.facebook.ads.InterstitialAd mFacebookInterstitialAd=null;
/***************InterstitialAd***************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both statics must be set before the NDK helper, JYUtils and the ad init methods below
        // use this activity.
        STATIC_REF = this;
        context = this;
        AndroidNDKHelper.SetNDKReciever(this);
        // Creates the shared JYUtils on first launch; its constructor reads resources, package
        // info and the telephony service from this activity.
        JYUtils.sharedUtils(this, m_channelId);
        AdmobInit();
        ApplovinInit();
        FacebookAdInit();
    }

    /**
     * Creates the Admob interstitial and its listener, but requests no ad here, so the first load
     * starts in PlayAdmobInterstitialAd.
     */
    public void AdmobInit(){
        // Initialize Mobile Ads SDK.
        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");

        // Create an ad.
        mAdmobInterstitialAd = new InterstitialAd(context);
        mAdmobInterstitialAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        mAdmobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d(TAG,"mAdmobInterstitialAd  onAdLoaded"	);
                // Shows the ad as soon as it loads, so a load started by PlayAdmobInterstitialAd
                // ends in display without needing a second call.
                zuma.this.mAdmobInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d(TAG,"mAdmobInterstitialAd  onAdFailedToLoad errorCode:"+errorCode	);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                Log.d(TAG,"mAdmobInterstitialAd  onAdOpened"	);
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                Log.d(TAG,"mAdmobInterstitialAd  onAdLeftApplication"	);
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG,"mAdmobInterstitialAd  onAdClosed");
                // Code to be executed when the interstitial ad is closed.
            }
        });
    }
    /**
     * A ready ad is shown; while a load is already running, nothing happens, so repeated calls do
     * not stack requests.
     */
    public void PlayAdmobInterstitialAd(){
        // Show the ad if loaded, otherwise start loading one.
        if(mAdmobInterstitialAd!=null)
        {
            if(mAdmobInterstitialAd.isLoaded())
            {
                mAdmobInterstitialAd.show();
            }
            else if(!mAdmobInterstitialAd.isLoading())
            {
                mAdmobInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        }
    }
/************applovin*************************/
    public void ApplovinInit(){
        AppLovinSdk.initializeSdk( context );
    }
    /**
     * Each call requests a fresh ad and shows it from the callback; nothing is prefetched or kept
     * for the next call.
     */
    public void PlayApplovinInterstitialAd(){
        AppLovinSdk.getInstance(context).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                mApplovinloadedAd=appLovinAd;
                // A new dialog is built for every ad received.
                AppLovinInterstitialAdDialog dialog =AppLovinInterstitialAd.create(AppLovinSdk.getInstance( context ),context );
                dialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        Log.d(TAG," AppLovinInterstitialAdDialog adDisplayed  ");
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        Log.d(TAG," AppLovinInterstitialAdDialog adHidden  ");
                    }
                });
                // Displays the specific ad that was just received and stored above.
                dialog.showAndRender(zuma.this.mApplovinloadedAd);
            }
            @Override
            public void failedToReceiveAd(int i) {
                Log.d(TAG,"applovin loadNextAd   failedToReceiveAd errorCode:"+i	);
            }
        });
    }
/************applovin*************************/
/*********inmobi********************/
    public void InmobiInit(){

    }
    /**
     * Empty, and onCreate never calls InmobiInit either.
     */
    public void PlayInmobiInterstitialAd() {
    }
/*********inmobi********************/
/*********facebookad********************/
    public void FacebookAdInit(){
        // Created once; the loadAd at the end of this method prefetches an ad so the first
        // PlayFacebookInterstitialAd call can show it.
        mFacebookInterstitialAd = new com.facebook.ads.InterstitialAd(context, "YOUR_PLACEMENT_ID");
        mFacebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Facebook Interstitial ad failed to load: " + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        });

        mFacebookInterstitialAd.loadAd();
    }
    public void PlayFacebookInterstitialAd() {
        // Without a loaded ad this call only starts a load and returns; the load listener just
        // logs, so the ad appears on a later call, not this one.
        if (mFacebookInterstitialAd == null || !mFacebookInterstitialAd.isAdLoaded()) {
            // Start loading one for the next request.
            if (mFacebookInterstitialAd != null) {
                mFacebookInterstitialAd.loadAd();
            }
            return;
        }
        // Do not show an expired or invalidated ad: load a new one.
        if (mFacebookInterstitialAd.isAdInvalidated()) {
            mFacebookInterstitialAd.loadAd();
            return;
        }
        // Show the ad
        mFacebookInterstitialAd.show();
    }
/*********facebookad********************/
    public void PlayInterstitialAd(){
        // nextInt(100) gives 0 to 99: 0 to 19 (20%) go to Facebook, 20 to 39 (20%) to Applovin, 40
        // to 99 (60%) to Admob. For example, 37 fails the first test and passes the second, so
        // Applovin is used.
        int nRandom=new Random().nextInt(100);
        if(nRandom<20)
        {
            PlayFacebookInterstitialAd();
        }
        else if(nRandom<40)
        {
            PlayApplovinInterstitialAd();
        }
        else
            PlayAdmobInterstitialAd();
    }
    /**
     * Details of the latest purchase, written by purchase and again by the handler, then read by
     * purchaseSuccess and purchaseFailed.
     */
    private String m_itemCode;
    private String m_payAlias;
    private String m_price;
    /**
     * Lets JYUtils post messages to this activity.
     */
    public Handler getHander() {
        return m_handle;
    }

    /**
     * Built with no Looper argument while the activity is constructed, so every case runs on that
     * thread. Codes: 0 exit dialog, 1 purchase, 2 redeem dialog, 3 close redeem progress, 10 Admob
     * ad. Any other what value matches no case and does nothing.
     */
    private Handler m_handle = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    AlertDialog.Builder builder = new AlertDialog.Builder(STATIC_REF);
                    builder.setMessage("Are You Sure To Exit Game?");
                    builder.setTitle("Exit Game");
                    builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                          dialog.dismiss();
                                          // After dismissing, shutdown is handed to native code.
                                          JYUtils.nativeCloseApp();
                                        }
                                      }
                    );
                    builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                          dialog.dismiss();
                                       }
                                     }
                    );
                    builder.create().show();
                    break;
                case 1:
                    Log.d(TAG, "handle +  purchase");
                    // Restores the fields from the message, so each purchase is handled with the
                    // values it was sent with, even if purchase ran again before this message was
                    // processed.
                    Bundle data = msg.getData();
                    m_itemCode = data.getString("itemCode");
                    m_payAlias = data.getString("payAlias");
                    m_price = data.getString("price");
                    STATIC_REF.requestP(m_itemCode,m_price,m_payAlias);
                    break;
                case 2:
                    // The channel argument has no effect here, since onCreate already created the
                    // instance.
                    JYUtils.sharedUtils(zuma.STATIC_REF, m_channelId).dialogShow();
                    break;
                case 3:
                    JYUtils.sharedUtils(zuma.STATIC_REF, m_channelId).progressDialogDismiss();
                    break;
                case 10:
                    // Only Admob is used on this path, not the random pick in PlayInterstitialAd.
                    STATIC_REF.PlayAdmobInterstitialAd();
                    break;
            }
        }
    };

    @Override
    public Cocos2dxGLSurfaceView onCreateView(){
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for a 5-6-5 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5,	0, 16, 8);

        return glSurfaceView;
    }

    /**
     * Returns the activity itself, which is null before the first onCreate.
     */
    public static Context getContext() {
        return STATIC_REF;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void moreGame() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook ad before teardown; the Admob and Applovin objects are not
        // released here.
        if (mFacebookInterstitialAd != null) {
            mFacebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called from native code; the msg argument is not read, and what=0 makes the exit dialog open
     * on the handler thread.
     */
    public void quitGame(JSONObject msg) {
        Message tempmsg = new Message();
        tempmsg.what = 0;
        m_handle.sendMessage(tempmsg);
    }

    /**
     * getString throws JSONException for a missing key; fields read before that key stay updated,
     * and no message is sent.
     */
    public void purchase(JSONObject msg) throws JSONException  {
        m_itemCode = msg.getString("itemCode");
        m_price = msg.getString("price");
        m_payAlias = msg.getString("payAlias");
        Message tempmsg = new Message();
        tempmsg.what = 1;
        Bundle data = new Bundle();
        data.putString("itemCode",m_itemCode);
        data.putString("price",m_price);
        data.putString("payAlias",m_payAlias);
        tempmsg.setData(data);
        if (null != m_handle) {
            m_handle.sendMessage(tempmsg);
        }
    }

    /**
     * The parameters are not read. It clears m_pResult, starts an interstitial, and reports
     * success at once from the fields set by purchase, without waiting for the ad.
     */
    public void requestP(String itemCode,String price,String payAlias) {
        m_pResult = 0;
        STATIC_REF.PlayInterstitialAd();
        STATIC_REF.purchaseSuccess();
    }

    public void purchaseSuccess() {
            jo = new JSONObject();

            try {
                jo.put("itemCode", m_itemCode);
                jo.put("price", m_price);
                // A price that is null or not an integer (such as "6.0") makes Integer.valueOf
                // throw NumberFormatException. That is not a JSONException, so the catch below
                // misses it and no message is sent.
                m_curPrice = Integer.valueOf(m_price);
                String itemName = "item" + m_itemCode;
                // Native code receives an object with itemCode and price under the message name
                // purchaseSuccess.
                AndroidNDKHelper.SendMessageWithParameters("purchaseSuccess", jo);
                Log.d(TAG, "itemName = "+itemName + "    m_curPrice = "+m_price);
                Log.d(TAG, "handleMessage +purchaseSuccess");
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }

    /**
     * Sends the same payload as purchaseSuccess under the name purchaseFailed, and never parses
     * the price.
     */
    public void purchaseFailed() {
        jo = new JSONObject();

        try {
            jo.put("itemCode", m_itemCode);
            jo.put("price", m_price);
            AndroidNDKHelper.SendMessageWithParameters("purchaseFailed", jo);
            Log.d(TAG, "handleMessage +purchaseFailed");
            Log.d(TAG, "itemCode = "+m_itemCode + "    sPrice = "+m_price);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
