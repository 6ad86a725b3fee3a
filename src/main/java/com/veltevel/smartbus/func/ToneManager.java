/*
 * Delivers bus arrival reminders. playTone sounds and vibrates through TipHelper, with each effect
 * gated by its own preference. playNotification parses a JSON push into a StationArrivalPush and
 * saves it to preferences. If an activity of this package is on top, it then opens WidgetAlert;
 * otherwise it posts a system notification whose tap target depends on the running tasks. Both
 * methods share the singleton's context and hold the same ReentrantLock from start to end, so one
 * call's steps never overlap another's. The task queries through ActivityManager.getRunningTasks
 * decide what counts as foreground and which activity to resume.
 */
package com.veltevel.smartbus.func;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ToneGenerator;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.veltevel.smartbus.R;
import com.veltevel.smartbus.display.BusActivity;
import com.veltevel.smartbus.func.push.StationArrivalPush;
import com.veltevel.smartbus.utils.SharePreferenceUtils;
import com.veltevel.smartbus.utils.TipHelper;
import com.veltevel.smartbus.view.WidgetAlert;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ToneManager {
	private ToneGenerator toneGenerator;// 铃声
	private Context context;
	private boolean isActive = false;
	private boolean isWorkMsg = false;
	private static ToneManager INSTANCE = null;
	/**
	 * Every arrival notification is posted under this fixed id, so a new one replaces the previous
	 * one instead of stacking.
	 */
	private int msgID = 541324223;
	/**
	 * Shared by playTone and playNotification, so calls from different threads run one at a time.
	 */
	private Lock writeLock = new ReentrantLock();
	/** 写锁是否被锁住 */
	private volatile boolean writeLocked = false;

	/**
	 * Process names are matched against this by prefix, and task package names by exact equality.
	 */
	private static final String packName = "com.veltevel.smartbus";

	private ToneManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the context passed on the first call is kept; contexts passed on later calls are
	 * ignored.
	 */
	public static ToneManager getInstance(Context context) {
		if (INSTANCE == null)
			INSTANCE = new ToneManager(context);
		return INSTANCE;
	}

	/*
	 * isVibretRepeat表示是否重复震动
	 */
	public void playTone(boolean isVibretRepeat) {

		Log.i("test", "playTone.....");
		lock();

		// Both switches default to true, so a missing key enables sound and vibration.
		boolean isSoundAllow = SharePreferenceUtils.getIns().get(
				"smartbus.arrival.remind.voice", true);
		boolean isShakeAllow = SharePreferenceUtils.getIns().get(
				"smartbus.arrival.remind.shake", true);
		if (isSoundAllow) {
			TipHelper.play(context);
		}
		if (isShakeAllow) {
			TipHelper.vibrator(context, isVibretRepeat);
		}
		unlock();
	}

	// 获取写锁
	private void lock() {
		writeLock.lock();
		writeLocked = true;
	}

	// 释放写锁
	private void unlock() {
		// The flag is checked first because ReentrantLock.unlock throws
		// IllegalMonitorStateException when the calling thread does not hold the lock.
		if (writeLocked) {
			writeLock.unlock();
			writeLocked = false;
		}
	}

	public void playNotification(String subText) {
		Log.i("test", "playNotification2.....");
		lock();

		// Serializing the parsed object again stores only the fields StationArrivalPush declares;
		// any other keys in the payload are dropped.
		StationArrivalPush arrivalPush = new Gson().fromJson(
				subText, StationArrivalPush.class);
		SharePreferenceUtils.getIns().set("smartbus.arrival.remind.data",
				new Gson().toJson(arrivalPush));
		// Foreground here means the top activity of the top task has a class name starting with
		// this package name, so the popup replaces the system notification.
		if( isRunningForeground()){
			Intent mintent =new Intent(context, WidgetAlert.class);
			mintent.putExtra("data", arrivalPush);
			// NEW_TASK is required because the context may not be an Activity, for example the
			// push service. NO_USER_ACTION keeps the activity now on top from getting
			// onUserLeaveHint.
			mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

			
			context.startActivity(mintent);
			unlock();
		}else{
			boolean isSoundAllow = SharePreferenceUtils.getIns().get(
					"smartbus.arrival.remind.voice", true);
			boolean isShakeAllow = SharePreferenceUtils.getIns().get(
					"smartbus.arrival.remind.shake", true);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					context);
			SharePreferenceUtils.getIns().set("smartbus.arrival.remind.data",
					new Gson().toJson(arrivalPush));
			Intent contentIntent = null;
			// Tapping the notification returns to the top activity of the app's live task.
			// SINGLE_TOP reuses that activity if it is already on top. With no task alive, or
			// another app's activity on top of the app's task, BusActivity is started instead.
			if (isAppRunning()) {
				try {
					contentIntent = new Intent(context, Class.forName(getLastAvtivityName()));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
					contentIntent = new Intent(context, BusActivity.class);
				}
				contentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			  }else {
				  contentIntent = new Intent(context, BusActivity.class);
			  }
			  
			  // The extra uses the same key as the saved preference and carries the object as a
			  // Serializable.
			  contentIntent.putExtra("smartbus.arrival.remind.data", arrivalPush);
			  // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
			  // extras, so tapping an older notification delivers the newest push data.
			  PendingIntent pendIntent = PendingIntent.getActivity(context, 0,
			  contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			builder.setContentIntent(pendIntent);
			builder.setAutoCancel(true);

			if (isSoundAllow) {
				Uri sound = Uri.parse("android.resource://"
						+ context.getPackageName() + "/" + R.raw.tone);
				builder.setSound(sound);

			}

			if (isShakeAllow) {
				builder.setVibrate(TipHelper.pattern);
			}

			String title = context.getString(R.string.app_name);
			// The raw payload is used only as the ticker text; a null or empty payload becomes an
			// empty string.
			String s = TextUtils.isEmpty(subText) ? "" : subText;

			builder.setSmallIcon(R.mipmap.ic_launcher);
			builder.setLargeIcon(BitmapFactory.decodeResource(
					context.getResources(), R.mipmap.ic_launcher));
			builder.setTicker(s);
			builder.setContentTitle(title);
			// With distanceStops "2" and stopName "X", the text reads "还有2站到达X", meaning two stops
			// left until X.
			builder.setContentText("还有" + arrivalPush.getDistanceStops() + "站到达"
					+ arrivalPush.getStopName());

			// 4、以下进行推送设置
			Notification notification = builder.build();

			// 5、取得NotificationManager
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			// 6、发出前面包装好了的消息
			nm.notify(this.msgID, notification);
			isAppRunning();
			
			unlock();
		}
	}

	public void cacelAllNotify() {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	public void stopTone() {
		// No tone generator is made while the tones play through TipHelper.
		if (toneGenerator != null)
			toneGenerator.stopTone();
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * 应用进程是否处于后台（或锁屏状态）
	 */

	private boolean isBackgroundRunning() {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		KeyguardManager keyguardManager = (KeyguardManager) context
				.getSystemService(Context.KEYGUARD_SERVICE);
		if (activityManager == null)
			return false;

		List<ActivityManager.RunningAppProcessInfo> processList = activityManager
				.getRunningAppProcesses();

		Iterator<ActivityManager.RunningAppProcessInfo> iterator = processList
				.iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo process = iterator.next();
			if (!(process.processName.startsWith(packName)))
				continue;

			boolean isBackground = (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
					&& (process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);

			boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
			if ((process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND && isRunningForeground())
					|| (!isBackground && !isLockedState)) {
				return false;
			}
			return true;
		}

		return false;
	}

	
	/**
	 * For example, a top activity of com.veltevel.smartbus.display.BusActivity starts with the
	 * package name com.veltevel.smartbus, so the result is true. With no running task, the name is
	 * null and the result is false.
	 */
	public boolean isRunningForeground() {
	    String packageName = getPackageName(context);
	    String topActivityClassName = getTopActivityName(context);
	    if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
	        System.out.println("---> isRunningForeGround");
	        return true;
	    } else {
	        System.out.println("---> isRunningBackGround");
	        return false;
	    }
	}

	public String getTopActivityName(Context context) {
	    String topActivityClassName=null;
	    ActivityManager activityManager =
	    (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
	    // At most one task is returned; with none, there is no top activity.
	    List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
	    if(runningTaskInfos != null && !runningTaskInfos.isEmpty()){
	        topActivityClassName=runningTaskInfos.get(0).topActivity.getClassName();
	    }
	    return topActivityClassName;
	}

	public String getPackageName(Context context) {
	    return context.getPackageName();
	}
	
	/**
	 * Scans up to 100 tasks and returns true for a task whose top or base activity is in packName.
	 * A task started by this app that has another app's activity on top therefore still counts.
	 */
	public boolean  isAppRunning() {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);

		boolean isAppRunning = false;

		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(packName)
					|| info.baseActivity.getPackageName().equals(packName)) {
				isAppRunning = true;
				 
				Log.i("lsw", info.topActivity.getPackageName() +
						" info.baseActivity.getPackageName()=" +
						info.baseActivity.getPackageName());
				 
				Log.i("lsw", "info.topActivity=" +
						 info.topActivity.getClassName() +
						 " info.baseActivity.getPackageName()=" +
						 info.baseActivity.getPackageName());
		
				break;
			}
		}

		Log.e("lsw isAppRunning=", isAppRunning + "");

		return isAppRunning;
	}
	
	/**
	 * Uses the same scan as isAppRunning but returns the top activity's class name from the first
	 * matching task. That class can belong to another package when only the base activity matched,
	 * and the result is null when no task matches.
	 */
	String getLastAvtivityName() {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);

		boolean isAppRunning = false;

		for (ActivityManager.RunningTaskInfo info : list) {
			if (info.topActivity.getPackageName().equals(packName)
					|| info.baseActivity.getPackageName().equals(packName)) {
				isAppRunning = true;
				
				Log.i("lsw", info.topActivity.getPackageName() +
						" info.baseActivity.getPackageName()=" +
						info.baseActivity.getPackageName());
				 
				Log.i("lsw", "info.topActivity=" +
						 info.topActivity.getClassName() +
						 " info.baseActivity.getPackageName()=" +
						 info.baseActivity.getPackageName());
				 
				return info.topActivity.getClassName();
			}
		}

		Log.e("lsw isAppRunning=", isAppRunning + "");

		return null;
	}
	
}
