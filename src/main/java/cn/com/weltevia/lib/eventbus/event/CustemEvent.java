/*
 * Plain event types posted over the library's EventBus. Each type wraps the value given to its
 * constructor, and a subscriber selects events by the parameter type of its handler. For example,
 * GestureVerifyActivity has one onEventMainThread taking LoginEvent and another taking
 * CancleLoginEvent.
 */
package cn.com.weltevia.lib.eventbus.event;

import cn.com.weltevia.constant.FragmentType;

import com.boc.bocop.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.boc.bocop.sdk.api.bean.oauth.RegisterResponse;

import java.util.Map;

public class CustemEvent {

    /**
     * This is the only event here with a setter, so whoever holds the instance can change which
     * fragment it names.
     */
    public static class ChangeFragmentEvent {
    	FragmentType tag;

		public ChangeFragmentEvent(FragmentType tag) {
			super();
			this.tag = tag;
		}

		public FragmentType getTag() {
			return tag;
		}

		public void setTag(FragmentType tag) {
			this.tag = tag;
		}
    	
    }
    /**
     * LocationCityEvent and SelectCityEvent have the same shape; they are separate classes so that
     * a subscriber can tell a located city from a chosen one by type alone.
     */
    public static class LocationCityEvent { // 定位城市事件

        String city;

        public LocationCityEvent(String city) {
            super();
            this.city = city;
        }

        public String getCity() {
            return city;

        }
    }

    public static class SelectCityEvent { // 选择城市事件

        String city;

        public SelectCityEvent(String city) {
            super();
            this.city = city;
        }

        public String getCity() {
            return city;

        }
    }

    /**
     * Wraps the OAuth result of a login; the constructor accepts null, and GestureVerifyActivity
     * checks for null before reading it.
     */
    public static class LoginEvent {
    	 BOCOPOAuthInfo mBOCOPOAuthInfo;
        boolean isLogin;

        public LoginEvent(BOCOPOAuthInfo bocopOAuthInfo) {
            super();
            this.mBOCOPOAuthInfo = bocopOAuthInfo;
        }
     
        public BOCOPOAuthInfo getBOCOPOAuthInfo() {
            return mBOCOPOAuthInfo;
        }

    }

    public static class finshaEditActiviry { // 结束编辑页面事件

        boolean finshaEditActiviry;

        public finshaEditActiviry(boolean finshaEditActiviry) {
            super();
            this.finshaEditActiviry = finshaEditActiviry;
        }

        public boolean isFinshaEditActiviry() {
            return finshaEditActiviry;

        }
    }
    public static class RegisterEvent {
    	RegisterResponse mRegisterResponse;
        int flag;

        public RegisterEvent(RegisterResponse registerResponse) {
            super();
            this.mRegisterResponse = registerResponse;
        }
     
        public RegisterResponse getRegisterResponse() {
            return mRegisterResponse;
        }

    }
    /**
     * The boolean travels with the event, so a handler must test getCancleLogin rather than treat
     * delivery alone as a cancel.
     */
    public static class CancleLoginEvent { // 取消登录事件

        boolean cancleLogin;

        public CancleLoginEvent(boolean cancleLogin) {
            super();
            this.cancleLogin = cancleLogin;
        }

        public boolean getCancleLogin() {
            return cancleLogin;

        }
    }
    public static class FeesSucceedEvent { // 缴费成功事件

        boolean feesSucceed;

        public FeesSucceedEvent(boolean feesSucceed) {
            super();
            this.feesSucceed = feesSucceed;
        }

        public boolean isFeesSucceed() {
            return feesSucceed;

        }
    }
    public static class BackToHomeEvent { // 返回首页事件

        boolean isGoBack;

        public BackToHomeEvent(boolean isGoBack) {
            super();
            this.isGoBack = isGoBack;
        }
        public boolean isGoBack() {
            return isGoBack;

        }
    }
    
    public static class PollingEvent {
    	boolean isLogin;

        public PollingEvent(boolean isLogin) {
            super();
            this.isLogin = isLogin;
        }

        public boolean isLogin() {
            return isLogin;

        }
    }
    
    /**
     * Keeps the map it is given, not a copy, so later changes made by the poster show through
     * getResult; AdbEvent and NotifyEvent store their maps the same way.
     */
    public static class PollingNotifyEvent {
    	 private Map<String, Object> result;

    	 public PollingNotifyEvent(Map<String, Object> result) {
			super();
			this.result = result;
		}
    	
		public Map<String, Object> getResult() {
			return result;
		}
    }
    public static class AdbEvent {
		public AdbEvent(Map<String, Object> result) {
			super();
			this.result = result;
		}
		private Map<String, Object> result;

		public Map<String, Object> getadbresult() {
			return result;
		}
	}
    public static class NotifyEvent {
		public NotifyEvent(Map<String, Object> result) {
			super();
			this.result = result;
		}
		private Map<String, Object> result;

		public Map<String, Object> getnotifyresult() {
			return result;
		}
	}
}
