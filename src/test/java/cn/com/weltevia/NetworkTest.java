package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.MyMessage;
import cn.com.weltevia.activity.MySettingActivity;
import cn.com.weltevia.activity.myset.PersonalMessageActivity;
import cn.com.weltevia.activity.mypayment.MyAccountManagementActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.base.BaseNetworkActivity;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.volley.NoConnectionError;
import cn.com.weltevia.lib.volley.ServerError;
import cn.com.weltevia.lib.volley.TimeoutError;
import cn.com.weltevia.lib.volley.VolleyError;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The network layer (Just → OkVolleyManager) against the stand-in server: the server's and the
 * bank's errors reaching the toast, a server that can't be reached, the home screen's retry after a
 * timeout, and the session cookie.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    private static final String NO_SESSION = "会话已超时，请重新登录";

    /** Counts the ad replies HomeActivity1 posts on the EventBus. */
    public static class AdCounter {
        int count;

        public void onEventMainThread(CustemEvent.AdbEvent event) {
            count++;
        }
    }

    /** The activities a test built, destroyed after it so that none stays registered on the EventBus. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        built.add(c);
        return c.get();
    }

    private <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void serverErrorStatusIsToastedByActivityAndFragment() {
        TestSupport.freshServer();
        // no one is logged in: the fee server answers the session's queries with 000001
        open(MyAccountManagementActivity.class);
        TestSupport.waitFor(() -> ShadowToast.showedToast(NO_SESSION));

        ShadowToast.reset();
        // MyMessageFragment (a BaseFragment) sends QueryNotify
        open(MyMessage.class);
        TestSupport.waitFor(() -> ShadowToast.showedToast(NO_SESSION));
    }

    @Test
    public void bankErrorReachesOnErrorFilter() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        // the access token is gone (as after the idle timeout): the bank answers 3800001
        BaseApplication.getInstance().setLogin_access_token(null);
        MySettingActivity settings = open(MySettingActivity.class);
        settings.findViewById(R.id.rl_user_info).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        PersonalMessageActivity person = open(PersonalMessageActivity.class, next);

        TestSupport.waitFor(() -> "用户未登录或登录已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(field(person, "method"));
    }

    @Test
    public void unreachableServerReachesOnErrorResponse() {
        List<Object> replies = new ArrayList<>();
        List<VolleyError> errors = new ArrayList<>();
        Just.sendAPSGetAppUpdateUrlRequest(RuntimeEnvironment.getApplication(), "http://localhost:1/interFace/getAppUpdate.php",
                replies::add, errors::add, replies::add);
        TestSupport.waitFor(() -> !errors.isEmpty());
        assertTrue(errors.get(0) instanceof NoConnectionError);
        // a server that answers, but not with 2xx, gives a ServerError
        TestSupport.freshServer();
        Just.sendAPSGetAppUpdateUrlRequest(RuntimeEnvironment.getApplication(), "https://images.example/no-such-service",
                replies::add, errors::add, replies::add);
        TestSupport.waitFor(() -> errors.size() == 2);
        assertTrue(errors.get(1) instanceof ServerError);
        assertEquals(404, errors.get(1).networkResponse.statusCode);
        assertTrue(replies.isEmpty());
    }

    @Test
    public void homeSendsTheAdQueryAgainAfterATimeout() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        AdCounter ads = new AdCounter();
        EventBus.getDefault().register(ads);
        try {
            HomeActivity1 home = open(HomeActivity1.class);
            TestSupport.waitFor(() -> ads.count == 1);
            // a reply that doesn't come in time reaches the activity as the network layer hands it on
            home.onErrorResponse(new TimeoutError());
            assertEquals(new TimeoutError().getMessage(), ShadowToast.getTextOfLatestToast());
            TestSupport.waitFor(() -> ads.count == 2);
        } finally {
            EventBus.getDefault().unregister(ads);
        }
    }

    @Test
    public void sessionCookieIsKeptAndBankRepliesAreMarked() throws Exception {
        TestSupport.freshServer();
        List<JSONObject> replies = new ArrayList<>();
        List<VolleyError> errors = new ArrayList<>();
        Activity ctx = open(Activity.class);

        // without a session the fee server refuses; LoginResult opens one, kept and sent back
        Just.sendQueryBindFeeUnitRequest(ctx, replies::add, errors::add);
        TestSupport.waitFor(() -> replies.size() == 1);
        assertEquals("000001", status(replies.get(0)));
        Just.sendLoginResultRequest(ctx, "user001", "ticket-user001", replies::add, errors::add);
        TestSupport.waitFor(() -> replies.size() == 2);
        assertEquals("0000", status(replies.get(1)));
        assertTrue(BaseApplication.getInstance().getCookie().startsWith("JSESSIONID="));
        Just.sendQueryBindFeeUnitRequest(ctx, replies::add, errors::add);
        TestSupport.waitFor(() -> replies.size() == 3);
        assertEquals("0000", status(replies.get(2)));
        assertTrue(replies.get(2).getJSONObject("result").getJSONArray("feeUnits").length() > 0);

        // the bank's reply comes marked with its method; "no card yet" (3800015) is a reply, not an error
        BaseApplication.getInstance().setLogin_user_id("user001");
        BaseApplication.getInstance().setLogin_access_token("token-user001");
        Just.sendSAPUseridqueryRequest(ctx, replies::add, errors::add, e -> errors.add(new VolleyError()));
        TestSupport.waitFor(() -> replies.size() == 4);
        assertTrue(replies.get(3).getBoolean("isSAPRequest"));
        assertEquals("useridquery", replies.get(3).getString("method"));
        assertEquals("user001", replies.get(3).getJSONObject("result").getString("userid"));
        BaseApplication.getInstance().setLogin_user_id("user004");
        Just.sendSAPAppfindusrinfoRequest(ctx, "1", replies::add, errors::add, e -> errors.add(new VolleyError()));
        TestSupport.waitFor(() -> replies.size() == 5);
        assertEquals("appfindusrinfo", replies.get(4).getString("method"));
        assertEquals("3800015", replies.get(4).getJSONObject("result").getString("msgcde"));
        assertTrue(errors.isEmpty());
    }

    private static String status(JSONObject reply) throws Exception {
        return reply.getJSONObject("status").getString("code");
    }

    /** The reply fields a screen keeps (method, status, result), as its subclasses read them. */
    private static Object field(Object screen, String name) {
        Class<?> owner = screen instanceof BaseNetworkActivity ? BaseNetworkActivity.class : screen.getClass();
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
