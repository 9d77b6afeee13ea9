/*
 * Runs every query helper of TestSuit against the main looper and checks each reply. The single
 * test builds one activity, drains the looper, then hands each helper and its expected outcome to
 * either kept or toast. kept reads the head of the paused main queue by reflection, pulls the
 * listener and answer out of its callback with captured, and checks that the listener's field goes
 * from null to that same answer once the looper runs. toast checks that exactly one toast appears,
 * and only after the looper runs. The helpers share one activity and looper, so each call must
 * leave the queue empty for the next.
 */
package cn.com.weltevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.utils.TestSuit;

import com.boc.bocop.sdk.api.bean.ResponseBean;
import com.boc.bocop.sdk.api.event.ResponseListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

/**
 * The bank SDK query helpers of TestSuit: each request reaches its listener's reply through the
 * SDK stand-in, on the main looper, and the reply carries what the request did.
 */
@RunWith(RobolectricTestRunner.class)
public class TestSuitTest {

    /**
     * Both values are passed unchanged to every helper call.
     */
    private static final String KEY = Constant2.CONSUMER_KEY;
    private static final String SECRET = Constant2.CONSUMER_SECRET;

    /**
     * Set once at the start of the test and reused by every helper call.
     */
    private Activity mActivity;

    @Test
    public void eachQueryHelperGetsItsReplyWithTheRequest() throws Exception {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drains messages posted during activity setup, so the head message that kept reads is the
        // helper's reply and not leftover lifecycle work.
        shadowOf(Looper.getMainLooper()).idle();

        // Helpers that keep the reply in their listener's field (their only effect).
        kept(TestSuit::testICardBalInfo, "info", "ICardBalInfo", "userid=dtp111");
        // Each carried string is a fragment that must appear somewhere in the answer's toString.
        kept(TestSuit::testICCardTransferDetail, "info", "ICardTransferDetail", "sdate=20160607, edate=20160907");
        kept(TestSuit::testQueryCFTProductBuyEdInfo, "info", "CFTProductBuyEdInfo", "sdate=20160624");
        kept(TestSuit::testSearchCustomRisk, "info", "CustomRisk", "request=null");
        kept(TestSuit::testUserInfo, "res", "UserInfoSearch", "accno=wwwwww");
        kept(TestSuit::testQueryAccFundBalInfo, "res", "AccFundBalInfo", "[123456]");
        kept(TestSuit::testQueryAccFundDepositInfo, "res", "AccFundDepositInfo", "[123456, 20130722, 20130924]");
        kept(TestSuit::testRate, "rates", "CurrencyRateSearch", "[000]");
        // Helpers whose listener does nothing with the reply: it reaches them all the same.
        kept(TestSuit::testQueryCFTProduct, null, "CFTProductSearch", "proid=00000");
        // The type is compared with getSimpleName, so the answer must be a plain ResponseBean and
        // not a subclass.
        kept(TestSuit::testPreBuyCFTProduct, null, "ResponseBean", "makno=886235");
        kept(TestSuit::testBuyCFTProduct, null, "ResponseBean", "[123456, 2, 22001271]");
        kept(TestSuit::testCancelCFTProduct, null, "ResponseBean", "[123456, 21402201272674, 0]");

        // Helpers that show the reply in a toast.
        toast(TestSuit::testQueryKeepbankinfo, "complete: SSCardQueryList", "agent_code=GZ000000");
        toast(TestSuit::testQueryKeepbankDeal, "onComplete: MTDealDetailListInfo", "accrem=201503240020684");
        toast(TestSuit::testQueryReservedBalance, "onComplete: SSCardQueryList", "userid=dtpsit004");
        toast(TestSuit::testQueryReservedDeal, "onComplete: SSCardQueryList", "sdate=20100601, edate=20150101");
        toast(TestSuit::testQueryFundPrivateOpen, "onComplete: FundPrivateOpenResponse", "accrem=2015043000221602");
        toast(TestSuit::testQueryFundPrivateDeal, "onComplete: FundPrivateDealResponse", "buytyp=1");
        toast(TestSuit::testQueryFundPrivateRedeem, "onComplete: FundPrivateRedeemResponse", "txnquty=10000");
        toast(TestSuit::testQueryFundprivateBancs, "onComplete: FundprivateQueryBancsResponse", "addflg=01");
        toast(TestSuit::testQueryFund900, "onComplete: Fund900Response", "txntyp=020");
    }

    /** A helper call with the activity as its context. */
    private interface Helper {
        void call(Activity context, String appKey, String appSecret);
    }

    private void toast(Helper helper, String prefix, String carried) {
        int before = ShadowToast.shownToastCount();
        helper.call(mActivity, KEY, SECRET);
        // An unchanged count proves that the reply is posted to the looper rather than shown
        // during the call.
        assertEquals("reply before the main looper ran", before, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 1, ShadowToast.shownToastCount());
        String text = ShadowToast.getTextOfLatestToast();
        assertTrue(text, text.startsWith(prefix + "{request="));
        assertTrue(text, text.contains(carried));
    }

    /**
     * Calls the helper, takes the reply the stand-in queued on the main looper for its listener, runs
     * the looper and checks the reply's type, what it carries, and that the listener kept it in
     * {@code field} (when the listener keeps it).
     */
    private void kept(Helper helper, String field, String type, String carried) throws Exception {
        // The cast succeeds only when Robolectric runs the looper in paused mode; otherwise it
        // throws ClassCastException.
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        helper.call(mActivity, KEY, SECRET);
        // getMessages is not public, so reflection with setAccessible is needed to read the head
        // of the queue.
        Method messages = ShadowPausedMessageQueue.class.getDeclaredMethod("getMessages");
        messages.setAccessible(true);
        Message head = (Message) messages.invoke(queue);
        assertNotNull("no reply queued", head);
        // If the head message has no Runnable callback, captured receives null and throws
        // NullPointerException.
        Object[] reply = captured(head.getCallback());
        // The listener's class name must start with TestSuit's name plus "$", as in TestSuit$1, so
        // it is a class nested inside TestSuit.
        assertTrue(reply[0].getClass().getName(), reply[0].getClass().getName().startsWith(TestSuit.class.getName() + "$"));
        assertEquals(type, reply[1].getClass().getSimpleName());
        assertTrue(reply[1].toString(), reply[1].toString().contains(carried));
        if (field != null) {
            // A null field before the looper runs shows that the later assertSame can only pass
            // through looper delivery.
            assertNull(read(reply[0], field));
        }
        shadowOf(Looper.getMainLooper()).idle();
        // An idle queue guarantees that the next helper's head message is its own reply.
        assertTrue(queue.isIdle());
        if (field != null) {
            assertSame(reply[1], read(reply[0], field));
        }
    }

    /** The listener and the answer a queued reply holds. */
    private static Object[] captured(Runnable reply) throws Exception {
        Object listener = null;
        Object bean = null;
        // Only fields declared on the callback's own class are scanned; if several fields match
        // one type, the last one wins.
        for (Field f : reply.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object value = f.get(reply);
            if (value instanceof ResponseListener) {
                listener = value;
            } else if (value instanceof ResponseBean) {
                bean = value;
            }
        }
        assertNotNull("reply without listener", listener);
        assertNotNull("reply without answer", bean);
        return new Object[] {listener, bean};
    }

    private static Object read(Object listener, String field) throws Exception {
        // getDeclaredField searches only the listener's own class, and a missing field throws
        // NoSuchFieldException, which fails the test.
        Field f = listener.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(listener);
    }
}
