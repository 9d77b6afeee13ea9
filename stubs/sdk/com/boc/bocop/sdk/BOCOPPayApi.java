package com.boc.bocop.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.boc.bocop.sdk.api.bean.ResponseBean;
import com.boc.bocop.sdk.api.bean.accfund.AccFundBalInfo;
import com.boc.bocop.sdk.api.bean.accfund.AccFundDepositInfo;
import com.boc.bocop.sdk.api.bean.cftproduct.CFTProductBuyEdInfo;
import com.boc.bocop.sdk.api.bean.cftproduct.CFTProductBuyEdInfoCriteria;
import com.boc.bocop.sdk.api.bean.cftproduct.CFTProductPrebuyCriteria;
import com.boc.bocop.sdk.api.bean.cftproduct.CFTProductSearch;
import com.boc.bocop.sdk.api.bean.cftproduct.CFTProductSearchCriteria;
import com.boc.bocop.sdk.api.bean.cftproduct.CustomRisk;
import com.boc.bocop.sdk.api.bean.fund.Fund900Criteria;
import com.boc.bocop.sdk.api.bean.fund.Fund900Response;
import com.boc.bocop.sdk.api.bean.fund.FundPrivateDealCriteria;
import com.boc.bocop.sdk.api.bean.fund.FundPrivateDealResponse;
import com.boc.bocop.sdk.api.bean.fund.FundPrivateOpenCriteria;
import com.boc.bocop.sdk.api.bean.fund.FundPrivateOpenResponse;
import com.boc.bocop.sdk.api.bean.fund.FundPrivateRedeemCriteria;
import com.boc.bocop.sdk.api.bean.fund.FundPrivateRedeemResponse;
import com.boc.bocop.sdk.api.bean.fund.FundprivateQueryBancsCirteria;
import com.boc.bocop.sdk.api.bean.fund.FundprivateQueryBancsResponse;
import com.boc.bocop.sdk.api.bean.iccard.ICardBalInfo;
import com.boc.bocop.sdk.api.bean.iccard.ICardCriteria;
import com.boc.bocop.sdk.api.bean.iccard.ICardTransferDetail;
import com.boc.bocop.sdk.api.bean.medicaltreatment.MTCardDealQueryCriteria;
import com.boc.bocop.sdk.api.bean.medicaltreatment.MTDealDetailListInfo;
import com.boc.bocop.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.boc.bocop.sdk.api.bean.rate.CurrencyRateSearch;
import com.boc.bocop.sdk.api.bean.reserved.ReservedBalanceCriteria;
import com.boc.bocop.sdk.api.bean.reserved.ReservedDealCriteria;
import com.boc.bocop.sdk.api.bean.socialsecurity.SSCardQueryCriteria;
import com.boc.bocop.sdk.api.bean.socialsecurity.SSCardQueryList;
import com.boc.bocop.sdk.api.bean.useinfo.UserInfoCriteria;
import com.boc.bocop.sdk.api.bean.useinfo.UserInfoSearch;
import com.boc.bocop.sdk.api.event.ResponseListener;
import com.boc.bocop.sdk.service.engine.oauth.BOCOPLoginDialog;

import java.util.Arrays;
import java.util.UUID;

/**
 * Stand-in for the bank open-platform SDK (not served by any registry): the entry of every call.
 * <p>
 * authorize shows BOCOPLoginDialog and answers onComplete with a BOCOPOAuthInfo for the user typed
 * and a new access token, or onCancel. The login is the SDK's session, kept in static fields with
 * a session cookie made for it, until delOAuthorize ends it.
 * <p>
 * The stand-in reaches no bank: each query answers onComplete on the main thread with the bean type
 * its caller expects, holding the request (criteria or arguments) and no records.
 */
public class BOCOPPayApi {

    private static BOCOPPayApi sInstance;

    /** The session: the current login and its cookie. */
    private static BOCOPOAuthInfo sAuthInfo;
    private static String sCookie;

    private BOCOPPayApi() {
    }

    /** The one instance; the stand-in reaches no platform, so the app key and secret are not used. */
    public static synchronized BOCOPPayApi getInstance(Context context, String appKey, String appSecret) {
        if (sInstance == null) {
            sInstance = new BOCOPPayApi();
        }
        return sInstance;
    }

    /**
     * The stand-in reaches no platform and shows no pages of its own (registering goes through the
     * caller's OnRegistForgetPwdClickListener), so the address, the switch and the register page are
     * not kept.
     */
    public void initURLIPPort(Context context, String url, String port, boolean flag, String registerUrl) {
    }

    public void authorize(Context context, ResponseListener listener) {
        authorize(context, listener, null);
    }

    public void authorize(Context context, final ResponseListener listener,
            BOCOPLoginDialog.OnRegistForgetPwdClickListener registListener) {
        new BOCOPLoginDialog(context, new BOCOPLoginDialog.OnLoginListener() {
            @Override
            public void onLogin(String userId) {
                BOCOPOAuthInfo info = new BOCOPOAuthInfo(userId, UUID.randomUUID().toString());
                synchronized (BOCOPPayApi.class) {
                    sAuthInfo = info;
                    sCookie = "JSESSIONID=" + UUID.randomUUID().toString().replace("-", "");
                }
                listener.onComplete(info);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        }, registListener).show();
    }

    /** The cookie of the current login, null when no one is logged in. */
    public String getSessionCookie() {
        synchronized (BOCOPPayApi.class) {
            return sAuthInfo == null ? null : sCookie;
        }
    }

    /** Ends the current login. */
    public void delOAuthorize(Context context) {
        synchronized (BOCOPPayApi.class) {
            sAuthInfo = null;
            sCookie = null;
        }
    }

    public void queryICCardBalInfo(Context context, ICardCriteria criteria, ResponseListener listener) {
        answer(listener, new ICardBalInfo(criteria));
    }

    public void queryICCardTransferDetail(Context context, ICardCriteria criteria, ResponseListener listener) {
        answer(listener, new ICardTransferDetail(criteria));
    }

    public void queryCFTProduct(Context context, CFTProductSearchCriteria criteria, ResponseListener listener) {
        answer(listener, new CFTProductSearch(criteria));
    }

    public void prebuyCFTProduct(Context context, CFTProductPrebuyCriteria criteria, ResponseListener listener) {
        answer(listener, new ResponseBean(criteria));
    }

    public void buyCFTProduct(Context context, String alias, String type, String proid, ResponseListener listener) {
        answer(listener, new ResponseBean(Arrays.asList(alias, type, proid)));
    }

    public void queryCFTProductBuyEdInfo(Context context, CFTProductBuyEdInfoCriteria criteria,
            ResponseListener listener) {
        answer(listener, new CFTProductBuyEdInfo(criteria));
    }

    public void cancelCFTProduct(Context context, String alias, String orderno, String type,
            ResponseListener listener) {
        answer(listener, new ResponseBean(Arrays.asList(alias, orderno, type)));
    }

    public void searchCustomRisk(Context context, ResponseListener listener) {
        answer(listener, new CustomRisk(null));
    }

    public void searchUserInfo(Context context, UserInfoCriteria criteria, ResponseListener listener) {
        answer(listener, new UserInfoSearch(criteria));
    }

    public void queryAccFundBalInfo(Context context, String alias, ResponseListener listener) {
        answer(listener, new AccFundBalInfo(Arrays.asList(alias)));
    }

    public void queryAccFundDepositInfo(Context context, String alias, String sdate, String edate,
            ResponseListener listener) {
        answer(listener, new AccFundDepositInfo(Arrays.asList(alias, sdate, edate)));
    }

    public void queryRate(Context context, String currency, ResponseListener listener) {
        answer(listener, new CurrencyRateSearch(Arrays.asList(currency)));
    }

    public void queryKeepbankinfo(Context context, SSCardQueryCriteria criteria, ResponseListener listener) {
        answer(listener, new SSCardQueryList(criteria));
    }

    public void queryKeepbankdeal(Context context, MTCardDealQueryCriteria criteria, ResponseListener listener) {
        answer(listener, new MTDealDetailListInfo(criteria));
    }

    public void queryReservedBalance(Context context, ReservedBalanceCriteria criteria, ResponseListener listener) {
        answer(listener, new SSCardQueryList(criteria));
    }

    public void queryReservedDeal(Context context, ReservedDealCriteria criteria, ResponseListener listener) {
        answer(listener, new SSCardQueryList(criteria));
    }

    public void queryFundPrivateOpen(Context context, FundPrivateOpenCriteria criteria, ResponseListener listener) {
        answer(listener, new FundPrivateOpenResponse(criteria));
    }

    public void queryFundPrivateDeal(Context context, FundPrivateDealCriteria criteria, ResponseListener listener) {
        answer(listener, new FundPrivateDealResponse(criteria));
    }

    public void queryFundPrivateRedeem(Context context, FundPrivateRedeemCriteria criteria,
            ResponseListener listener) {
        answer(listener, new FundPrivateRedeemResponse(criteria));
    }

    public void queryFundprivateBancs(Context context, FundprivateQueryBancsCirteria criteria,
            ResponseListener listener) {
        answer(listener, new FundprivateQueryBancsResponse(criteria));
    }

    public void queryFund900(Context context, Fund900Criteria criteria, ResponseListener listener) {
        answer(listener, new Fund900Response(criteria));
    }

    private static void answer(final ResponseListener listener, final ResponseBean bean) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(bean));
    }
}
