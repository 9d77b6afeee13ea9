/*
 * Drives the fee-payment screens end to end under Robolectric: each test resets the server with
 * TestSupport.freshServer, logs a user in, builds the first activity and follows the app from
 * screen to screen. The next helper reads the intent an activity started and builds the target
 * activity from that same intent, so its extras carry over. Replies arrive asynchronously, so
 * every check that depends on one goes through TestSupport.waitFor. The helpers at the end read
 * list rows through adapters, unwrap the history list's header adapter, read the app's dialog
 * text, and inspect server state through StandInServer.snapshot.
 */
package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.mypayment.MyHadPaymentActivity;
import cn.com.weltevia.activity.mypayment.MyHadPaymentDetailsActivity;
import cn.com.weltevia.activity.mypayment.MyWaitForPaymentActivity;
import cn.com.weltevia.activity.mypayment.PaymentConfirmLabelActivity;
import cn.com.weltevia.activity.mypayment.PaymentConfirmProjectLabelActivity;
import cn.com.weltevia.activity.mypayment.PaymentLabelActivity;
import cn.com.weltevia.activity.mypayment.PaymentSelectAccountActivity;
import cn.com.weltevia.activity.mypayment.PaymentSelectPayProjectActivity;
import cn.com.weltevia.activity.mypayment.PaymentSuccessActivity;
import cn.com.weltevia.activity.sign.FirstSignPaymentActivity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.utils.RefreshListView.RefreshListView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import standin.StandInServer;

/**
 * Paying fees and the payment history, through the screens against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void waitingPaymentsListNewestFirstAndOpenTheConfirmation() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user002");
        // user002 has nothing waiting, so the empty view is shown, the hint toast appears and the
        // list stays hidden.
        MyWaitForPaymentActivity none = Robolectric.buildActivity(MyWaitForPaymentActivity.class).setup().get();
        TestSupport.waitFor(() -> none.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals(none.getString(R.string.waiting_for_payment_hint), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, none.findViewById(R.id.my_payment_waiting_for_payment_list).getVisibility());

        // The login is switched within the test, and a new activity is built so that its query
        // runs as user001.
        TestSupport.loggedIn("user001");
        MyWaitForPaymentActivity waiting = Robolectric.buildActivity(MyWaitForPaymentActivity.class).setup().get();
        ListView list = waiting.findViewById(R.id.my_payment_waiting_for_payment_list);
        // The adapter is only set once the reply has arrived, so a null adapter means the query is
        // still pending.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // createDate 0910 (FP003), 0905 (FP002), 0902 (FP004), 0901 (FP001)
        assertEquals(List.of("缴费项目：午餐费", "缴费项目：校服费", "缴费项目：学费", "缴费项目：学费"),
                column(list.getAdapter(), 0, R.id.service_name_text));
        // Row 2 is FP004 in the order given above; its row shows the payment number in a separate
        // view.
        assertEquals("缴费号：2023101", rowText(list.getAdapter(), 2, R.id.service_details_text));

        // Position 0 is the newest row, FP003, whose details must appear on the confirmation
        // screen.
        list.performItemClick(null, 0, 0);
        Activity confirm = next(waiting, PaymentConfirmProjectLabelActivity.class);
        assertEquals("2024091000003", text(confirm, R.id.tv_pay_transSeq));
        assertEquals("2024001", text(confirm, R.id.tv_right_number));
        assertEquals("*小明", text(confirm, R.id.tv_fees_name));
        assertEquals("北京市实验小学", text(confirm, R.id.tv_fees_unit));
        assertEquals("午餐费", text(confirm, R.id.tv_fees_project));
        assertEquals("680元", text(confirm, R.id.tv_payment_amount));
        confirm.findViewById(R.id.btn_confirm).performClick();
        // getNextStartedActivity consumes the intent; only the target class is checked here and
        // the account screen is not built.
        assertEquals(PaymentSelectAccountActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payingForAnotherPayerChecksTheCodeAndShowsThePayables() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        // The pay_for_other extra makes FirstSignPaymentActivity list the fee units; its value
        // simply repeats the key.
        Intent start = new Intent().putExtra("pay_for_other", "pay_for_other");
        ActivityController<FirstSignPaymentActivity> units = Robolectric.buildActivity(FirstSignPaymentActivity.class, start).setup();
        ListView unitList = units.get().findViewById(R.id.payment_listview);
        // Both conditions are needed, because the adapter may be set before all four units are
        // counted.
        TestSupport.waitFor(() -> unitList.getAdapter() != null && unitList.getAdapter().getCount() == 4);

        // The project screen opens and then finishes itself once its query returns no projects,
        // leaving the DNA toast.
        unitList.performItemClick(null, 2, 2); // U003 has no projects
        Activity noProjects = next(units.get(), PaymentSelectPayProjectActivity.class);
        TestSupport.waitFor(noProjects::isFinishing);
        assertEquals(noProjects.getString(R.string.DNA), ShadowToast.getTextOfLatestToast());

        unitList.performItemClick(null, 0, 0); // U001
        Activity projects = next(units.get(), PaymentSelectPayProjectActivity.class);
        assertEquals("北京市实验小学", text(projects, R.id.title_text_bar));
        ListView projectList = projects.findViewById(R.id.select_pay_project_lv);
        TestSupport.waitFor(() -> projectList.getAdapter() != null);
        assertEquals(List.of("学费", "校服费", "午餐费"), column(projectList.getAdapter(), 0, R.id.pay_project_item_tv));
        projectList.performItemClick(null, 0, 0);

        Activity label = next(projects, PaymentLabelActivity.class);
        assertEquals("学费", text(label, R.id.title_text_bar));
        EditText code = label.findViewById(R.id.payment_customerCode_et);
        // With the code field empty, the hint toast appears at once and no request is sent.
        label.findViewById(R.id.payment_next_step_btn).performClick();
        assertEquals(label.getString(R.string.input_info_sign_number_hint), ShadowToast.getTextOfLatestToast());
        code.setText("2024999");
        label.findViewById(R.id.payment_next_step_btn).performClick();
        // An unknown payment number yields an error toast, and the screen stays open so the user
        // can correct the code.
        TestSupport.waitFor(() -> "缴费号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(label.isFinishing());
        code.setText("2024002");
        label.findViewById(R.id.payment_next_step_btn).performClick();
        // peekNextStartedActivity leaves the intent in place, so the next call on the following
        // step still finds it.
        TestSupport.waitFor(() -> shadowOf(label).peekNextStartedActivity() != null);

        Activity confirm = next(label, PaymentConfirmLabelActivity.class);
        Spinner seqs = confirm.findViewById(R.id.spinner_pay_transSeq);
        // The confirmation screen fills its fields from a reply, so the test waits for the project
        // name before reading the others.
        TestSupport.waitFor(() -> text(confirm, R.id.tv_fees_project).equals("学费"));
        // Payer 2024002 has two open transaction sequences, and the spinner lists them in this
        // order.
        assertEquals(2, seqs.getCount());
        assertEquals("2024090100005", seqs.getItemAtPosition(0));
        assertEquals("2024091500006", seqs.getItemAtPosition(1));
        assertEquals("2024002", text(confirm, R.id.tv_right_number));
        assertEquals("*小红", text(confirm, R.id.tv_fees_name));
        assertEquals("北京市实验小学", text(confirm, R.id.tv_fees_unit));
        assertEquals("1500.00元", text(confirm, R.id.tv_payment_amount));
        ViewGroup kept = confirm.findViewById(R.id.ll_title_content);
        // Position 2 is the second row, because each row is followed by a divider at an odd index.
        assertEquals(6, kept.getChildCount()); // three "name:value" rows, each with a divider
        assertEquals("年级:", ((TextView) ((ViewGroup) kept.getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals("一年级", ((TextView) ((ViewGroup) kept.getChildAt(2)).getChildAt(1)).getText().toString());

        // Selecting the second sequence reloads its amount, 200.00 instead of 1500.00.
        seqs.setSelection(1);
        TestSupport.waitFor(() -> text(confirm, R.id.tv_payment_amount).equals("200.00元"));
        // The count is still six, so the detail rows are replaced rather than appended after the
        // new reply.
        assertEquals(6, kept.getChildCount());
        confirm.findViewById(R.id.btn_confirm).performClick();
        assertEquals(PaymentSelectAccountActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // The controller was kept so that the unit list's activity could be destroyed here.
        units.destroy();
    }

    @Test
    public void payingOpensTheSuccessScreenWhoseFinishReloadsHome() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        // Home is opened first and kept alive so that its list can be checked after the payment.
        // It starts with three waiting items.
        ActivityController<HomeActivity1> home = Robolectric.buildActivity(HomeActivity1.class).setup();
        ListView homeList = home.get().findViewById(R.id.service_listView);
        TestSupport.waitFor(() -> homeList.getAdapter() != null && homeList.getAdapter().getCount() == 3);

        PaymentSelectAccountActivity account = openAccountScreen(1); // FP002, 320.5, cash
        Spinner cards = account.findViewById(R.id.spinner_payment_account);
        assertEquals("6217********0011", cards.getItemAtPosition(0));
        assertEquals("6217********0029", cards.getItemAtPosition(1));
        // Requesting a trade code makes the server record it; the test reads that code back and
        // types it in as the user would.
        account.findViewById(R.id.tv_get_trade_code).performClick();
        TestSupport.waitFor(() -> StandInServer.lastTradeCode() != null);
        ((EditText) account.findViewById(R.id.payment_phone_trade_code_et)).setText(StandInServer.lastTradeCode());
        account.findViewById(R.id.btn_confirm).performClick();
        // The payment reply is asynchronous, so the test waits for the success screen's intent
        // without consuming it.
        TestSupport.waitFor(() -> shadowOf(account).peekNextStartedActivity() != null);

        Activity success = next(account, PaymentSuccessActivity.class);
        // The account screen finishes itself when it starts the success screen.
        assertTrue(account.isFinishing());
        assertEquals("支付成功", text(success, R.id.payment_pay_success_des_text));
        assertEquals("校服费", text(success, R.id.payment_name_text));
        assertEquals("320.50元", text(success, R.id.payment_money_text));
        // Only the format of the order date is checked (yyyy-MM-dd HH:mm:ss), because its value is
        // the payment time.
        assertTrue(text(success, R.id.payment_order_date_text).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("*小明 2024001", text(success, R.id.payment_pay_for_text));
        assertEquals("线下收费（现金）", text(success, R.id.payment_pay_type_text));
        assertEquals("2024090500002", text(success, R.id.payment_order_number_text));
        assertTrue(text(success, R.id.payment_pay_running_number_data).startsWith("PS"));

        // "Complete" starts HomeActivity1 and finishes the success screen. The home activity that
        // is still open then reloads.
        success.findViewById(R.id.btn_complete).performClick();
        assertEquals(HomeActivity1.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        assertTrue(success.isFinishing());
        // The count drops from 3 to 2, because the paid FP002 no longer waits.
        TestSupport.waitFor(() -> homeList.getAdapter().getCount() == 2);
        assertFalse(column(homeList.getAdapter(), 0, R.id.service_name_text).contains("缴费项目：校服费"));
        home.destroy();
    }

    @Test
    public void payingIsRefusedWithoutCardCodeOrBalance() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user004");
        // user004 has no bank card, so the screen shows the bind-card dialog and disables the code
        // button.
        PaymentSelectAccountActivity noCard = openAccountScreen(0);
        assertEquals(noCard.getString(R.string.Binding_bank_card), latestDialogText());
        assertFalse(noCard.findViewById(R.id.tv_get_trade_code).isEnabled());
        // Resetting the dialogs lets the next assertion prove that the confirm click showed the
        // dialog again, and not that an earlier dialog was read.
        ShadowDialog.reset();
        noCard.findViewById(R.id.btn_confirm).performClick();
        assertEquals(noCard.getString(R.string.Binding_bank_card), latestDialogText());

        TestSupport.loggedIn("user001");
        PaymentSelectAccountActivity account = openAccountScreen(1); // FP002, 320.5
        EditText code = account.findViewById(R.id.payment_phone_trade_code_et);
        account.findViewById(R.id.btn_confirm).performClick();
        // Confirming with an empty code field is stopped by a dialog before any request is sent.
        assertEquals(account.getString(R.string.verification_code_null), latestDialogText());

        TextView getCode = account.findViewById(R.id.tv_get_trade_code);
        getCode.performClick();
        TestSupport.waitFor(() -> StandInServer.lastTradeCode() != null);
        // Once a code has been requested, the button shows a countdown from 60.
        assertEquals("重新发送(60)", getCode.getText().toString());
        String right = StandInServer.lastTradeCode();
        // This picks a code that surely differs from the right one: if the right code is 000000 it
        // enters 111111, otherwise 000000.
        code.setText(right.equals("000000") ? "111111" : "000000");
        account.findViewById(R.id.btn_confirm).performClick();
        TestSupport.waitFor(() -> "交易码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));

        Spinner cards = account.findViewById(R.id.spinner_payment_account);
        // Card …0029 holds less than the 320.50 owed, so the payment must fail for lack of
        // balance.
        cards.setSelection(1); // …0029 holds 100.00
        // Idling runs the spinner's selection listener before the confirm click uses the chosen
        // card.
        shadowOf(Looper.getMainLooper()).idle();
        code.setText(right);
        account.findViewById(R.id.btn_confirm).performClick();
        // A refused payment shows the not-successful dialog, and the server's message arrives as a
        // toast.
        TestSupport.waitFor(() -> account.getString(R.string.payment_is_not_successful).equals(latestDialogText()));
        assertEquals("账户余额不足，缴费未成功", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(account).getNextStartedActivity());
        // The server's own state confirms that FP002 was not marked paid.
        assertFalse(payable("FP002").getBooleanValue("paid"));

        // Advancing the clock past the 60-second countdown lets the button text return to its
        // initial label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(account.getString(R.string.btn_get_trade_code), getCode.getText().toString());
    }

    @Test
    public void emptyOrRefusedAnswersStopThePaymentSteps() throws Exception {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        // PayVerify answered with no payable: nothing to confirm
        BaseApplication.getInstance().setPaymentsList(new ArrayList<>());
        assertTrue(Robolectric.buildActivity(PaymentConfirmLabelActivity.class).setup().get().isFinishing());

        PaymentSelectAccountActivity account = openAccountScreen(1);
        // Calling onResponse directly feeds the screen a bank reply with an empty card list,
        // without any network call.
        account.onResponse(new org.json.JSONObject("{\"isSAPRequest\":true,\"method\":\"appfindusrinfo\",\"result\":{\"saplist\":[]}}"));
        assertEquals(account.getString(R.string.Binding_bank_card), latestDialogText());
        // a payment refused with another code than 020000 (here the session's end) is no success
        ShadowDialog.reset();
        // A Payment reply whose status code is not 020000 shows the not-successful dialog and
        // starts no next screen.
        account.onResponse(new org.json.JSONObject("{\"method\":\"Payment\",\"status\":{\"code\":\"000001\",\"msg\":\"会话已超时，请重新登录\"},\"result\":{}}"));
        assertEquals(account.getString(R.string.payment_is_not_successful), latestDialogText());
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void historyShowsTheLastWeekNewestFirstInPagesOfTen() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        MyHadPaymentActivity history = Robolectric.buildActivity(MyHadPaymentActivity.class).setup().get();
        // The default range runs from seven days ago to today.
        assertEquals(day(7), text(history, R.id.my_payment_date_from_text));
        assertEquals(day(0), text(history, R.id.my_payment_date_to_text));
        RefreshListView list = history.findViewById(R.id.my_payment_search_list);
        // A first page holds ten rows; rows unwraps the header adapter so that the header is not
        // counted.
        TestSupport.waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 10);
        assertEquals(List.of("*小明", "校服费", "120.00", day(0)), row(rows(list), 0));
        assertEquals(List.of("*小明", "午餐费", "45.50", day(1)), row(rows(list), 1));
        assertEquals(List.of("*小华", "住宿费", "600.00", day(1)), row(rows(list), 2));

        // The list position counts the header, so the data row is one less than the position
        // passed.
        list.performItemClick(null, 2, 2); // header first: row 1, PS0003
        Activity details = next(history, MyHadPaymentDetailsActivity.class);
        assertEquals("午餐费", text(details, R.id.payment_name_text));
        assertEquals("45.50元", text(details, R.id.payment_money_text));
        assertEquals(day(1) + " 12:05:00", text(details, R.id.payment_order_date_text));
        assertEquals("*小明  2024001", text(details, R.id.payment_pay_for_text));
        assertEquals("线下收费（POS）", text(details, R.id.payment_pay_type_text));
        assertEquals("PS0003", text(details, R.id.payment_pay_running_number_text));
        assertEquals("2024080100103", text(details, R.id.payment_transSeq_number_text));

        // Reaching the end loads the next page, which adds the three remaining rows for 13 in all.
        reachEnd(list);
        TestSupport.waitFor(() -> rows(list).getCount() == 13);
        assertEquals(List.of("*小明", "午餐费", "45.50", day(6)), row(rows(list), 12));
        assertEquals(List.of("*小华", "学费", "1000.00", day(6)), row(rows(list), 11));
        // A further load past the last page adds nothing and shows the no-data toast.
        reachEnd(list);
        assertEquals(history.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertEquals(13, rows(list).getCount());

        // The range is widened to run from 30 days ago to 3 days ago, and then the search is
        // narrowed by keyword.
        pickDate(history, R.id.my_payment_date_from_text, 30);
        pickDate(history, R.id.my_payment_date_to_text, 3);
        assertEquals(day(3), text(history, R.id.my_payment_date_to_text));
        ((EditText) history.findViewById(R.id.my_payment_search_edit_text)).setText("学费");
        history.findViewById(R.id.my_payment_search_button).performClick();
        TestSupport.waitFor(() -> rows(list).getCount() == 3);
        // With id 0, column reads child 3 of each row, the date: 5, 6 and 20 days ago, newest
        // first.
        assertEquals(List.of(day(5), day(6), day(20)), column(rows(list), 3, 0));
    }

    @Test
    public void loadingMoreOfAnEmptyHistoryShowsNoMoreData() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user002");
        MyHadPaymentActivity history = Robolectric.buildActivity(MyHadPaymentActivity.class).setup().get();
        RefreshListView list = history.findViewById(R.id.my_payment_search_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Loading more of an empty list shows the no-data toast.
        reachEnd(list);
        assertEquals(history.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSearchAfterAnEmptyOneLoadsMoreFromItsOwnFirstPage() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        MyHadPaymentActivity history = Robolectric.buildActivity(MyHadPaymentActivity.class).setup().get();
        RefreshListView list = history.findViewById(R.id.my_payment_search_list);
        TestSupport.waitFor(() -> list.getAdapter() != null && rows(list).getCount() == 10);
        EditText keyword = history.findViewById(R.id.my_payment_search_edit_text);
        keyword.setText("无此记录");
        search(history, list);
        ListAdapter empty = list.getAdapter();
        // The load after an empty search still sends a request; waiting for its new adapter keeps
        // it from overlapping the next search.
        reachEnd(list); // asks for the next page of nothing
        TestSupport.waitFor(() -> list.getAdapter() != empty);
        keyword.setText("");
        search(history, list);
        // The search with the keyword cleared shows the first ten rows again, and its next page
        // reaches 13. This means the page count restarts for each search.
        assertEquals(10, rows(list).getCount());
        reachEnd(list);
        TestSupport.waitFor(() -> rows(list).getCount() == 13);
    }

    /** Presses search and waits for its answer to set the list. */
    private static void search(Activity history, ListView list) {
        // The adapter is captured before the click; a different adapter instance shows that the
        // search's answer has been applied.
        ListAdapter before = list.getAdapter();
        history.findViewById(R.id.my_payment_search_button).performClick();
        TestSupport.waitFor(() -> list.getAdapter() != before);
    }

    /** From the waiting list of the logged-in user, the row's confirmation and its "confirm". */
    private static PaymentSelectAccountActivity openAccountScreen(int row) {
        MyWaitForPaymentActivity waiting = Robolectric.buildActivity(MyWaitForPaymentActivity.class).setup().get();
        ListView list = waiting.findViewById(R.id.my_payment_waiting_for_payment_list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, row, row);
        Activity confirm = next(waiting, PaymentConfirmProjectLabelActivity.class);
        // Earlier dialogs are cleared, so the wait below only sees a dialog that the account
        // screen itself opens.
        ShadowDialog.reset();
        confirm.findViewById(R.id.btn_confirm).performClick();
        PaymentSelectAccountActivity account = (PaymentSelectAccountActivity) next(confirm, PaymentSelectAccountActivity.class);
        // The account screen is ready either when its cards have loaded, which enables the code
        // button, or when it has shown a dialog such as the one for no card.
        TestSupport.waitFor(() -> account.findViewById(R.id.tv_get_trade_code).isEnabled() || latestDialogText() != null);
        return account;
    }

    private static JSONObject payable(String id) {
        // The server snapshot is parsed with fastjson and searched linearly by id; a missing id
        // fails the test with that id.
        for (Object p : JSON.parseObject(StandInServer.snapshot()).getJSONArray("payables")) {
            if (id.equals(((JSONObject) p).getString("id"))) {
                return (JSONObject) p;
            }
        }
        throw new AssertionError(id);
    }

    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity through create, start and resume with the started intent, so it
        // reads the extras it was sent.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to its end as the user does, and lets the delayed page load run. */
    private static void reachEnd(RefreshListView list) {
        // Selecting the last row and idling lays the list out at its end before the scroll-state
        // callback checks it.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reporting the idle scroll state is what makes RefreshListView start loading more, and
        // idling for a second runs that delayed load.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void pickDate(Activity activity, int id, int daysAgo) {
        activity.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        // Calendar.MONTH is zero-based, as updateDate expects, so the values pass through
        // unchanged.
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date listener update the screen's text before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The result is null when there is no dialog, when the dialog lacks the app's content
        // view, or when it is no longer showing.
        View content = dialog == null ? null : dialog.findViewById(R.id.dialog_content_tv);
        return content == null || !dialog.isShowing() ? null : ((TextView) content).getText().toString();
    }

    private static ListAdapter rows(ListView list) {
        // The history list carries a header, so its adapter is a HeaderViewListAdapter wrapping
        // the rows' adapter.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The texts of a history row: payer, project, amount, date. */
    private static List<String> row(ListAdapter adapter, int position) {
        // A fresh view is built for each row, with no view to reuse; each of its children is taken
        // to be a TextView.
        LinearLayout row = (LinearLayout) adapter.getView(position, null, null);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            texts.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** One text of every row: the child at index, or the view with the id when id is not 0. */
    private static List<String> column(ListAdapter adapter, int index, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // For example, column(adapter, 0, R.id.service_name_text) reads a view by id, while
            // column(rows, 3, 0) reads each row's fourth child.
            texts.add(id != 0 ? rowText(adapter, i, id) : row(adapter, i).get(index));
        }
        return texts;
    }

    private static String rowText(ListAdapter adapter, int position, int id) {
        // Unlike row, this passes a parent layout to getView and looks up the text by id instead
        // of by child index.
        View row = adapter.getView(position, null, new LinearLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The date n days ago as the screens show it, yyyy-MM-dd. */
    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Adding a negative number of days also crosses month and year boundaries, so day(7) early
        // in a month falls in the previous month.
        c.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }
}
