/*
 * Stores device, game and carrier details in static fields and exposes them through static
 * getters, and passes requests on to the zuma activity. sharedUtils builds one instance on its
 * first call, and the constructor fills the statics from the activity, so the getters and message
 * senders depend on that call having run. The senders post what codes 0, 2, 3 and 10 to the
 * activity's handler, which calls dialogShow and progressDialogDismiss back on the handler thread.
 * In the redeem flow, dialogShow reads a code and passes it to native rewardRequest, and
 * disRViewMsg later records the outcome and asks for the progress dialog to close with a matching
 * toast.
 */
package com.utils.classes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.mihe.zuma.bang.R;
import com.galtadex.zmppp.zuma;

import java.util.HashMap;

public class JYUtils {
	/**
	 * These are defaults; the constructor replaces the game name, version, device id, preference
	 * name and system version, and initPhoneUseMobileType sets m_comm.
	 */
	private static String m_gameName = "CutFruit";
	private static String m_gameVer = "0";
	private static String m_deviceId = "default";
	private static String m_spName = "joyme";
	private static String m_pos = "default";
	private static String m_comm = "default";
	private static JYUtils m_utils = null;
	private static String m_deviceVersion = "default";
	private static ProgressDialog progressDialog = null;
	private static EditText mEditText = null;
	/**
	 * Redeem outcome set by disRViewMsg and read by progressDialogDismiss: 0 means a wrong code, 1
	 * success, 2 failure with a prompt to connect to the network.
	 */
	private static int m_rewardTrue = 0;
	private static CharSequence mHint = "请输入您的兑换码";
	/**
	 * Set by the constructor. Every static method that posts a message or starts an activity
	 * dereferences it, so each one throws NullPointerException before sharedUtils has run.
	 */
	private static zuma m_context = null;

	/**
	 * Later calls ignore both arguments and return the first instance.
	 */
	public static JYUtils sharedUtils(zuma context, String channelId) {
		if (m_utils == null) {
			m_utils = new JYUtils(context, channelId);
		}
		return m_utils;
	}

	/**
	 * Public, so calling it directly rewrites every static field, including m_context, even when
	 * an instance already exists.
	 */
	public JYUtils(zuma context, String channelId) {
		m_context = context;
		// For example, channel "default" gives "jy_default".
		m_spName = "jy_" + channelId;
		m_deviceId = android.os.Build.MODEL;
		m_gameName = (String) m_context.getResources().getText(R.string.app_name);
		compluteGameVersion();
		m_deviceVersion = android.os.Build.VERSION.RELEASE;
		initPhoneUseMobileType();
	}

	public void compluteGameVersion() {
		PackageManager manager = m_context.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(m_context.getPackageName(), 0);
			// If the package lookup fails, m_gameVer keeps its previous value.
			m_gameVer = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public static void quitGame() {
		Message tempmsg = new Message();
		tempmsg.what = 0;
		if (null != m_context.getHander()) {
			m_context.getHander().sendMessage(tempmsg);
		}
	}

	public static String getDeviceInf() {
		return m_deviceId;
	}

	public static String getGameName() {
		return m_gameName;
	}

	public static String getGameVersionCode() {
		return m_gameVer;
	}

	public static String getSpName() {
		return m_spName;
	}

	public static String getSystemVersion() {
		return m_deviceVersion;
	}

	public static String getPos() {
		return m_pos;
	}

	public static String getComm() {
		return m_comm;
	}

	/**
	 * Opens a fixed web address in whichever app handles ACTION_VIEW; startActivity throws
	 * ActivityNotFoundException if no app does.
	 */
	public static void moreGame() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse("http://www.play.cn");
		intent.setData(content_url);
		m_context.startActivity(intent);
	}

	public void initPhoneUseMobileType() {
		String sCommun = "ChinaMobile";

		TelephonyManager tm = (TelephonyManager) m_context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Tries a second service name when the first returns null; if both return null,
		// getSimOperator below throws NullPointerException.
		if (tm == null) {
			tm = (TelephonyManager) m_context
					.getSystemService(Context.TELEPHONY_SERVICE + "2");
		}

		String operator = tm.getSimOperator();
		// A null or empty operator, or any code not listed, keeps the default carrier label.
		if (null != operator && operator.length() > 0) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				sCommun = "ChinaMobile";
			} else if (operator.equals("46001")) {
				sCommun = "ChinaUnit";
			} else if (operator.equals("46003")) {
				sCommun = "ChinaNet";
			}
		}

		m_comm = sCommun;
	}

	public static void sendShowRViewMsg() {
		Message tempmsg = new Message();
		tempmsg.what = 2;
		if (null != m_context.getHander()) {
			m_context.getHander().sendMessage(tempmsg);
		}
	}
	
	public static void disRViewMsg(String str) {
		// Any string other than "false" or "true" counts as outcome 2, and a null str throws
		// NullPointerException.
		if (str.equals("false")) {
			m_rewardTrue = 0;
		} else if (str.equals("true")) {
			m_rewardTrue = 1;
		} else {
			m_rewardTrue = 2;
		}
		Message tempmsg = new Message();
		// what=3 makes the activity call progressDialogDismiss, which shows the toast for this
		// outcome.
		tempmsg.what = 3;
		if (null != m_context.getHander()) {
			m_context.getHander().sendMessage(tempmsg);
		}
	}

	public void dialogShow() {
		mEditText = new EditText(m_context);
		mEditText.setHint(mHint);
		AlertDialog.Builder builder = new AlertDialog.Builder(
				m_context);
		// The button in the negative slot carries the confirm action, and the one in the positive
		// slot cancels.
		builder.setTitle("请输入您的兑换码").setView(mEditText);
		builder.setNegativeButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Non-empty text is sent as is without trimming, so a single space counts
						// as a code.
						if ((mEditText.getText().toString() != null)
								&& !mEditText.getText().toString().equals("")) {
							String url = mEditText.getText().toString();
							// This progress dialog stays open until disRViewMsg leads to
							// progressDialogDismiss.
							progressDialog = ProgressDialog.show(m_context,
									"", "Please wait...", true);
							dialog.dismiss();
							rewardRequest(url);
						} else {
							Toast.makeText(m_context, "请输入兑换码",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public static native void rewardRequest(String url);

	public static native void nativeCloseApp();

	public void progressDialogDismiss() {
		// Does nothing when no progress dialog is open, so an extra what=3 message shows no toast.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			if (m_rewardTrue == 2) {
				Toast.makeText(m_context, "兑换失败，请连接网络！", Toast.LENGTH_SHORT)
						.show();
			} else if (m_rewardTrue == 1){
				Toast.makeText(m_context, "兑换成功！", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(m_context, "兑换码错误", Toast.LENGTH_SHORT).show();
				
			}
		}
	}
	
	public static void umEventSend(int index, String mvStr, String ctStr,String eventStr) {
		 Log.d("zanglengyu", "sfsjfsjfjs");
		String event = "event" + index;
		if (mvStr.equals("default") && ctStr.equals("default") && eventStr.equals("default")) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("ext1", mvStr);
			map.put("ext2", ctStr);
			map.put("ext3", eventStr);
		}
	}
	
	/**
	 * Logs start, failed or finish for states 0, 1 and 2, and nothing for other states. For
	 * example, (2, 5) logs "finish levellevel5", because eventLevel already carries the "level"
	 * prefix.
	 */
	public static void levelState(int state, int level) {
		String eventLevel = "level" + level;
		if (state == 0) {
			Log.d("zanglengyu", "start level" + eventLevel);
		}else if(state == 1){
			Log.d("zanglengyu", "failed level" + eventLevel);
		}else if (state == 2) {
			Log.d("zanglengyu", "finish level" + eventLevel);
		}
	}

	/**
	 * Always goes to Admob through handler code 10 and never uses the random choice in
	 * zuma.PlayInterstitialAd.
	 */
	public static void AndroidPlayIntersititialAd() {
		Log.d("gph", "c++ call AndroidPlayIntersititialAd");
		Message tempmsg = new Message();
		tempmsg.what = 10;
		if (null != m_context.getHander()) {
			m_context.getHander().sendMessage(tempmsg);
		}
	}

	/**
	 * Returns "1" whatever the settings are.
	 */
	public static String getMusicEnable() {
        return "1";
	}

}
