/*
 * Application singleton: attachBaseContext installs MultiDex, and onCreate publishes the instance
 * for getInstance, starts Baidu location and initializes APICloud. It then holds process-wide
 * state: cookie, tokens and user id, the user object, payment and binding maps, city names, flags
 * and a message count. All of these are plain fields read and written through accessors without
 * synchronization. The location client reports one city per start: the listener stores it and
 * stops the client, and requestLocationInfo starts the client again.
 */
package cn.com.weltevia.base;

import android.content.Context;
import android.location.LocationManager;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.com.weltevia.User12xueBean.User12xue;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.uzmap.pkg.openapi.APICloud;

import java.util.List;
import java.util.Map;

/**
 * 全局上下文
 *
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so getInstance returns null before the application is created.
     */
    private static BaseApplication instance;
    public LocationClient mLocationClient = null;
    /**
     * Built with the application object, so it already exists when init registers it.
     */
    public BDLocationListener myListener = new StreetLocationListener();

    private String cookie;
    private String login_user_id;
    private String login_access_token;
    private String Login_refresh_access_token;
    private String Load_Login_refresh_access_token;
    private Map<String, Object> BindConfirmInfo;
    private String currentCity;
    private String selectCity;
    private Map<String, Object> BindResultMap;
    private Map<String, Object> useridqueryMap;
    private Map<String, Object> paymentMap;
    private List<Map<String, Object>> paymentsList;
    private User12xue user12xue;
    private boolean loginResultReceived;
    private boolean inBackground;
    /**
     * Unread message count; BaseActivity resets it to 0 when the idle time-out logs the user out.
     */
    private int messagenumber;
    private int mSwitchStatus;
    private boolean switchbutton_status;
    private boolean mStatus;

    public boolean ismLoginOk() {
        return mLoginOk;
    }

    public void setmLoginOk(boolean mLoginOk) {
        this.mLoginOk = mLoginOk;
    }

    private boolean mLoginOk;

    private boolean ListAppfindusrinfo;

    public boolean isListAppfindusrinfo() {
        return ListAppfindusrinfo;
    }

    public void setListAppfindusrinfo(boolean listAppfindusrinfo) {
        ListAppfindusrinfo = listAppfindusrinfo;
    }

    public boolean ismStatus() {
        return mStatus;
    }

    public void setmStatus(boolean mStatus) {
        this.mStatus = mStatus;
    }

    public int getMessagenumber() {
        return messagenumber;
    }

    public void setMessagenumber(int messagenumber) {
        this.messagenumber = messagenumber;
    }

    public int getmSwitchStatus() {
        return mSwitchStatus;
    }

    public void setmSwitchStatus(int mSwitchStatus) {
        this.mSwitchStatus = mSwitchStatus;
    }

    public boolean isLoginResultReceived() {
        return loginResultReceived;
    }

    public void setLoginResultReceived(boolean loginResultReceived) {
        this.loginResultReceived = loginResultReceived;
    }

    public boolean isSwitchbutton_status() {
        return switchbutton_status;
    }

    public void setSwitchbutton_status(boolean switchbutton_status) {
        this.switchbutton_status = switchbutton_status;
    }

    public boolean isInBackground() {
        return inBackground;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    public String getLoad_Login_refresh_access_token() {
        return Load_Login_refresh_access_token;
    }

    public void setLoad_Login_refresh_access_token(String load_Login_refresh_access_token) {
        Load_Login_refresh_access_token = load_Login_refresh_access_token;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getSelectCity() {
        return selectCity;
    }

    public void setSelectCity(String selectCity) {
        this.selectCity = selectCity;
    }

    public Map<String, Object> getPaymentMap() {
        return paymentMap;
    }

    public void setPaymentMap(Map<String, Object> paymentMap) {
        this.paymentMap = paymentMap;
    }

    public Map<String, Object> getUseridqueryMap() {
        return useridqueryMap;
    }

    public void setUseridqueryMap(Map<String, Object> useridqueryMap) {
        this.useridqueryMap = useridqueryMap;
    }

    public Map<String, Object> getBindResultMap() {
        return BindResultMap;
    }

    public void setBindResultMap(Map<String, Object> bindResultMap) {
        BindResultMap = bindResultMap;
    }


    public User12xue getUser12xue() {
        return user12xue;
    }

    public void setUser12xue(User12xue user12xue) {
        this.user12xue = user12xue;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so code reached from init or APICloud.initialize can already call
        // getInstance.
        instance = this;

        //初始化百度定位
        init();
        APICloud.initialize(this);
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes from secondary dex files can load by the time onCreate
        // needs them.
        MultiDex.install(this);
    }
    private void init() {
        // The listener and options are set before start, so the first result goes to myListener
        // with these settings.
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // Coordinates are requested in bd09ll, Baidu's latitude and longitude system.
        option.setCoorType("bd09ll");
        // Asks for a result every 5000 ms, though the listener stops the client after the first
        // one.
        int span = 1000 * 5;
        option.setScanSpan(span);// 设置请求百度定位接口中数据的时间间隔
        // Asks for full address details so each result can carry a city.
        option.setAddrType("all");
        option.setLocationNotify(true);// 设置在gps有效状态下，主动请求定位数据
        mLocationClient.setLocOption(option);
    }

    public class StreetLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The fallback label remains when location services are off or no location arrives. A
            // null from getCity is stored as null.
            String city = "请选择";
            if (isLocationEnabled(BaseApplication.this) && null != location)
                city = location.getCity();
            setCurrentCity(city);
            // Stopping after one result means each start yields a single city update.
            stopLocationClient();
        }

        @Override
        public void onReceivePoi(BDLocation location) {
            String city = "请选择";
            if (null != location)
                city = location.getCity();
            setCurrentCity(city);
            stopLocationClient();
        }

    }

    public void stopLocationClient() {
        // mLocationClient is only created in onCreate, so this and requestLocationInfo need the
        // application created first.
        mLocationClient.stop();
    }

    public void requestLocationInfo() {
        mLocationClient.start();
    }

    public void setPaymentsList(List<Map<String, Object>> paymentsList) {
        this.paymentsList = paymentsList;
    }

    public List<Map<String, Object>> getPaymentsList() {
        return paymentsList;
    }

    /**
     * @return the bindConfirmInfo
     */
    public Map<String, Object> getBindConfirmInfo() {
        return BindConfirmInfo;
    }

    /**
     * @param bindConfirmInfo the bindConfirmInfo to set
     */
    public void setBindConfirmInfo(Map<String, Object> bindConfirmInfo) {
        BindConfirmInfo = bindConfirmInfo;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void setInstance(BaseApplication instance) {
        BaseApplication.instance = instance;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setLogin_user_id(String login_user_id) {
        this.login_user_id = login_user_id;
    }

    public void setLogin_access_token(String login_access_token) {
        this.login_access_token = login_access_token;
    }

    public String getLogin_access_token() {
        return login_access_token;
    }

    public void setLogin_refresh_access_token(String Login_refresh_access_token) {
        this.Login_refresh_access_token = Login_refresh_access_token;
    }

    public String getLogin_refresh_access_token() {
        return Login_refresh_access_token;
    }

    public String getLogin_user_id() {
        return login_user_id;
    }

    /**
     * True when either the GPS or the network provider is enabled; no other provider counts.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return (gps || network);
    }


}
