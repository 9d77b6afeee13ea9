/*
 * Robolectric tests walk payer sign-up at a fee unit and the management of signed payers, against
 * data served by StandInServer. Each screen is built from the intent the previous one started,
 * through next and started, so every chain follows the app's own navigation, and each built
 * controller is recorded and destroyed in reverse order afterwards. Results are checked both on
 * screen and in StandInServer.snapshot(), whose "bindings" map each user to fee-user ids and whose
 * "feeUsers" hold each payer's record. Level choices sit in ll_title_content as pairs of a row and
 * a divider, so level n's row is child 2n. select hands every spinner choice to its listener once
 * and then waits for the query it sets off.
 */
package cn.com.weltevia;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.com.weltevia.activity.HomeActivity1;
import cn.com.weltevia.activity.LoginActivity;
import cn.com.weltevia.activity.mypayment.MyAccountManagementActivity;
import cn.com.weltevia.activity.mypayment.UnSignPaymentActivity;
import cn.com.weltevia.activity.sign.FirsrtSignPaymentApplyActivity;
import cn.com.weltevia.activity.sign.FirsrtSignPaymentConfirmActivity;
import cn.com.weltevia.activity.sign.FirsrtSignPaymentInputInfoActivity;
import cn.com.weltevia.activity.sign.FirsrtSignPaymentSuccessActivity;
import cn.com.weltevia.activity.sign.FirstSignFeeUsersActivity;
import cn.com.weltevia.activity.sign.FirstSignPaymentActivity;
import cn.com.weltevia.activity.sign.SignPaymentSelectCity;
import cn.com.weltevia.base.BaseApplication;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;
import cn.com.weltevia.lib.widget.dialog.CustomDialog;
import cn.com.weltevia.lib.widget.dialog.CustomProgressDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Signing a payer up at a fee unit and managing signed payers, through the screens as the app
 * opens them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Row texts of the four fee units: the Beijing list shows U1 and U2, Shanghai shows U3 and U4,
     * and the first two rows of the full list open U001 and U002.
     */
    private static final String U1 = "北京市实验小学", U2 = "北京市第二中学", U3 = "上海市阳光幼儿园", U4 = "上海市第一中学";
    /**
     * Last row of the signed-units list in account management; clicking it opens the fee-unit list
     * for one more sign-up.
     */
    private static final String FOOTER = "+ 签约其他缴费单位";
    /**
     * Controllers in build order; destroyScreens reverses this list in place.
     */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void destroyScreens() {
        // Reversed so a screen is destroyed before the screen that opened it.
        Collections.reverse(built);
        for (ActivityController<?> c : built) {
            c.pause().stop().destroy();
        }
    }

    // ---- jobs ----

    @Test
    public void feeUnitsOfTheLocatedCityAndOfAChosenCity() throws Exception {
        // The city comes from the located address. Choosing another city in the picker reloads the
        // list, and the picker opens on the city chosen last.
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        locateIn("北京市");
        FirstSignPaymentActivity units = fromHome(R.id.add_service_button, FirstSignPaymentActivity.class);
        assertEquals("北京市", BaseApplication.getInstance().getCurrentCity());
        assertEquals("北京市", text(units, R.id.tv_right_city));
        assertEquals(string(R.string.sign_payment_title), text(units, R.id.title_text_bar));
        waitForRows(units, R.id.payment_listview, U1, U2);

        pickCity(units, "北京市", "上海市");
        assertEquals("上海市", BaseApplication.getInstance().getSelectCity());
        waitForRows(units, R.id.payment_listview, U3, U4);
        // the picker opens on the city chosen last
        pickCity(units, "上海市", "北京市");
        waitForRows(units, R.id.payment_listview, U1, U2);
        // an answer without a list leaves the shown one, whose rows still open their unit
        units.onResponse(noFeeUnits());
        // Row 1 of the Beijing list is U2, whose id U002 must arrive in the input screen's
        // feeUnitId extra.
        clickRow(units, R.id.payment_listview, 1);
        assertEquals("U002", started(units, FirsrtSignPaymentInputInfoActivity.class).getStringExtra("feeUnitId"));
    }

    /** A QueryFeeUnitByCity answer with a result but no "feeUnits". */
    private static org.json.JSONObject noFeeUnits() throws org.json.JSONException {
        // Status 0000 with a result holding only "total":0, so the screen has a successful answer
        // with no "feeUnits" list in it.
        return new org.json.JSONObject("{\"method\":\"QueryFeeUnitByCity\",\"status\":{\"code\":\"0000\",\"msg\":\"成功\"},\"result\":{\"total\":0}}");
    }

    /**
     * Signs up payer 2024002 at U001 through the input, confirm and success screens, then checks
     * the server's binding and the event posted on completion.
     */
    @Test
    public void confirmingAPayerSignsItUpAndReturnsHome() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        FirsrtSignPaymentInputInfoActivity input = openInputInfoOfU001();
        assertEquals(U1, text(input, R.id.title_text_bar));
        // submit returns the input screen itself, so next can wait for the confirm screen it
        // starts.
        FirsrtSignPaymentConfirmActivity confirm = next(submit(input, "2024002", "王小红"),
                FirsrtSignPaymentConfirmActivity.class);
        // Only the code and the name were typed, so the phone 13800000002 shown here must come
        // from the server's record.
        assertPayer(confirm, "2024002", "王小红", "13800000002");
        assertKeptFields(confirm, "校区:", "本部", "年级:", "一年级", "班级:", "一年级(1)班");

        confirm.findViewById(R.id.btn_confirm).performClick();
        FirsrtSignPaymentSuccessActivity success = next(confirm, FirsrtSignPaymentSuccessActivity.class);
        assertTrue(confirm.isFinishing());
        // Confirming adds the fee-user id FU002 to user001's bindings on the server.
        assertTrue(bindings("user001").contains("FU002"));
        assertKeptFields(success, "校区:", "本部", "年级:", "一年级", "班级:", "一年级(1)班");

        // Registered only around the click, so it counts just the events the complete button
        // posts; the finally block unregisters it even if the click throws.
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        try {
            success.findViewById(R.id.btn_complete).performClick();
        } finally {
            EventBus.getDefault().unregister(catcher);
        }
        assertEquals(1, catcher.succeeded);
        started(success, HomeActivity1.class);
        assertTrue(success.isFinishing());
    }

    /**
     * Builds one spinner a level from the server's answers. The phone field must be filled with a
     * valid number before anything is sent, and the record then keeps the chosen values and the
     * phone.
     */
    @Test
    public void applyingBuildsOneSpinnerALevelChecksThePhoneAndSendsTheChosenIds() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        FirsrtSignPaymentApplyActivity apply = openApplyFor2024999();
        assertEquals("2024999", text(apply, R.id.tv_right_number));
        assertEquals("李雷", text(apply, R.id.tv_fees_name));
        // Holds the level rows; each row is followed by a divider, so level n's row is child 2n.
        LinearLayout levels = apply.findViewById(R.id.ll_title_content);
        choose(levels, 0, "本部");
        choose(levels, 1, "三年级");
        choose(levels, 2, "三年级(2)班");
        // Another choice at the top drops the deeper levels and their ids.
        choose(levels, 0, "分校");
        // Four children are two levels of a row and a divider each, so the branch choice left only
        // a fresh level 1 whose items are 请选择 and 一年级.
        TestSupport.waitFor(() -> levels.getChildCount() == 4
                && items(spinner(levels, 1)).equals(asList("请选择", "一年级")));
        choose(levels, 1, "一年级");
        choose(levels, 2, "一年级(1)班");

        EditText phone = apply.findViewById(R.id.et_fees_user_phone);
        // With the phone still empty the toast is the input hint; 12912345678 (starting 129) and
        // 1391234567 (ten digits) each get the format hint.
        apply.findViewById(R.id.btn_confirm).performClick();
        assertEquals(string(R.string.input_info_sign_user_phone_hint), ShadowToast.getTextOfLatestToast());
        for (String wrong : asList("12912345678", "1391234567")) {
            phone.setText(wrong);
            apply.findViewById(R.id.btn_confirm).performClick();
            assertEquals(string(R.string.input_info_sign_ok_phone_hint), ShadowToast.getTextOfLatestToast());
        }
        // No record exists for 2024999 until a valid phone is sent.
        assertNull(payer("2024999"));

        phone.setText("13912345678");
        apply.findViewById(R.id.btn_confirm).performClick();
        Dialog done = waitForDialog(R.string.sign_payment_apply_dialog);
        JSONObject payer = payer("2024999");
        // The new record has status "01" and the phone as its contract, and its kept values follow
        // the last chain chosen, 分校 → 一年级 → 一年级(1)班.
        assertEquals(asList("01", "13912345678"), asList(payer.get("status"), payer.get("contract")));
        assertEquals(asList("分校", "一年级", "一年级(1)班"), keptValues(payer));
        assertTrue(bindings("user001").contains(payer.getString("id")));
        done.findViewById(R.id.dialog_btn_tv).performClick();
        started(apply, HomeActivity1.class);
        assertTrue(apply.isFinishing());
    }

    /**
     * Setting level 1 back to position 0 (请选择) drops level 2, leaving four children, and only 分校
     * is sent.
     */
    @Test
    public void aLevelSetBackToPleaseChooseSendsOnlyTheLevelsAboveIt() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        FirsrtSignPaymentApplyActivity apply = openApplyFor2024999();
        LinearLayout levels = apply.findViewById(R.id.ll_title_content);
        choose(levels, 0, "分校");
        choose(levels, 1, "一年级");
        choose(levels, 2, "一年级(1)班");
        select(spinner(levels, 1), 0);
        assertEquals(4, levels.getChildCount());

        ((EditText) apply.findViewById(R.id.et_fees_user_phone)).setText("13912345678");
        apply.findViewById(R.id.btn_confirm).performClick();
        waitForDialog(R.string.sign_payment_apply_dialog);
        assertEquals(asList("分校"), keptValues(payer("2024999")));
    }

    @Test
    public void firstLoginListsTheCityUnitsAndGoesHomeForGood() throws Exception {
        TestSupport.freshServer();
        locateIn("上海市");
        // user002 has no sign-up, so login opens the first-sign screen with the located city's
        // units.
        FirstSignFeeUsersActivity first = next(logIn("user002"), FirstSignFeeUsersActivity.class);
        assertEquals("上海市", text(first, R.id.tv_right_city));
        waitForRows(first, R.id.payment_listview, U3, U4);

        pickCity(first, "上海市", "北京市");
        waitForRows(first, R.id.payment_listview, U1, U2);
        // As on the fee-unit screen, an answer without a list leaves the Beijing rows in place.
        first.onResponse(noFeeUnits());
        clickRow(first, R.id.payment_listview, 1);
        assertEquals("U002", started(first, FirsrtSignPaymentInputInfoActivity.class).getStringExtra("feeUnitId"));

        first.findViewById(R.id.title_right_bar).performClick();
        // The title's right button goes home with the city shown, 北京市, in the currentCity extra.
        assertEquals("北京市", started(first, HomeActivity1.class).getStringExtra("currentCity"));
        assertTrue(first.isFinishing());
        // From now on this user's login goes straight home.
        started(logIn("user002"), HomeActivity1.class);
    }

    /**
     * In Beijing every recommended unit is already signed, so the list is empty. The footer leads
     * to the fee-unit screen, and after Shanghai is chosen there and the screen is left, the
     * recommendations show U3.
     */
    @Test
    public void accountManagementListsSignedAndRecommendedUnits() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        locateIn("北京市");
        MyAccountManagementActivity manage = fromHome(R.id.account_management_layout, MyAccountManagementActivity.class);
        assertEquals(string(R.string.payment_account_management), text(manage, R.id.title_text_bar));
        waitForRows(manage, R.id.payment_account_had_sign_list, U1, U2, FOOTER);
        // Every recommended unit of Beijing is signed already.
        assertEquals(0, rows(manage.findViewById(R.id.payment_account_recommend_list)).size());

        // The footer signs another unit; the city chosen there reloads the recommendations.
        ListView signed = manage.findViewById(R.id.payment_account_had_sign_list);
        // The footer is the adapter's last position; clicking the view getView returns runs that
        // view's own listener.
        ListAdapter adapter = signed.getAdapter();
        adapter.getView(adapter.getCount() - 1, null, signed).performClick();
        FirstSignPaymentActivity units = next(manage, FirstSignPaymentActivity.class);
        // The footer's intent marks this as one more sign-up with the pay_for_other extra.
        assertEquals("one_more_sign_payment", units.getIntent().getStringExtra("pay_for_other"));
        pickCity(units, "北京市", "上海市");
        units.findViewById(R.id.title_back_bar).performClick();
        assertTrue(units.isFinishing());
        waitForRows(manage, R.id.payment_account_recommend_list, U3);
    }

    @Test
    public void aSignedUnitShowsItsPayersAndRescindsOne() {
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        MyAccountManagementActivity manage = fromHome(R.id.account_management_layout, MyAccountManagementActivity.class);
        waitForRows(manage, R.id.payment_account_had_sign_list, U1, U2, FOOTER);
        clickRow(manage, R.id.payment_account_had_sign_list, 0);
        UnSignPaymentActivity unsign = next(manage, UnSignPaymentActivity.class);
        assertEquals(U1, text(unsign, R.id.title_text_bar));
        Spinner payers = unsign.findViewById(R.id.spinner_pay_number);
        TestSupport.waitFor(() -> "张小明".equals(text(unsign, R.id.tv_fees_name)));
        // user001 has two payers at U1, and the first, 2024001, is shown on opening.
        assertEquals(asList("2024001", "2024005"), items(payers));
        assertEquals("13800000001", text(unsign, R.id.tv_fees_phone));
        assertKeptFields(unsign, "校区:", "本部", "年级:", "三年级", "班级:", "三年级(2)班");
        Button button = unsign.findViewById(R.id.btn_confirm);
        assertEquals(string(R.string.unsign_payment), button.getText().toString());
        assertTrue(button.isEnabled());

        // A payer still applying cannot be rescinded.
        select(payers, 1);
        assertEquals("张小亮", text(unsign, R.id.tv_fees_name));
        assertKeptFields(unsign, "校区:", "分校", "年级:", "一年级", "班级:", "一年级(1)班");
        // Selecting 2024005, still applying, changes the button text and disables it.
        assertEquals(string(R.string.sign_payment_applying), button.getText().toString());
        assertFalse(button.isEnabled());

        // Back on 2024001 the button is enabled again.
        select(payers, 0);
        assertTrue(button.isEnabled());
        button.performClick();
        Dialog done = waitForDialog(R.string.unsign_payment_success);
        // Rescinding removes FU001 from user001's bindings and leaves FU005.
        assertFalse(bindings("user001").contains("FU001"));
        assertTrue(bindings("user001").contains("FU005"));
        done.findViewById(R.id.dialog_btn_tv).performClick();
        started(unsign, HomeActivity1.class);
        assertTrue(unsign.isFinishing());

        // U2's only payer rescinded, the list shown before still has U2, which then opens nothing
        clickRow(manage, R.id.payment_account_had_sign_list, 1);
        UnSignPaymentActivity last = next(manage, UnSignPaymentActivity.class);
        TestSupport.waitFor(() -> "张小华".equals(text(last, R.id.tv_fees_name)));
        // Rescinding U2's only payer leaves the list on the management screen unchanged. A third
        // open of row 1 then finishes by itself with the DNA toast.
        last.findViewById(R.id.btn_confirm).performClick();
        waitForDialog(R.string.unsign_payment_success);
        clickRow(manage, R.id.payment_account_had_sign_list, 1);
        UnSignPaymentActivity none = next(manage, UnSignPaymentActivity.class);
        TestSupport.waitFor(none::isFinishing);
        assertEquals(string(R.string.DNA), ShadowToast.getTextOfLatestToast());
    }

    // ---- branches ----

    @Test
    public void inputInfoChecksBothFieldsAndFollowsEachBindConfirmOutcome() {
        // A blank code is checked before the name. The server's refusals for a name that does not
        // match and for a payer already signed come back as toasts, and an unknown code leads to
        // the apply screen.
        TestSupport.freshServer();
        TestSupport.loggedIn("user001");
        FirsrtSignPaymentInputInfoActivity input = openInputInfoOfU001();

        // A single space counts as blank here, as does " " for the name below.
        submit(input, " ", "王小红");
        assertEquals(string(R.string.input_info_sign_number_hint), ShadowToast.getTextOfLatestToast());
        submit(input, "2024002", " ");
        assertEquals(string(R.string.input_info_sign_name_hint), ShadowToast.getTextOfLatestToast());

        submit(input, "2024002", "王小明");
        TestSupport.waitFor(() -> "缴费用户号与名称不匹配".equals(ShadowToast.getTextOfLatestToast()));
        submit(input, "2024001", "张小明");
        TestSupport.waitFor(() -> "用户已签约".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refusal started a screen.
        assertNull(shadowOf(input).getNextStartedActivity());

        // The apply screen gets the code, the name and U001's id as extras.
        Intent apply = started(submit(input, "2024999", "李雷"), FirsrtSignPaymentApplyActivity.class);
        assertEquals("2024999", apply.getStringExtra("customerCode"));
        assertEquals("李雷", apply.getStringExtra("user_name"));
        assertEquals("U001", apply.getStringExtra("feeUnitId"));
    }

    // ---- helpers ----

    /** Counts the FeesSucceedEvents posted while registered. */
    public static class Catcher {
        /**
         * Incremented once per onEvent call.
         */
        int succeeded;

        public void onEvent(CustemEvent.FeesSucceedEvent event) {
            succeeded++;
        }
    }

    /** Android's last known location lies in the city, as Geocoder finds it. */
    private static void locateIn(String city) {
        // Turns on the GPS provider and gives it a recent last-known location, using the same
        // coordinates for every city.
        BaseApplication app = BaseApplication.getInstance();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(39.9);
        location.setLongitude(116.4);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        Address address = new Address(Locale.CHINA);
        // Only this address decides the city, since the Geocoder is told to answer every lookup
        // with it.
        address.setLocality(city);
        try {
            // The application's LocationClient keeps its Geocoder in the private field mGeocoder,
            // reached by reflection; any reflection failure becomes an AssertionError.
            Field field = LocationClient.class.getDeclaredField("mGeocoder");
            field.setAccessible(true);
            shadowOf((Geocoder) field.get(app.mLocationClient)).setFromLocation(Collections.singletonList(address));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the home screen's add button or account management shortcut opens. */
    private <T extends Activity> T fromHome(int viewId, Class<T> type) {
        // Builds a fresh HomeActivity1, clicks the given view and builds the screen that the click
        // starts.
        HomeActivity1 home = build(HomeActivity1.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity1.class));
        home.findViewById(viewId).performClick();
        return next(home, type);
    }

    /** With no city located, every unit is listed; U001 is the first. */
    private FirsrtSignPaymentInputInfoActivity openInputInfoOfU001() {
        // No city is located in these tests, so all four units are listed and row 0 is U001.
        FirstSignPaymentActivity units = fromHome(R.id.add_service_button, FirstSignPaymentActivity.class);
        waitForRows(units, R.id.payment_listview, U1, U2, U3, U4);
        clickRow(units, R.id.payment_listview, 0);
        return next(units, FirsrtSignPaymentInputInfoActivity.class);
    }

    private FirsrtSignPaymentApplyActivity openApplyFor2024999() {
        // 2024999 matches no existing payer at U001, so submitting it with 李雷 leads to the apply
        // screen.
        return next(submit(openInputInfoOfU001(), "2024999", "李雷"), FirsrtSignPaymentApplyActivity.class);
    }

    /** Logs in through LoginActivity's bank login dialog; returns it once it has opened the next screen. */
    private LoginActivity logIn(String userId) {
        // The code extra 1 is the value the start page's login_boc passes.
        LoginActivity login = build(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("code", 1));
        // The dialog's content view holds the form as its first child. The form's children 0 and 1
        // are the user and password fields, and the first child of child 2 is the login button.
        ViewGroup form = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(userId);
        ((EditText) form.getChildAt(1)).setText("secret");
        ((ViewGroup) form.getChildAt(2)).getChildAt(0).performClick();
        // Peeks without taking the intent, so the caller's next or started still finds it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    private void pickCity(Activity units, String shown, String city) {
        // The city row opens the picker. The latest dialog is recorded first so a new progress
        // dialog can be told apart from it.
        units.findViewById(R.id.ll_fees_number).performClick();
        Dialog before = ShadowDialog.getLatestDialog();
        SignPaymentSelectCity picker = next(units, SignPaymentSelectCity.class);
        assertEquals(shown, text(picker, R.id.city_text));
        // The picker lists three cities from its query.
        waitForRows(picker, R.id.city_list_lv, "北京市", "上海市", "广州市");
        // the city query showed its progress dialog, and the reply closed it
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CustomProgressDialog);
        assertNotSame(before, progress);
        assertFalse(progress.isShowing());
        // Clicks the row whose text is the requested city, found by its index in the rows.
        clickRow(picker, R.id.city_list_lv, rows(picker.findViewById(R.id.city_list_lv)).indexOf(city));
        assertTrue(picker.isFinishing());
        assertEquals(city, text(units, R.id.tv_right_city));
    }

    private static FirsrtSignPaymentInputInfoActivity submit(FirsrtSignPaymentInputInfoActivity input, String code, String name) {
        ((EditText) input.findViewById(R.id.et_user_numbers)).setText(code);
        ((EditText) input.findViewById(R.id.et_user_name)).setText(name);
        // Pressing next leaves the checks, toasts and any started screen to the input activity;
        // submit returns it for chaining.
        input.findViewById(R.id.input_info_btn_next).performClick();
        return input;
    }

    /** Waits for the activity that `from` starts and checks its class. */
    private static Intent started(Activity from, Class<?> type) {
        // Waits with a peek, then takes the intent off the queue, so each started screen is read
        // once.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Builds the screen from the intent `from` started, after checking that it is of that
        // class.
        return build(type, started(from, type));
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        // The controller is recorded before setup runs, so destroyScreens sees it even if setup
        // throws.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        built.add(controller);
        return controller.setup().get();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertPayer(Activity screen, String code, String name, String phone) {
        // Compares the four texts as one list, so a mismatch shows them all at once.
        assertEquals(asList(code, name, phone, U1), asList(text(screen, R.id.tv_right_number),
                text(screen, R.id.tv_fees_name), text(screen, R.id.et_fees_user_phone), text(screen, R.id.tv_fees_unit)));
    }

    /** The texts of a list's rows, footers included. */
    private static List<String> rows(ListView list) {
        // A row with a tv_payUtil_name view gives that text; any other row gives its item's
        // toString, as the city rows do. A null adapter gives an empty list.
        List<String> texts = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView row = (TextView) adapter.getView(i, null, list).findViewById(R.id.tv_payUtil_name);
            texts.add(row != null ? row.getText().toString() : adapter.getItem(i).toString());
        }
        return texts;
    }

    private static void waitForRows(Activity activity, int listId, String... expected) {
        ListView list = activity.findViewById(listId);
        // The rows are rebuilt on each check, so this passes only once the list shows exactly
        // these texts in this order.
        TestSupport.waitFor(() -> rows(list).equals(asList(expected)));
    }

    private static void clickRow(Activity activity, int listId, int position) {
        ListView list = activity.findViewById(listId);
        // Builds the row view fresh with getView and passes the position as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        // A spinner without an adapter yields an empty list.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items;
    }

    /** Selects as the user does; the listener hears of it on the spinner's next layout pass. */
    private static void select(Spinner spinner, int position) {
        // The user's choice reaches the spinner's listener once; the layout passes of this JVM
        // could report it again, so the choice is made with the listener aside and then told to it.
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        // Detached before setSelection so the layout passes during the idle cannot report the
        // choice.
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(position);
        // Lets the main looper run 50 milliseconds so the selection's layout happens while the
        // listener is detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        spinner.setOnItemSelectedListener(listener);
        if (listener != null) {
            // The listener is told once, with the selected view and the position as id.
            listener.onItemSelected(spinner, spinner.getSelectedView(), position, position);
        }
        // The choice's query is answered (its progress dialog gone) before the next choice.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Spinner spinner(LinearLayout levels, int level) {
        // level * 2 skips the dividers, and child 1 of a row is its spinner; level 2, for example,
        // is child 4.
        return (Spinner) ((ViewGroup) levels.getChildAt(level * 2)).getChildAt(1);
    }

    /** Waits for the level's spinner (each level a row and a divider) and chooses the value in it. */
    private static void choose(LinearLayout levels, int level, String value) {
        // A level exists once there are more than 2 × level children. Position 0 is 请选择 and -1
        // means not listed, so the value must sit above 0.
        TestSupport.waitFor(() -> levels.getChildCount() > level * 2);
        int position = items(spinner(levels, level)).indexOf(value);
        assertTrue(value, position > 0);
        select(spinner(levels, level), position);
    }

    private static void assertKeptFields(Activity activity, String... expected) {
        LinearLayout content = activity.findViewById(R.id.ll_title_content);
        List<String> texts = new ArrayList<>();
        // Steps over the dividers and reads each row's label and value, giving pairs such as 校区:
        // and 本部.
        for (int i = 0; i < content.getChildCount(); i += 2) {
            ViewGroup row = (ViewGroup) content.getChildAt(i);
            texts.add(((TextView) row.getChildAt(0)).getText().toString());
            texts.add(((TextView) row.getChildAt(1)).getText().toString());
        }
        assertEquals(asList(expected), texts);
    }

    private static Dialog waitForDialog(int textId) {
        // Waits for a showing CustomDialog whose content text is the given string, not just for
        // any dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && ShadowDialog.getLatestDialog().isShowing() && string(textId).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    private static List<Object> bindings(String userId) {
        // The user's fee-user ids from the server's current snapshot.
        return JSON.parseObject(StandInServer.snapshot()).getJSONObject("bindings").getJSONArray(userId);
    }

    /** The payer of U001 with the customer code, as the server keeps it. */
    private static JSONObject payer(String customerCode) {
        // Returns null when U001 has no payer with the code, which assertNull uses before an
        // application is sent.
        return JSON.parseObject(StandInServer.snapshot()).getJSONArray("feeUsers").stream().map(JSONObject.class::cast)
                .filter(fu -> fu.getString("feeUnitId").equals("U001") && fu.getString("customerCode").equals(customerCode))
                .findFirst().orElse(null);
    }

    private static List<Object> keptValues(JSONObject payer) {
        // The "value" of each kept field, in the record's order.
        return payer.getJSONArray("keepFieldList").stream().map(f -> ((JSONObject) f).get("value")).collect(Collectors.toList());
    }
}
