/*
 * Robolectric tests drive the app's sign-in paths from screen to screen: the start page's
 * login_boc event, the login dialog, log-out, the update check and the idle timeout. Each test
 * begins with TestSupport.freshServer() and builds its screens through build or openShell, which
 * record every controller so tearDown can destroy them. The start page is an H5Activity reached
 * through the intent HomeActivity starts. Its WebView exposes an "api" interface whose sendEvent
 * and accessNative the tests call directly, and its answers are read back from the last JavaScript
 * the WebView evaluated. Started intents come off the application's shadow queue in order, so each
 * nextStarted call takes exactly one.
 */
package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.weltevia.activity.HomeActivity;
import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.LoginActivity;
import cn.com.weltevia.activity.MySettingActivity;
import cn.com.weltevia.activity.ProgressbarOnloadingActivity;
import cn.com.weltevia.activity.RegistWebViewActivity;
import cn.com.weltevia.activity.VerifyLoginActivity;
import cn.com.weltevia.activity.sign.FirstSignFeeUsersActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.utils.SharedPreferencesUtil;
import cn.com.weltevia.lib.volley.TimeoutError;
import cn.com.weltevia.utils.TestSuit;
import cn.com.weltevia.utils.switchbutton.MyPreference;

import com.uzmap.pkg.openapi.ExternalActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * From the start page's login_boc through the bank login, LoginResult and the learning
 * platform to the page and the payment module; log-out, the update check and the idle timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Every activity built here, destroyed after the test so none stays on the EventBus. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    /**
     * Takes every recorded controller through pause, stop and destroy in the order they were
     * built, then ends the OAuth session through TestSuit with the app's consumer key and secret.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
        TestSuit.testLogoutOauth(RuntimeEnvironment.getApplication(), Constant2.CONSUMER_KEY,
                Constant2.CONSUMER_SECRET);
    }

    /**
     * Logs user001 in through the dialog that LoginActivity shows. The page then receives an
     * init_user script carrying uid 1001 and is_login true, and the application holds the login
     * id, the user's uid, an access token and a JSESSIONID cookie. LoginActivity then finishes and
     * starts the first-sign screen.
     */
    @Test
    public void loginBocLeadsThroughTheBankLoginToInitUserAndTheFirstSignScreen() {
        TestSupport.freshServer();
        H5Activity shell = openShell();
        LoginActivity login = raiseLoginBoc(shell);

        logInDialog("user001");
        BaseApplication app = BaseApplication.getInstance();
        // The page update comes after the login reply, so the test waits for init_user to appear
        // in the evaluated script before it checks the fields inside it.
        TestSupport.waitFor(() -> evaluated(shell).contains("init_user"));
        assertTrue(evaluated(shell).contains("\"uid\":\"1001\""));
        assertTrue(evaluated(shell).contains("\"is_login\":true"));
        assertEquals("user001", app.getLogin_user_id());
        assertEquals("1001", app.getUser12xue().getUid());
        assertNotNull(app.getLogin_access_token());
        assertTrue(app.getCookie().startsWith("JSESSIONID="));

        TestSupport.waitFor(login::isFinishing);
        // raiseLoginBoc has already taken the LoginActivity intent off the queue, so the next one
        // is what the login itself started.
        assertEquals(FirstSignFeeUsersActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * With the preference "user003siginiguserid" set to 1 before login, the page is expected to
     * get a bind_phone script for user003, and LoginActivity is expected to start HomeActivity1
     * rather than the first-sign screen.
     */
    @Test
    public void userUnknownToTheLearningPlatformGetsBindPhoneAndAKnownSignerTheHomeScreen() {
        TestSupport.freshServer();
        SharedPreferencesUtil.saveValue(RuntimeEnvironment.getApplication(), "user003siginiguserid", 1);
        H5Activity shell = openShell();
        LoginActivity login = raiseLoginBoc(shell);

        logInDialog("user003");
        TestSupport.waitFor(() -> evaluated(shell).contains("bind_phone"));
        assertTrue(evaluated(shell).contains("\"userid\":\"user003\""));
        TestSupport.waitFor(login::isFinishing);
        assertEquals(HomeActivity1.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * 注册 and 忘记密码 each start RegistWebViewActivity with a url extra, and that screen shows the
     * clicked text as its title. The dialog stays open through both clicks. 取消 closes it, finishes
     * LoginActivity and stores no login id.
     */
    @Test
    public void loginDialogLinksOpenTheirPagesAndCancelClosesLoginActivity() {
        TestSupport.freshServer();
        LoginActivity login = raiseLoginBoc(openShell());
        Dialog dialog = ShadowDialog.getLatestDialog();

        click(dialog, "注册");
        // Each link click queues one intent, so it is taken off the queue before the next click to
        // keep the two apart.
        Intent regist = nextStarted();
        assertEquals(Constant2.REGISTER_URL, regist.getStringExtra("url"));
        assertEquals("注册", titleOf(build(RegistWebViewActivity.class, regist)));
        click(dialog, "忘记密码");
        Intent forgotten = nextStarted();
        assertEquals("https://open.boc.cn/mobile#/getPwd/noheaderbar", forgotten.getStringExtra("url"));
        assertEquals("忘记密码", titleOf(build(RegistWebViewActivity.class, forgotten)));
        assertTrue(dialog.isShowing());

        click(dialog, "取消");
        // Idles the main looper so the dialog's dismissal and the activity's finish have run
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(login.isFinishing());
        assertNull(BaseApplication.getInstance().getLogin_user_id());
    }

    /**
     * With user001 logged in, the page's logout event clears the cookie and the token. The native
     * "reboot" call starts HomeActivity but leaves the shell running, and only "close" finishes
     * it. accessNative takes a JSON object with a name and an extra.
     */
    @Test
    public void pageLogoutClearsCookieAndTokenAndCloseFinishesTheShell() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        H5Activity shell = openShell();

        bridge(shell).sendEvent("logout", "{}");
        // Idled after every bridge call so work posted to the main thread has run before the
        // assertions read the state.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());

        bridge(shell).accessNative("{\"name\":\"reboot\",\"extra\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(shell.isFinishing());
        bridge(shell).accessNative("{\"name\":\"close\",\"extra\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shell.isFinishing());
    }

    /**
     * The shell is built directly, not through openShell, so the update dialog stays up to be
     * answered. Its positive button starts the download screen with the downurl extra. The test
     * expects the progress to reach 100, the toast 下载失败！ and no further activity.
     */
    @Test
    public void newerVersionShowsUpdateDialogAndTheDownloadRefusesAForeignPackage() {
        TestSupport.freshServer();
        ActivityController<H5Activity> c = Robolectric.buildActivity(H5Activity.class, shellIntent()).setup();
        built.add(c);
        // The update dialog appears only after the version check answers, so the test waits for
        // it.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本，是否更新？", shadowOf(update).getMessage().toString());

        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = nextStarted();
        assertEquals("https://images.example/app/latest.apk", download.getStringExtra("downurl"));
        ProgressbarOnloadingActivity progress = build(ProgressbarOnloadingActivity.class, download);
        TestSupport.waitFor(progress::isFinishing);
        TextView number = progress.findViewById(R.id.tv_number);
        assertEquals("下载中请稍后.....100%", number.getText().toString());
        assertEquals(100, ((ProgressBar) progress.findViewById(R.id.id_progress)).getProgress());
        assertEquals("下载失败！", ShadowToast.getTextOfLatestToast());
        // Calls getNextStartedActivity directly because null is the expected result here, and
        // nextStarted would fail on it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Times the 15-minute idle window on HomeActivity1, which a touch restarts. The timeout
     * dialog's button clears the session, finishes the screen and starts LoginActivity.
     */
    @Test
    public void idleTimeoutShowsItsDialogAndLeadsToLogin() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        HomeActivity1 home = build(HomeActivity1.class, new Intent());
        Dialog before = ShadowDialog.getLatestDialog();

        // a touch starts the 15 minutes again
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        home.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Twenty minutes have passed in all, but only ten since the touch, so the latest dialog is
        // still the one from before.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertSame(before, ShadowDialog.getLatestDialog());
        // Five more minutes make fifteen since the touch, which brings up a new timeout dialog.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        Dialog timeout = ShadowDialog.getLatestDialog();
        assertTrue(timeout != before && timeout.isShowing());
        timeout.findViewById(R.id.dialog_btn_tv).performClick();
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());
        assertTrue(home.isFinishing());
        // lastStarted drains every queued intent and checks only the final one, so starts made
        // earlier by HomeActivity1 do not matter.
        assertEquals(LoginActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    /**
     * MySettingActivity is destroyed without finish, and 16 minutes, one past the window, then
     * pass with no new dialog.
     */
    @Test
    public void aScreenDestroyedWithoutFinishingShowsNoTimeOutLater() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        Robolectric.buildActivity(MySettingActivity.class).setup().pause().stop().destroy();
        Dialog before = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(16, TimeUnit.MINUTES);
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /**
     * TestSuit.testOAuth starts the SDK's OAuth login on the home screen, and the dialog login
     * gives the SDK a session cookie. The side menu's log-out button must then finish the home
     * screen and clear that cookie, the application's cookie and the token.
     */
    @Test
    public void sideMenuLogoutEndsTheBankSession() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        HomeActivity1 home = build(HomeActivity1.class, new Intent());
        TestSuit.testOAuth(home, Constant2.CONSUMER_KEY, Constant2.CONSUMER_SECRET);
        logInDialog("user001");
        assertNotNull(sdkCookie());

        home.findViewById(R.id.left_menu_logout_button).performClick();
        assertTrue(home.isFinishing());
        assertNull(sdkCookie());
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());
    }

    /**
     * Building VerifyLoginActivity clears the cookie and token at once. Logging in again must
     * finish it with the toast 验证密码通过, mark the login result as received, and leave a new
     * JSESSIONID cookie unlike the old one plus a fresh token.
     */
    @Test
    public void verifyLoginDropsTheSessionAndLogsInAgain() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        String oldCookie = BaseApplication.getInstance().getCookie();
        VerifyLoginActivity verify = build(VerifyLoginActivity.class, new Intent());
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());

        logInDialog("user001");
        TestSupport.waitFor(verify::isFinishing);
        assertEquals("验证密码通过", ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getInstance().isLoginResultReceived());
        String cookie = BaseApplication.getInstance().getCookie();
        assertTrue(cookie.startsWith("JSESSIONID=") && !cookie.equals(oldCookie));
        assertNotNull(BaseApplication.getInstance().getLogin_access_token());
    }

    /**
     * Feeds replies straight into the screen's response callbacks. A LoginResult with status
     * 000002 finishes it, shows the reply's msg as a toast and leaves the saved pattern "159" as
     * it was. A TimeoutError finishes a second screen as well.
     */
    @Test
    public void verifyLoginClosesOnAFailedLoginResultAndKeepsThePattern() throws Exception {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).SavePassword("159");
        VerifyLoginActivity refused = build(VerifyLoginActivity.class, new Intent());
        refused.onResponse(new JSONObject("{\"method\":\"LoginResult\",\"status\":{\"code\":\"000002\",\"msg\":\"登录信息无效\"},\"result\":{}}"));
        assertTrue(refused.isFinishing());
        assertEquals("登录信息无效", ShadowToast.getTextOfLatestToast());
        assertEquals("159", MyPreference.getInstance(RuntimeEnvironment.getApplication()).getPassword());
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).RemovePassword("user001");

        VerifyLoginActivity unreached = build(VerifyLoginActivity.class, new Intent());
        unreached.onErrorResponse(new TimeoutError());
        assertTrue(unreached.isFinishing());
    }

    // ---- helpers ----

    private Intent shellIntent() {
        // HomeActivity, once set up, starts the shell page. Its intent is taken from the queue and
        // returned, and the HomeActivity controller is recorded for tearDown.
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        built.add(c);
        return nextStarted();
    }

    /** The start page as the launcher opens it, once its update dialog has come and been put away. */
    private H5Activity openShell() {
        // The update dialog comes after a server reply. Its negative button puts it away, so later
        // tests see only the dialogs they raise.
        H5Activity shell = build(H5Activity.class, shellIntent());
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return shell;
    }

    /** Raises login_boc as the page's log-in button does and builds the LoginActivity it starts. */
    private LoginActivity raiseLoginBoc(H5Activity shell) {
        // Sends data 1 to the page's login_boc event. The started LoginActivity must carry 1 in
        // its code extra, and the 0 default in getIntExtra makes a missing extra fail.
        bridge(shell).sendEvent("login_boc", "{\"data\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("code", 0));
        return build(LoginActivity.class, intent);
    }

    /** Types the user id and a password into the bank login dialog and presses 登录. */
    private static void logInDialog(String userId) {
        // The latest dialog is the login dialog. In depth-first view order its first EditText is
        // the user id and its second the password, and a successful 登录 must close it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(userId);
        fields.get(1).setText("secret");
        click(dialog, "登录");
        assertFalse(dialog.isShowing());
    }

    private static void click(Dialog dialog, String text) {
        // Walks every TextView under the decor view and clicks the first clickable one whose text
        // matches exactly. If none matches, the AssertionError names the text.
        for (TextView v : views(dialog.getWindow().getDecorView(), TextView.class)) {
            if (v.isClickable() && text.equals(v.getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    private static String titleOf(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_text_bar)).getText().toString();
    }

    private static ExternalActivity.Bridge bridge(H5Activity shell) {
        // Uses the first WebView in the shell and the object registered under "api", cast to the
        // bridge type the page calls.
        WebView page = views(shell.getWindow().getDecorView(), WebView.class).get(0);
        return (ExternalActivity.Bridge) shadowOf(page).getJavascriptInterface("api");
    }

    private static String evaluated(H5Activity shell) {
        WebView page = views(shell.getWindow().getDecorView(), WebView.class).get(0);
        // String.valueOf turns a null (nothing evaluated yet) into "null", so the contains checks
        // in waitFor neither throw nor match early.
        return String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
    }

    private static String sdkCookie() {
        // The SDK's session cookie for the app's consumer key and secret; it is null once the
        // session is gone.
        return TestSuit.testSessionCookie(RuntimeEnvironment.getApplication(), Constant2.CONSUMER_KEY,
                Constant2.CONSUMER_SECRET);
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume, and the controller is
        // recorded so tearDown destroys it.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c.get();
    }

    private static Intent nextStarted() {
        // The queue belongs to the application's shadow, so intents started by any activity land
        // here, and each call removes one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    private static Intent lastStarted() {
        Intent last = null;
        // Empties the queue and keeps the last intent, so one call leaves nothing queued for later
        // checks.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        assertNotNull("no activity started", last);
        return last;
    }

    /**
     * Collects matches depth-first with a parent before its children, so index 0 is the first
     * match in layout order, as bridge and logInDialog rely on.
     */
    private static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
