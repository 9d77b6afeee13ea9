/*
 * Drives the app's settings flows under Robolectric: each test logs a user in, opens the settings
 * screen from the home screen's side menu, then follows started intents into the password web
 * page, the personal information screen and the gesture lock screens. Every controller built is
 * kept in one list so tearDown can shut it down, and the saved patterns of both test users are
 * cleared after each test. Helpers draw patterns with synthetic touches on the 3x3 grid, hand a
 * closed screen's result back by hand, and fake a trip to the background by swapping the process
 * list ActivityManager reports.
 */
package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.MySettingActivity;
import cn.com.weltevia.activity.WebViewActivity;
import cn.com.weltevia.activity.myset.PersonalMessageActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.gesturelock.GestureEditActivity;
import cn.com.weltevia.gesturelock.GestureVerifyActivity;
import cn.com.weltevia.lib.widget.DragLayout;
import cn.com.weltevia.utils.switchbutton.MyPreference;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings: skin, password page, personal information and the gesture lock, opened from
 * the side menu of HomeActivity1 against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Controllers in build order; the skin test relies on index 0 being the home screen that
     * openSettings builds before open adds the settings screen.
     */
    private final List<ActivityController<? extends Activity>> built = new ArrayList<>();

    @After
    public void tearDown() {
        // Each screen is driven through pause, stop and destroy so its teardown runs before the
        // next test starts.
        for (ActivityController<? extends Activity> c : built) {
            c.pause().stop().destroy();
        }
        // MyPreference keeps its SharedPreferences across tests
        MyPreference.getInstance(BaseApplication.getInstance()).RemovePassword("user001");
        MyPreference.getInstance(BaseApplication.getInstance()).RemovePassword("user002");
    }

    private <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // Fails early if the app's intent targets a different class than the test expects; an
        // intent without a component throws here instead.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the returned screen is
        // fully shown.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        built.add(c);
        return c;
    }

    /** Logs the user in (with a saved pattern, if any) and opens settings from HomeActivity1's side menu. */
    private ActivityController<MySettingActivity> openSettings(String user, String pattern) {
        // Order matters: the server state and the logged-in user must exist before HomeActivity1
        // is created, and the pattern is saved after login so it lands under that user's id.
        TestSupport.freshServer();
        TestSupport.loggedIn(user);
        if (pattern != null) {
            MyPreference.getInstance(BaseApplication.getInstance()).SavePassword(pattern);
        }
        ActivityController<HomeActivity1> home = Robolectric.buildActivity(HomeActivity1.class).setup();
        built.add(home);
        // The click only records a started intent in Robolectric; open builds the settings screen
        // from it.
        home.get().findViewById(R.id.left_menu_my_setting_layout).performClick();
        ActivityController<MySettingActivity> settings = open(MySettingActivity.class,
                shadowOf(home.get()).getNextStartedActivity());
        // The home screen stays stopped beneath settings, as the system would leave it; the skin
        // test later restarts it.
        home.pause().stop();
        return settings;
    }

    private static String savedPattern() {
        // Reads the pattern of the current login user id, so it returns null after the id changes
        // to a user with no saved pattern.
        return MyPreference.getInstance(BaseApplication.getInstance()).getPassword();
    }

    @Test
    public void skinChosenInSettingsColoursTheSideMenuWhenItShowsAgain() {
        ActivityController<MySettingActivity> settings = openSettings("user001", null);
        settings.get().findViewById(R.id.rl_change_skin).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // 天空蓝
        settings.get().findViewById(R.id.title_back_bar).performClick();
        // Index 0 is the home controller added by openSettings.
        ActivityController<?> home = built.get(0);
        // Restarting and resuming is the return to the home screen, where the chosen skin must be
        // applied to the side menu's background.
        home.restart().resume();
        DragLayout menu = home.get().findViewById(R.id.dl_content);
        assertEquals(Color.rgb(18, 182, 244), ((ColorDrawable) menu.getBackground()).getColor());
    }

    @Test
    public void passwordPageOpensWithClientIdTokenAndUserId() {
        MySettingActivity settings = openSettings("user001", null).get();
        settings.findViewById(R.id.rl_update_password).performClick();
        WebViewActivity page = open(WebViewActivity.class, shadowOf(settings).getNextStartedActivity()).get();
        // The URL the web view actually loaded is checked, so the test covers how the page builds
        // its query string, not just the intent extras.
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://open.boc.cn/wap/amendpassword.php?"));
        // The three parameters must appear in exactly this order and adjacent to each other.
        assertTrue(url, url.contains("clientid=YOUR_CLIENT_ID&accesstoken=token-user001&userid=user001"));
    }

    private PersonalMessageActivity openPersonalMessage(String user) {
        MySettingActivity settings = openSettings(user, null).get();
        settings.findViewById(R.id.rl_user_info).performClick();
        PersonalMessageActivity info = open(PersonalMessageActivity.class,
                shadowOf(settings).getNextStartedActivity()).get();
        TextView name = info.findViewById(R.id.tv_name);
        // The profile arrives asynchronously; a non-empty name marks the response as applied
        // before any field is read.
        TestSupport.waitFor(() -> name.getText().length() > 0);
        return info;
    }

    /**
     * The id must name a TextView or the cast throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void personalInformationShowsTheUserFromUseridquery() {
        PersonalMessageActivity info = openPersonalMessage("user001");
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("user001", text(info, R.id.tv_user_id));
        assertEquals("男", text(info, R.id.tv_sex));
        assertEquals("早上好", text(info, R.id.tv_greeting));
        assertEquals("中国", text(info, R.id.tv_country));
        assertEquals("13800000001", text(info, R.id.tv_phone));
        assertEquals("zhangsan@example.com", text(info, R.id.tv_email));
    }

    @Test
    public void missingProfileValuesShowADashAndSexZeroIsFemale() {
        // This user's profile yields a dash where a value is absent and maps sex code zero to the
        // female label.
        PersonalMessageActivity info = openPersonalMessage("user002");
        assertEquals("李四", text(info, R.id.tv_name));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("-", text(info, R.id.tv_email));
        assertEquals("-", text(info, R.id.tv_greeting));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void croppedPhotoIsUploadedAndShownAgainFromTheServer() {
        PersonalMessageActivity info = openPersonalMessage("user001");
        ImageView avatar = info.findViewById(R.id.iv_user_image);
        avatar.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        // Choosing the gallery entry must dismiss the popup before the picker is started.
        assertFalse(menu.isShowing());
        ShadowActivity shadow = shadowOf(info);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A successful pick with a content URI must lead the screen to start a crop request next.
        shadow.receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());

        // A 16x16 all-red bitmap, so the later size, config and colour checks can tell whether the
        // copy shown came back from the server.
        Bitmap photo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        TestSupport.waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // shown again: the server's copy replaces the local bitmap (Picasso batches its
        // results 200 ms apart on the clock)
        TestSupport.waitFor(() -> {
            // Each poll advances the main looper 200 ms; the condition needs a bitmap that is a
            // different object from photo, so the local bitmap shown right after cropping does not
            // pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap() != photo;
        });
        Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
        assertEquals(16, shown.getWidth());
        // The original is ARGB_8888, so RGB_565 shows the image was decoded again rather than
        // reused.
        assertEquals(Bitmap.Config.RGB_565, shown.getConfig());
        int pixel = shown.getPixel(8, 8);
        // The colour test is loose because RGB_565 drops precision; the hex value goes into the
        // failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60);
    }

    @Test
    public void gestureSwitchOnSavesAPatternDrawnTwiceAlike() {
        ActivityController<MySettingActivity> settings = openSettings("user001", null);
        // With no saved pattern, turning the switch on opens the edit screen rather than the
        // verify screen.
        settings.get().findViewById(R.id.mCheckSwithcButton).performClick();
        GestureEditActivity edit = open(GestureEditActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).get();
        // Settings is stopped while the edit screen is in front, so its restart later must re-read
        // the saved state.
        settings.pause().stop();
        // Top row then down the right column; the pattern is stored as the point numbers joined,
        // "12369".
        draw(edit, 1, 2, 3, 6, 9);
        assertEquals("请再次绘制解锁图案", text(edit, R.id.text_tip));
        draw(edit, 1, 2, 3, 6, 9);
        assertTrue(edit.isFinishing());
        assertEquals("12369", savedPattern());
        // Switching the login user id shows the pattern store is keyed per user.
        BaseApplication.getInstance().setLogin_user_id("user002");
        assertNull(savedPattern()); // saved for user001 only
        BaseApplication.getInstance().setLogin_user_id("user001");
        // On return, both the switch and the pattern row must reflect the newly saved pattern.
        settings.restart().resume();
        assertTrue(((CompoundButton) settings.get().findViewById(R.id.mCheckSwithcButton)).isChecked());
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.rl_sign_password).getVisibility());
    }

    @Test
    public void patternDrawnTwiceDifferentlyIsRefusedAndStartsOver() {
        ActivityController<MySettingActivity> settings = openSettings("user001", null);
        settings.get().findViewById(R.id.mCheckSwithcButton).performClick();
        GestureEditActivity edit = open(GestureEditActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).get();
        draw(edit, 1, 2, 3);
        draw(edit, 1, 5, 9);
        TextView tip = edit.findViewById(R.id.text_tip);
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        // A non-null animation on the tip means the shake was started.
        assertNotNull(tip.getAnimation());
        assertFalse(edit.isFinishing());
        assertNull(savedPattern());
        // it starts over: the next drawing is a new first one
        draw(edit, 1, 5, 9);
        assertFalse(edit.isFinishing());
        draw(edit, 1, 5, 9);
        assertEquals("159", savedPattern());
    }

    @Test
    public void gestureSwitchOffAsksForThePatternThenRemovesIt() {
        // A pattern already saved makes the switch start checked.
        ActivityController<MySettingActivity> settings = openSettings("user001", "12369");
        CompoundButton sw = settings.get().findViewById(R.id.mCheckSwithcButton);
        assertTrue(sw.isChecked());
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.rl_sign_password).getVisibility());
        sw.performClick();
        Intent asked = shadowOf(settings.get()).getNextStartedActivity();
        // Turning off with a saved pattern asks for it first; the pattern is still stored while
        // the verify screen is open.
        GestureVerifyActivity verify = open(GestureVerifyActivity.class, asked).get();
        settings.pause().stop();
        assertEquals("12369", savedPattern());
        draw(verify, 1, 2, 3, 6, 9);
        assertTrue(verify.isFinishing());
        // Removal happens only once settings receives the verify result, so the result has to be
        // delivered by hand.
        backFrom(verify, asked, settings);
        assertNull(savedPattern());
        assertFalse(sw.isChecked());
        assertEquals(View.GONE, settings.get().findViewById(R.id.rl_sign_password).getVisibility());
    }

    @Test
    public void switchOffKeepsThePatternWhenTheVerifyScreenIsLeftUnpassed() {
        ActivityController<MySettingActivity> settings = openSettings("user001", "12369");
        settings.get().findViewById(R.id.mCheckSwithcButton).performClick();
        Intent asked = shadowOf(settings.get()).getNextStartedActivity();
        GestureVerifyActivity verify = open(GestureVerifyActivity.class, asked).get();
        settings.pause().stop();
        // Only four points, so this drawing does not match the saved five-point pattern.
        draw(verify, 1, 2, 3, 6);
        verify.finish(); // as its cancel does
        backFrom(verify, asked, settings);
        assertEquals("12369", savedPattern());
    }

    /** Hands the closed verify screen's result to the settings screen, as the system does, and shows it again. */
    private static void backFrom(Activity verify, Intent asked, ActivityController<MySettingActivity> settings) {
        // The intent must be the one settings started so Robolectric can match it to the pending
        // request; result code and data are whatever the verify screen set before finishing.
        shadowOf(settings.get()).receiveResult(asked, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // The result is delivered before the restart, matching the system's order of
        // onActivityResult before onResume.
        settings.restart().resume();
    }

    @Test
    public void switchOffWithoutAPatternAsksNothing() {
        // switched on, but the edit screen is left without saving a pattern
        ActivityController<MySettingActivity> settings = openSettings("user001", null);
        CompoundButton sw = settings.get().findViewById(R.id.mCheckSwithcButton);
        sw.performClick();
        GestureEditActivity edit = open(GestureEditActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).get();
        settings.pause().stop();
        // Leaving the edit screen by its back bar saves no pattern.
        edit.findViewById(R.id.title_back_bar).performClick();
        assertTrue(edit.isFinishing());
        settings.restart().resume();
        assertFalse(sw.isChecked());
        assertEquals(View.GONE, settings.get().findViewById(R.id.rl_sign_password).getVisibility());
        // Returning from the edit screen starts no verify screen, because no pattern was saved.
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
        assertNull(savedPattern());
    }

    @Test
    public void wrongPatternShakesTheTipAndKeepsAsking() {
        ActivityController<MySettingActivity> settings = openSettings("user001", "12369");
        settings.get().findViewById(R.id.mCheckSwithcButton).performClick();
        GestureVerifyActivity verify = open(GestureVerifyActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).get();
        // A wrong drawing keeps the verify screen open with a shaking error tip; the right one
        // then finishes it with a success toast.
        draw(verify, 1, 2, 3, 6);
        TextView tip = verify.findViewById(R.id.text_tip);
        assertEquals("密码错误，请重新绘制", tip.getText().toString());
        assertNotNull(tip.getAnimation());
        assertFalse(verify.isFinishing());
        draw(verify, 1, 2, 3, 6, 9);
        assertTrue(verify.isFinishing());
        assertEquals("手势密码验证成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPatternLogsInAgainAndRemovesIt() throws Exception {
        ActivityController<MySettingActivity> settings = openSettings("user001", "12369");
        settings.get().findViewById(R.id.mCheckSwithcButton).performClick();
        GestureVerifyActivity verify = open(GestureVerifyActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).get();
        // Tapping forget clears the session cookie at once and shows a login dialog.
        verify.findViewById(R.id.text_forget_gesture).performClick();
        assertNull(BaseApplication.getInstance().getCookie());
        Dialog login = ShadowDialog.getLatestDialog();
        // a refused login result passes nothing
        verify.onResponse(new JSONObject("{\"method\":\"LoginResult\",\"status\":{\"code\":\"000002\",\"msg\":\"登录信息无效\"},\"result\":{}}"));
        assertEquals("登录信息无效", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
        assertEquals("12369", savedPattern());
        // The fields come in depth-first layout order, the first taking the user id and the second
        // the password.
        List<View> fields = find(login.getWindow().getDecorView(), EditText.class);
        ((EditText) fields.get(0)).setText("user001");
        ((EditText) fields.get(1)).setText("secret");
        for (View b : find(login.getWindow().getDecorView(), Button.class)) {
            // Buttons are picked by their label text; every button whose label matches is clicked.
            if ("登录".contentEquals(((Button) b).getText())) {
                b.performClick();
            }
        }
        // The login goes to the server asynchronously, so the test waits until the verify screen
        // finishes.
        TestSupport.waitFor(verify::isFinishing);
        assertNull(savedPattern());
        assertEquals("user001", BaseApplication.getInstance().getLogin_user_id());
        // A successful login must store a new access token rather than keep the one from the first
        // login.
        assertNotEquals("token-user001", BaseApplication.getInstance().getLogin_access_token());
        assertNotNull(BaseApplication.getInstance().getCookie());
    }

    /** Puts the app in the background (no foreground process) while the screen stops, then back. */
    private static void throughBackground(ActivityController<? extends Activity> screen) {
        // Duration.ZERO still runs main-looper tasks already due while the app is away.
        throughBackground(screen, Duration.ZERO);
    }

    /** The same, with the app away for the given time. */
    private static void throughBackground(ActivityController<? extends Activity> screen, Duration away) {
        ActivityManager am = (ActivityManager) screen.get().getSystemService(Context.ACTIVITY_SERVICE);
        // Copies the current process list so the foreground state can be restored afterwards.
        List<ActivityManager.RunningAppProcessInfo> foreground = new ArrayList<>(am.getRunningAppProcesses());
        // A single cached-importance process with the app's package name, so a foreground check
        // made while the screen stops sees the app as away.
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo(
                screen.get().getPackageName(), 1, null);
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(cached));
        screen.pause().stop();
        // Advances the clock by the time away while the app counts as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(away);
        // The foreground list is restored before the restart, so the resume sees the app in front
        // again.
        shadowOf(am).setProcesses(foreground);
        screen.restart().resume();
    }

    @Test
    public void comingBackFromTheBackgroundAsksForTheSavedPattern() {
        // the lock is on, then the app goes to the background
        ActivityController<MySettingActivity> settings = openSettings("user001", "357");
        // With a pattern saved, the return from the background must start the verify screen, and
        // passing it keeps the pattern.
        throughBackground(settings);
        GestureVerifyActivity verify = open(GestureVerifyActivity.class,
                shadowOf(settings.get()).getNextStartedActivity()).get();
        draw(verify, 3, 5, 7);
        assertTrue(verify.isFinishing());
        assertEquals("357", savedPattern());

        // a screen whose first return is from the background asks as well
        ActivityController<HomeActivity1> home = Robolectric.buildActivity(HomeActivity1.class).setup();
        built.add(home);
        throughBackground(home);
        assertEquals(GestureVerifyActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(instrumentedPackages = "cn.com.weltevia.base") // BaseActivity's clock is the test's
    public void aLongStayInTheBackgroundTimesOutButLaterMovesBetweenScreensDoNot() {
        ActivityController<MySettingActivity> settings = openSettings("user001", null);
        // without a session the idle countdown shows nothing, so only the return check can
        BaseApplication.getInstance().setCookie(null);
        // Five minutes away: the time-out dialog must not appear after this return.
        throughBackground(settings, Duration.ofMinutes(5));
        // Sixteen minutes then pass in the foreground; with no cookie this shows nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        // A stop and restart without the process list changed is a move within the app and must
        // not count as a return from the background.
        settings.pause().stop(); // to another screen of the app and back
        settings.restart().resume();
        assertFalse(timeOutShowing());
        // Sixteen minutes away, counted across a real return from the background, must show the
        // time-out dialog.
        throughBackground(settings, Duration.ofMinutes(16));
        assertTrue(timeOutShowing());
    }

    private static boolean timeOutShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog, or a dialog without the content view, yields false rather than throwing.
        View content = dialog == null ? null : dialog.findViewById(R.id.dialog_content_tv);
        // The dialog must be showing and its text must equal the time_out string resource.
        return content != null && dialog.isShowing() && RuntimeEnvironment.getApplication()
                .getString(R.string.time_out).contentEquals(((TextView) content).getText());
    }

    @Test
    public void noPatternNoAskAfterTheBackground() {
        ActivityController<MySettingActivity> settings = openSettings("user001", null);
        throughBackground(settings);
        // Two trips to the background check that repeated returns still ask nothing when no
        // pattern exists.
        throughBackground(settings);
        assertNull(shadowOf(settings.get()).getNextStartedActivity());
    }

    /** Draws the pattern through points (1-9, row-major) on the activity's GestureDrawline. */
    private static void draw(Activity activity, int... points) {
        ViewGroup container = activity.findViewById(R.id.gesture_container);
        // The drawing view is taken as the first child of the container's first child.
        View line = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // Before layout the width can be 0, so the screen width stands in as the grid side.
        int side = line.getWidth() > 0 ? line.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        // All events share one timestamp, so the touch handling does not depend on elapsed time.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Points run 1 to 9 row by row; point 6 gives x = (5 % 3 + 0.5) * side / 3 = 2.5 *
            // side / 3 and y = (5 / 3 + 0.5) * side / 3 = 1.5 * side / 3, the centre of the
            // middle-right cell.
            float x = ((points[i] - 1) % 3 + 0.5f) * side / 3;
            float y = ((points[i] - 1) / 3 + 0.5f) * side / 3;
            // The first point presses down and later points move; an up event at the last point
            // ends the drawing.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            line.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == points.length - 1) {
                line.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /**
     * Collects matching views depth-first with parents before children, so results follow layout
     * order; the root itself is included if it matches.
     */
    private static List<View> find(View view, Class<? extends View> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
