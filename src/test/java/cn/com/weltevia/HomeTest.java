/*
 * Drives HomeActivity1 under Robolectric on a 360x800dp screen, checking the reminder list,
 * swipe-to-cancel rows, ad banner, shortcuts, side menu pages, the message list, the unread badge
 * and the polling alarm. Each test begins with home(), which resets the server data, logs a user
 * in and starts the screen. Every activity is built through start(), which records its controller
 * so that destroyActivities can tear it down. Server replies arrive asynchronously, so checks wait
 * through TestSupport.waitFor. Server state is read back as JSON through find, and next() consumes
 * the recorded activity starts one by one.
 */
package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.MyMessage;
import cn.com.weltevia.activity.NewPosterActivity;
import cn.com.weltevia.activity.WebViewActivity;
import cn.com.weltevia.activity.WebViewActivityYiShangs;
import cn.com.weltevia.activity.mypayment.MyAccountManagementActivity;
import cn.com.weltevia.activity.mypayment.MyHadPaymentActivity;
import cn.com.weltevia.activity.mypayment.MyWaitForPaymentActivity;
import cn.com.weltevia.activity.mypayment.PaymentConfirmProjectLabelActivity;
import cn.com.weltevia.activity.sign.FirstSignPaymentActivity;
import cn.com.weltevia.banner.SimpleImageBanner;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.http.Just;
import cn.com.weltevia.lib.widget.DragLayout;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;
import cn.com.weltevia.utils.PollingService.PollingService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * HomeActivity1 as LoginActivity opens it, its side menu, MyMessage and polling, against
 * the stand-in server. user001's reminders come in server order FP001 (09-01), FP002 (09-05),
 * FP004 (09-02); its unread notices are N001 (FU001) and N002 (FU003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest {

    /**
     * Every controller built by start() is kept here so that it can be destroyed after each test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        // Destroyed so that their EventBus registrations do not reach later tests.
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    @Test
    public void homeListShowsRemindersNewestFirstOrTheEmptyStateWithItsAddButton() {
        // The adapter holds the rows newest date first, so ids reads 09-05, 09-02, 09-01, even
        // though the server sends them in another order.
        HomeActivity1 home = home("user001").get();
        ListView list = home.findViewById(R.id.service_listView);
        // getChildCount counts laid-out rows, which reaches 3 only once the reply has been bound
        // to the adapter.
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertEquals(List.of("FP002", "FP004", "FP001"), ids(list));
        TextView firstName = list.getChildAt(0).findViewById(R.id.service_name_text);
        assertTrue(firstName.getText().toString().endsWith("校服费"));

        // user002 has no reminders, so the empty view replaces both the list and the add button.
        HomeActivity1 empty = home("user002").get();
        View emptyScroll = empty.findViewById(R.id.home_empty_scroll);
        TestSupport.waitFor(() -> emptyScroll.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.service_listView).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.add_service_button).getVisibility());
        // The empty-state button passes one_more_sign_payment, whereas the side menu row passes
        // pay_for_other.
        empty.findViewById(R.id.home_empty_button).performClick();
        Intent sign = next(FirstSignPaymentActivity.class);
        assertEquals("one_more_sign_payment", sign.getStringExtra("pay_for_other"));
    }

    @Test
    public void swipedRowOffersNoMoreNoticeWhichCancelsThatReminder() {
        HomeActivity1 home = home("user001").get();
        ListView list = home.findViewById(R.id.service_listView);
        TestSupport.waitFor(() -> list.getChildCount() == 3);

        ViewGroup row = (ViewGroup) list.getChildAt(0);
        TextView noMoreNotice = findText(row, home.getString(R.string.no_more_notice));
        // Before the swipe the row is not scrolled. Dragging left by the width of the menu item
        // must scroll the row by exactly that width, which exposes the item.
        assertEquals(0, row.getScrollX());
        swipeLeft(list, row, noMoreNotice.getWidth());
        assertTrue(noMoreNotice.getWidth() > 0);
        assertEquals(noMoreNotice.getWidth(), row.getScrollX());

        // Cancelling FP002 must turn off only that payable's remindOn on the server. The rebuilt
        // list then drops it and keeps the others in date order.
        cancelFirstRow(list, home);
        assertFalse(find("payables", "FP002").getBooleanValue("remindOn"));
        assertTrue(find("payables", "FP001").getBooleanValue("remindOn"));
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("FP004", "FP001"), ids(list));

        // Cancelling the rest leaves the empty state.
        cancelFirstRow(list, home);
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals(List.of("FP001"), ids(list));
        // The final cancel empties the list, so cancelFirstRow returns when the empty view appears
        // rather than when a new adapter is set.
        cancelFirstRow(list, home);
        assertFalse(find("payables", "FP001").getBooleanValue("remindOn"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_empty_scroll).getVisibility());
    }

    @Test
    public void tappedRowOpensPaymentConfirmationForThatPayable() {
        HomeActivity1 home = home("user001").get();
        ListView list = home.findViewById(R.id.service_listView);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // The first row is FP002, so the confirmation screen must show that payable's transaction
        // sequence.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));

        Intent confirm = next(PaymentConfirmProjectLabelActivity.class);
        // The recorded intent is run in a real activity so that its displayed fields can be read.
        Activity screen = start(PaymentConfirmProjectLabelActivity.class, confirm).get();
        assertEquals("2024090500002", text(screen.getWindow(), R.id.tv_pay_transSeq));
    }

    @Test
    public void feesSucceedEventReloadsTheList() {
        HomeActivity1 home = home("user001").get();
        ListView list = home.findViewById(R.id.service_listView);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        // Another screen settles FP004's reminder on the server.
        Just.sendCancleRemindPableRequest(RuntimeEnvironment.getApplication(), "FP004", r -> { }, e -> { });
        // The server has changed but the screen has not reloaded by itself, so the list still
        // counts 3.
        TestSupport.waitFor(() -> !find("payables", "FP004").getBooleanValue("remindOn"));
        assertEquals(3, list.getCount());

        // The posted FeesSucceedEvent reaches the registered home screen, which reloads; FP004 is
        // then gone and the rest keep their order.
        EventBus.getDefault().post(new CustemEvent.FeesSucceedEvent(true));
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        assertEquals(List.of("FP002", "FP001"), ids(list));
    }

    @Test
    public void tappedAdOpensPosterForType01AndItsLinkOtherwise() {
        HomeActivity1 home = home("user001").get();
        SimpleImageBanner banner = home.findViewById(R.id.slider);
        // Three ad views exist once the ad list is bound, and the banner shows only one of them at
        // a time.
        TestSupport.waitFor(() -> banner.getChildCount() == 3);

        // location 1: AD02, type 02 with a link.
        banner.performClick();
        // next() also proves which single activity the tap started.
        Intent web = next(WebViewActivity.class);
        assertEquals("https://payment-portal.example/ad/welcome.html", web.getStringExtra("url"));

        // The banner moves on every 5 s. location 2: AD01, type 01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Idling the main looper for 5 s runs the banner's scroll task once, so the tap now
        // reports the second position.
        banner.performClick();
        Intent posterIntent = next(NewPosterActivity.class);
        // A type 01 ad opens NewPosterActivity with its image path in the url extra; the poster
        // screen then shows that ad's text.
        assertEquals("poster/autumn.png", posterIntent.getStringExtra("url"));
        Activity poster = start(NewPosterActivity.class, posterIntent).get();
        assertEquals("秋季学期缴费已开始，手机即可缴纳学费。",
                text(poster.getWindow(), R.id.tv_poster_text));

        // location 3: AD03 has no link, so a tap opens nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        banner.performClick();
        // getNextStartedActivity returns null when no start has been recorded since the last one
        // was taken, so this shows that the tap opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shortcutsOpenAccountsHistoryCardPageAndWealthPageWithFreshTokens() {
        HomeActivity1 home = home("user001").get();
        home.findViewById(R.id.account_management_layout).performClick();
        // Each start is consumed right after its click, so the following next() sees only the
        // start from the next click.
        next(MyAccountManagementActivity.class);
        home.findViewById(R.id.had_payment_layout).performClick();
        next(MyHadPaymentActivity.class);

        home.findViewById(R.id.my_card_layout).performClick();
        Intent card = next(WebViewActivity.class);
        assertEquals(home.getString(R.string.my_card), card.getStringExtra("title"));
        String url = card.getStringExtra("url");
        // The card page URL carries the logged-in user's id and access token as query parameters,
        // with the token last.
        assertTrue(url, url.startsWith("https://open.boc.cn//wap/cardmange.php?")
                && url.contains("&userid=user001&") && url.endsWith("&accesstoken=token-user001"));

        home.findViewById(R.id.yishang_money_layout).performClick();
        Intent[] wealth = new Intent[1];
        // The wealth page opens only after a reply, so the test polls for the start. The
        // one-element array lets the lambda keep the intent it found.
        TestSupport.waitFor(() -> (wealth[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WebViewActivityYiShangs.class.getName(), wealth[0].getComponent().getClassName());
        assertEquals("user001", wealth[0].getStringExtra("user_id"));
        // Both tokens are 32 lowercase hex characters obtained for this tap, unlike the login
        // token that the card URL carries.
        assertTrue(wealth[0].getStringExtra("access_token").matches("[0-9a-f]{32}"));
        assertTrue(wealth[0].getStringExtra("refresh_token").matches("[0-9a-f]{32}"));

        // a link of the page gets the channel as one more parameter, before its fragment
        WebView page = start(WebViewActivityYiShangs.class, wealth[0]).get().findViewById(R.id.webView);
        // Calling the WebViewClient directly acts as the page following a link. The client must
        // load the rewritten URL itself, with the channel inserted before the #top fragment.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://openapi.boc.cn/ezdb/mobileHtml/html/message/detail.html?id=7#top");
        assertEquals("https://openapi.boc.cn/ezdb/mobileHtml/html/message/detail.html?id=7&channel=android#top",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void onlyBackLeavesHomeAndEndsTheSession() {
        HomeActivity1 home = home("user001").get();
        // A key other than back leaves the screen open and the session cookie in place.
        home.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(home.isFinishing());
        assertNotNull(BaseApplication.getInstance().getCookie());
        // Back finishes home and clears both the cookie and the access token held in
        // BaseApplication, which ends the session.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertNull(BaseApplication.getInstance().getCookie());
        assertNull(BaseApplication.getInstance().getLogin_access_token());
    }

    @Test
    public void sideMenuPaymentPageChangesTitleOpensItsFourRowsAndBackRestores() {
        HomeActivity1 home = home("user001").get();
        DragLayout drag = home.findViewById(R.id.dl_content);
        TextView left = home.findViewById(R.id.title_left_bar);
        TextView title = home.findViewById(R.id.title_text_bar);
        // The menu header is the shalom string followed directly by the user id.
        assertEquals(home.getString(R.string.shalom) + "user001",
                text(home.getWindow(), R.id.left_menu_user_text));

        // The title's left button opens the DragLayout menu, and choosing the payment page closes
        // it again.
        left.performClick();
        assertEquals(DragLayout.Status.Open, drag.getStatus());
        home.findViewById(R.id.left_menu_my_payment_layout).performClick();
        // Runs pending main-thread work so that the drawer close and the fragment change are
        // applied before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DragLayout.Status.Close, drag.getStatus());
        assertEquals(home.getString(R.string.my_payment), title.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.title_right_bar).getVisibility());
        // The page is added under this tag, and the back step later removes it.
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("MyPaymentFragment");
        assertTrue(page.isVisible());

        ListView rows = page.getView().findViewById(R.id.left_menu_payment_list);
        TestSupport.waitFor(() -> rows.getChildCount() == 4);
        Class<?>[] opened = {MyWaitForPaymentActivity.class, MyHadPaymentActivity.class,
                FirstSignPaymentActivity.class, MyAccountManagementActivity.class};
        // Row i must start opened[i]. Only the third row, FirstSignPaymentActivity, is checked for
        // its pay_for_other extra.
        for (int i = 0; i < 4; i++) {
            rows.performItemClick(rows.getChildAt(i), i, i);
            Intent intent = next(opened[i]);
            if (i == 2) {
                assertEquals("pay_for_other", intent.getStringExtra("pay_for_other"));
            }
        }

        // Tapping the left button while a menu page is shown restores the home title, shows the
        // message button again and removes the fragment.
        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.title_text_home), title.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.title_right_bar).getVisibility());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("MyPaymentFragment"));
    }

    @Test
    public void sideMenuMyCardShowsTheWalletWhoseCardRowOpensTheCardPage() {
        HomeActivity1 home = home("user001").get();
        home.findViewById(R.id.title_left_bar).performClick();
        home.findViewById(R.id.left_menu_my_card_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.my_wallet), text(home.getWindow(), R.id.title_text_bar));
        Fragment page = home.getSupportFragmentManager().findFragmentByTag("MyWalletFragment");
        ListView rows = page.getView().findViewById(R.id.left_menu_wallet_list);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);
        // The wallet row's second child holds its label.
        assertEquals("我的银行卡", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString());
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The card row opens the same kind of card page as the home shortcut, for the logged-in
        // user.
        assertTrue(next(WebViewActivity.class).getStringExtra("url").contains("userid=user001"));
    }

    @Test
    public void readingANoticeShowsItsTextAndConfirmingReloadsTheList() {
        HomeActivity1 home = home("user001").get();
        // The right title button opens MyMessage, which is then run from the recorded intent.
        home.findViewById(R.id.title_right_bar).performClick();
        MyMessage messages = start(MyMessage.class, next(MyMessage.class)).get();
        ListView notices = messages.findViewById(R.id.left_menu_message_list);
        TestSupport.waitFor(() -> notices.getChildCount() == 2);

        notices.performItemClick(notices.getChildAt(0), 0, 0);
        // A null previous accepts any CustomDialog that is showing.
        CustomDialog dialog = awaitNoticeDialog(null);
        assertEquals("9月1日开学，请按时到校报到。",
                text(dialog.getWindow(), R.id.dialog_content_tv));
        // Opening a notice marks it read on the server before any confirmation, while N002 stays
        // unread.
        assertTrue(find("notices", "N001").getBooleanValue("read"));
        dialog.findViewById(R.id.dialog_btn_tv).performClick();
        // Confirming reloads the list without the read notice, so both the adapter count and the
        // laid-out rows drop to 1.
        TestSupport.waitFor(() -> notices.getCount() == 1 && notices.getChildCount() == 1);
        assertFalse(find("notices", "N002").getBooleanValue("read"));

        // Reading the last one leaves no notices: the user is told and sent home.
        notices.performItemClick(notices.getChildAt(0), 0, 0);
        // The earlier dialog is passed in and skipped, because ShadowDialog still lists dialogs
        // that were shown before.
        CustomDialog last = awaitNoticeDialog(dialog);
        assertEquals("本周五下午三点召开家长会。",
                text(last.getWindow(), R.id.dialog_content_tv));
        last.findViewById(R.id.dialog_btn_tv).performClick();
        TestSupport.waitFor(() -> notices.getCount() == 0);
        // An empty list shows the DNA string as a toast and starts HomeActivity1.
        assertEquals(messages.getString(R.string.DNA), ShadowToast.getTextOfLatestToast());
        next(HomeActivity1.class);
    }

    @Test
    public void badgeShowsUnreadCountStaysHiddenUnderMenuPageAndHidesWhenNone() {
        ActivityController<HomeActivity1> controller = home("user001");
        HomeActivity1 home = controller.get();
        TextView badge = home.findViewById(R.id.title_right_bar_message);
        // The badge shows the unread count, 2 for N001 and N002.
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        readOnServer("N001", "FU001");
        home.findViewById(R.id.left_menu_my_payment_layout).performClick();
        // While a menu page is shown the badge stays hidden, even when the count is refreshed.
        assertEquals(View.GONE, badge.getVisibility());
        // Taking the activity through stop and back to resume triggers a new unread-count request,
        // which brings the count to 1.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> "1".equals(badge.getText().toString()));
        assertEquals(View.GONE, badge.getVisibility());

        home.findViewById(R.id.title_left_bar).performClick();
        // Returning to the home page shows the badge again.
        assertEquals(View.VISIBLE, badge.getVisibility());

        readOnServer("N002", "FU003");
        controller.pause().stop().restart().start().resume();
        // With no unread notices left, the refresh hides the badge.
        TestSupport.waitFor(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void pollingEvery50sRaisesNotificationOnRisingCountWhoseTapOpensMessages() throws Exception {
        home("user001");
        Context app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // home() scheduled a repeating service alarm. PollingUtils computes its interval as
        // seconds * 1000L, so 50 s gives 50000 ms.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(50000, alarm.interval);
        assertTrue(shadowOf(alarm.operation).isServiceIntent());
        Intent poll = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(PollingService.class.getName(), poll.getComponent().getClassName());
        assertEquals(PollingService.ACTION, poll.getAction());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service is run by hand with the alarm's intent, because the shadow only records
        // alarms and never fires them.
        PollingService service = Robolectric.buildService(PollingService.class, poll).create().startCommand(0, 1).get();
        // A rising unread count raises one notification and stores the new count, 2, in
        // BaseApplication.
        TestSupport.waitFor(() -> shadowOf(manager).size() == 1);
        assertEquals(2, BaseApplication.getInstance().getMessagenumber());

        // The tap goes through PollingBroadcast to the home screen, then (logged in) to MyMessage.
        shadowOf(manager).getNotification(0).contentIntent.send();
        // Runs the broadcast and the starts it makes, so that both starts are recorded.
        shadowOf(Looper.getMainLooper()).idle();
        next(MyMessage.class); // the latest started comes first
        next(HomeActivity1.class);

        // A falling count raises nothing and is remembered.
        manager.cancelAll();
        readOnServer("N001", "FU001");
        // The same service instance is called again, so it compares the new count with the stored
        // 2. The lower count 1 is saved but raises nothing.
        service.onStartCommand(poll, 0, 2);
        TestSupport.waitFor(() -> BaseApplication.getInstance().getMessagenumber() == 1);
        assertEquals(0, shadowOf(manager).size());
    }

    // ---- helpers ----

    /** Fresh server data, the user logged in, and HomeActivity1 started as LoginActivity starts it. */
    private ActivityController<HomeActivity1> home(String user) {
        // The data is reset before the login, so that the session and the first screen load work
        // against fresh server data.
        TestSupport.freshServer();
        TestSupport.loggedIn(user);
        return start(HomeActivity1.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity1.class));
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the returned activity is laid
     * out and attached.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /**
     * Takes the next recorded start and fails when nothing was started or when it names another
     * class. Because each start is removed, successive calls step through the starts in turn.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each adapter item is a map whose id key holds the payable id, so this reads every
            // item in adapter order, including rows that are not laid out.
            ids.add((String) ((Map<String, Object>) list.getItemAtPosition(i)).get("id"));
        }
        return ids;
    }

    /** Clicks the first row's menu item and waits for the reply to rebuild the list. */
    private static void cancelFirstRow(ListView list, Activity activity) {
        // The old adapter is kept so that the wait can tell when the reply installed a new one.
        // Cancelling the last row empties the list instead, so the empty view is the other way out
        // of the wait.
        ListAdapter before = list.getAdapter();
        View empty = activity.findViewById(R.id.home_empty_scroll);
        findText((ViewGroup) list.getChildAt(0), activity.getString(R.string.no_more_notice)).performClick();
        TestSupport.waitFor(() -> list.getAdapter() != before || empty.getVisibility() == View.VISIBLE);
    }

    private static void swipeLeft(View list, View row, int distance) {
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        // Down at x, a 20 px move, then a move and a lift at x - distance, 10 ms apart. With x 288
        // and distance 120 the points are 288, 268, 168 and 168.
        float[] xs = {x, x - 20, x - distance, x - distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0);
            list.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private static TextView findText(View view, String text) {
        // contentEquals compares the CharSequence text without converting it. The search is depth
        // first and returns the first match, or null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Window window, int id) {
        // Looking the id up through the window lets the same helper read both activities and
        // dialogs.
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    private static CustomDialog awaitNoticeDialog(Dialog previous) {
        // When several dialogs match, the last matching one in the shown list is kept.
        CustomDialog[] shown = new CustomDialog[1];
        TestSupport.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog instanceof CustomDialog && dialog != previous && dialog.isShowing()) {
                    shown[0] = (CustomDialog) dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static void readOnServer(String noticeId, String feeUserId) {
        Just.sendReadNotifyRequest(RuntimeEnvironment.getApplication(), noticeId, feeUserId, r -> { }, e -> { });
        // The request completes asynchronously, so this waits until a snapshot shows the notice as
        // read.
        TestSupport.waitFor(() -> find("notices", noticeId).getBooleanValue("read"));
    }

    private static JSONObject find(String list, String id) {
        // A new snapshot is parsed on each call, so waits built on find see server changes as they
        // happen. An unknown id fails the test.
        for (Object item : JSON.parseObject(StandInServer.snapshot()).getJSONArray(list)) {
            if (id.equals(((JSONObject) item).getString("id"))) {
                return (JSONObject) item;
            }
        }
        throw new AssertionError(id + " not in " + list);
    }
}
