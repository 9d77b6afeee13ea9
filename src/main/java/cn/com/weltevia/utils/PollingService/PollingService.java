/*
 * Background service that, on each start command, spawns a thread which, when a cookie is present,
 * sends a notification polling query with this service as both success and error listener.
 * onResponse parses the reply with the shared ResultParser. For accepted status codes it compares
 * the size of the "notifies" list with the stored message count, shows a status-bar notification
 * when the count grew, and stores the new count. Tapping the notification goes through
 * PollingBroadcast, which opens the home or login screen chosen from the access token when the
 * notification was built.
 */
package cn.com.weltevia.utils.PollingService;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.com.weltevia.R;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.LoginActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.http.callback.ResponseErrorListener;
import cn.com.weltevia.lib.http.callback.ResponseListener;
import cn.com.weltevia.lib.http.entity.Status;
import cn.com.weltevia.lib.http.parser.ResultParser;
import cn.com.weltevia.lib.log.DebugLog;
import cn.com.weltevia.lib.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PollingService extends Service implements ResponseListener, ResponseErrorListener{
	
	public static final String ACTION = "com.bocop.fpsd.utils.PollingService";

	private Notification mNotification;
	private NotificationManager mManager;

	private Status status;
	private ResultParser parser;
	private Map<String, Object> result;
	private List<Map<String, Object>> messageList;

	private boolean first = true;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		initNotifiManager();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// A new thread, and so one request, is started for every start command; nothing stops
		// overlapping polls.
		new PollingThread().start();

		
		return super.onStartCommand(intent, flags, startId);
	}

	private void initNotifiManager() {
		// 获取系统的NotificationManager服务
		mManager = (NotificationManager) this
				.getSystemService(Service.NOTIFICATION_SERVICE);

		// One Notification object is built once and reused; showNotification only refreshes its
		// time and content before each notify.
		mNotification = new Notification();
		mNotification.icon = R.mipmap.ic_client;
		mNotification.tickerText = "您有新的消息，请注意查收!";
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;

		// 设置通知的一些属性
		mNotification.flags = Notification.FLAG_SHOW_LIGHTS;
		// The flags are overwritten rather than OR-ed, so only FLAG_AUTO_CANCEL stays in effect
		// after these three assignments.
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	}

	private void showNotification() {

		mNotification.when = System.currentTimeMillis();

		Intent realIntent = new Intent();
		
		// A non-empty token sends the tap to HomeActivity1; an empty or null token sends it to
		// LoginActivity.
		if(!("".equals(BaseApplication.getInstance().getLogin_access_token()) || BaseApplication.getInstance().getLogin_access_token()==null)){
			realIntent.setClass(PollingService.this, HomeActivity1.class);
		}else{
			realIntent.setClass(PollingService.this, LoginActivity.class);
		}
		
		realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		Intent intent = new Intent(PollingService.this, PollingBroadcast.class);
		intent.putExtra("realIntent", realIntent);
		
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, whose extras are replaced by the latest realIntent.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(PollingService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		mNotification.setLatestEventInfo(this,
				this.getResources().getString(R.string.app_name), "您有新的消息，请注意查收!",  pendingIntent);

		// Id 0 means each new notification replaces the previous one instead of stacking.
		mManager.notify(0, mNotification);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("Service:onDestroy");
	}
	
	/**
	 * Message count read from BaseApplication just before the comparison in onResponse.
	 */
	int storedCount;

	@Override
	public void onResponse(JSONObject response) {
		parser = ResultParser.getInstance();
		parser.parseJSONObjectToObject(response);
		status = parser.getStatus();
		result = parser.getResult();

		// Only codes "0000" and "010030" are processed; any other code is logged and no event is
		// posted.
		if(!"0000".equals(status.getCode()) && !"010030".equals(status.getCode())){
			DebugLog.d("====msg======" + status.getMsg());
		}else{
			storedCount = BaseApplication.getInstance().getMessagenumber();
			messageList = (List<Map<String, Object>>) result.get("notifies");
			// An empty list leaves the stored count unchanged, but the PollingNotifyEvent below is
			// still posted.
			if (messageList.size() == 0) {
				// 没有消息的话不处理。
			} else {
				int messageCount = messageList.size();
				// Example: stored 3 and a list of 5 notifies and stores 5; a later list of 2 shows
				// nothing and stores 2, so growing back to 3 notifies again.
				if (messageCount > storedCount) {
					showNotification();
				}
				BaseApplication.getInstance().setMessagenumber(messageCount);
			}
			EventBus.getDefault().post(
					new CustemEvent.PollingNotifyEvent(result));
		}
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	class PollingThread extends Thread {
		@Override
		public void run() {
			// Without a cookie no request is sent and the thread just ends.
			if(BaseApplication.getInstance().getCookie()!=null){
			
				// 在此处都是轮询查看消息是否有更新
				Just.sendPollingQueryNotifyRequest(PollingService.this, "01",
						PollingService.this, PollingService.this);
			}
				

		}
	}

}
