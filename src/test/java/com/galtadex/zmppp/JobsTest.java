/*
 * Drives the game's Java side through zuma's handlers and JYUtils' static calls, then checks what
 * reaches the screen or the log. Each test starts a fresh game. Dialogs, toasts and callbacks are
 * posted to the main looper, so checks run idle() first. Results come from Robolectric's shadows:
 * the latest dialog or toast, started intents, and log lines for each tag, where the native bridge
 * and the ad SDKs write what they receive.
 */
package com.galtadex.zmppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.utils.classes.JYUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    private zuma game;

    @Before
    public void startGame() throws ReflectiveOperationException {
        game = Game.start().get();
        // Clears the log so that lines written during start-up, such as an ad loaded at launch,
        // stay out of this test's checks.
        ShadowLog.clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String log(String tag) {
        // Joins a tag's messages with newlines, in order; a tag that was never written gives the
        // empty string, which the purchase-failure test relies on.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static AlertDialog latestAlert() {
        // Idles first so that an alert posted to the main looper has been shown before it is
        // fetched.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void quitAsksAndExitClosesTheGame() {
        // Each quit call brings up a confirmation: the negative button only dismisses it, and the
        // positive one finishes the activity.
        game.quitGame(new JSONObject());
        AlertDialog dialog = latestAlert();
        assertEquals("Exit Game", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        JYUtils.quitGame();
        dialog = latestAlert();
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertTrue(game.isFinishing());
    }

    @Test
    public void purchaseShowsAnAdThenHandsOnPurchaseSuccess() throws JSONException {
        game.purchase(new JSONObject("{\"itemCode\":\"7\",\"price\":\"6\",\"payAlias\":\"diamonds\"}"));
        idle();
        String ads = log("lemi");
        // Any one of three display messages is accepted, so the check holds whichever interstitial
        // is shown.
        assertTrue(ads, ads.contains("Interstitial ad displayed.") || ads.contains("adDisplayed")
                || ads.contains("onAdOpened"));
        // payAlias is dropped: only itemCode and price reach the native side, in one
        // purchaseSuccess message.
        assertEquals("purchaseSuccess {\"itemCode\":\"7\",\"price\":\"6\"}", log("AndroidNDKHelper"));
    }

    @Test
    public void purchaseWithAMissingFieldThrowsAndSendsNothing() {
        try {
            // Without payAlias, purchase throws JSONException, and even after idling no message
            // has reached the native bridge.
            game.purchase(new JSONObject().put("itemCode", "7").put("price", "6"));
            fail();
        } catch (JSONException expected) {
        }
        idle();
        assertEquals("", log("AndroidNDKHelper"));
    }

    @Test
    public void redeemCode() {
        JYUtils.sendShowRViewMsg();
        // Confirming an empty code only shows a toast and starts no wait dialog.
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

        // Each pair holds the answer passed to disRViewMsg and the toast it should give; the empty
        // answer has a toast of its own.
        String[][] answers = {{"true", "兑换成功！"}, {"false", "兑换码错误"}, {"", "兑换失败，请连接网络！"}};
        for (String[] answer : answers) {
            JYUtils.sendShowRViewMsg();
            AlertDialog dialog = latestAlert();
            ((EditText) shadowOf(dialog).getView()).setText("CODE" + answer[0]);
            click(dialog, DialogInterface.BUTTON_NEGATIVE);
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            assertEquals("Please wait...", shadowOf(wait).getMessage().toString());
            // The entered code is logged under cocos2dcpp while the wait dialog is still up,
            // before any answer arrives.
            assertTrue(log("cocos2dcpp").endsWith("CODE" + answer[0]));
            // Idling after the answer lets it close the wait dialog and show the toast.
            JYUtils.disRViewMsg(answer[0]);
            idle();
            assertFalse(wait.isShowing());
            assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void interstitialAdLoadsThenShows() {
        JYUtils.AndroidPlayIntersititialAd();
        idle();
        // The AdMob interstitial loads, opens and closes within one call, so the three callbacks
        // log in that order.
        assertEquals("mAdmobInterstitialAd  onAdLoaded\nmAdmobInterstitialAd  onAdOpened\n"
                + "mAdmobInterstitialAd  onAdClosed", log("lemi"));

        // Each Facebook ad shown is followed by another one for the next request.
        ShadowLog.clear();
        for (int request = 0; request < 3; request++) {
            game.PlayFacebookInterstitialAd();
        }
        // Of three requests only two log a display, so one of the three calls shows nothing.
        assertEquals(2, ShadowLog.getLogsForTag("lemi").stream()
                .filter(l -> l.msg.equals("Interstitial ad displayed.")).count());
    }

    @Test
    public void moreGameViewsTheStorePage() {
        JYUtils.moreGame();
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://www.play.cn", started.getDataString());
    }

    @Test
    public void levelStateLogsEachState() {
        // States 0, 1 and 2 log as start, failed and finish, each followed by the level number.
        JYUtils.levelState(0, 3);
        JYUtils.levelState(1, 3);
        JYUtils.levelState(2, 3);
        assertEquals("start levellevel3\nfailed levellevel3\nfinish levellevel3", log("zanglengyu"));
    }
}
