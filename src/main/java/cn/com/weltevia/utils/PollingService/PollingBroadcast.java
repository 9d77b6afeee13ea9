/*
 * Handles the broadcast fired when the polling notification is tapped: it takes the activity
 * Intent carried in the "realIntent" extra and starts it. With no stored access token it first
 * calls TestSuit.testLogoutOauth; otherwise it also posts a PollingEvent(true) on the default
 * EventBus.
 */
package cn.com.weltevia.utils.PollingService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.utils.TestSuit;

public class PollingBroadcast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if("".equals(BaseApplication.getInstance().getLogin_access_token()) || BaseApplication.getInstance().getLogin_access_token()==null){
			TestSuit.testLogoutOauth(context, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);
			// The extra is built by PollingService.showNotification with FLAG_ACTIVITY_NEW_TASK,
			// which a receiver's non-activity context needs to start it.
			Intent realIntent = (Intent) intent.getParcelableExtra("realIntent");
			context.startActivity(realIntent);
		}else{
			
			Intent realIntent = (Intent) intent.getParcelableExtra("realIntent");
			context.startActivity(realIntent);
			
			EventBus.getDefault().post(new CustemEvent.PollingEvent(true));
		}
	}

}
