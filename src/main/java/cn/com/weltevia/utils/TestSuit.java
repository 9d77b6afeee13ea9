/*
 * Static helpers that each make one call on the BOCOPPayApi SDK with fixed sample inputs and
 * handle the reply in an anonymous ResponseListener. Every method first gets the SDK handle from
 * BOCOPPayApi.getInstance, using the caller's context, app key and secret. Only the authorization,
 * login and session-cookie helpers then call initURLIPPort on that handle; the query helpers go
 * straight to their request. The authorization and login helpers turn their results into
 * CustemEvent objects posted on the default EventBus, so screens learn of login, registration or
 * cancellation by subscribing to those events. Apart from the session-cookie helper, which returns
 * a string, every result reaches the app only through the listener callbacks.
 */
package cn.com.weltevia.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.com.weltevia.activity.RegistWebViewActivity;
import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.eventbus.EventBus;
import cn.com.weltevia.lib.eventbus.event.CustemEvent;

import com.boc.bocop.sdk.BOCOPPayApi;
import com.boc.bocop.sdk.api.bean.ResponseBean;
import com.boc.bocop.sdk.api.bean.accfund.AccFundBalInfo;
import com.boc.bocop.sdk.api.bean.accfund.AccFundDepositInfo;
import com.boc.bocop.sdk.api.bean.accfund.DepositInfo;
import com.boc.bocop.sdk.api.bean.cftproduct.BuyEdInfo;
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
import com.boc.bocop.sdk.api.bean.iccard.ICardTransfer;
import com.boc.bocop.sdk.api.bean.iccard.ICardTransferDetail;
import com.boc.bocop.sdk.api.bean.medicaltreatment.MTCardDealQueryCriteria;
import com.boc.bocop.sdk.api.bean.medicaltreatment.MTDealDetailListInfo;
import com.boc.bocop.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.boc.bocop.sdk.api.bean.oauth.ForgetPwdResponse;
import com.boc.bocop.sdk.api.bean.oauth.RegisterResponse;
import com.boc.bocop.sdk.api.bean.rate.CurrencyRate;
import com.boc.bocop.sdk.api.bean.rate.CurrencyRateSearch;
import com.boc.bocop.sdk.api.bean.reserved.ReservedBalanceCriteria;
import com.boc.bocop.sdk.api.bean.reserved.ReservedDealCriteria;
import com.boc.bocop.sdk.api.bean.socialsecurity.SSCardQueryCriteria;
import com.boc.bocop.sdk.api.bean.socialsecurity.SSCardQueryList;
import com.boc.bocop.sdk.api.bean.useinfo.UserInfo;
import com.boc.bocop.sdk.api.bean.useinfo.UserInfoCriteria;
import com.boc.bocop.sdk.api.bean.useinfo.UserInfoSearch;
import com.boc.bocop.sdk.api.event.ResponseListener;
import com.boc.bocop.sdk.api.exception.ResponseError;
import com.boc.bocop.sdk.service.engine.oauth.BOCOPLoginDialog;
import com.boc.bocop.sdk.util.Logger;

/**
 * Holds no instance state and every member is static. Each helper builds its own handle and a new
 * listener on each call, so separate calls never share listener fields.
 */
public class TestSuit {
	
	/**
	 * Constant log tag. The forget-password branch below logs under its own literal tag, not this
	 * one.
	 */
	protected static final String TAG = "TestSuit";

	// 授权
		public static void testOAuth(final Context context, String AppKey,
				String AppSecret) {
			// The handle is configured with initURLIPPort before authorize runs on it. testlogin
			// repeats the same sequence, but without the register and forget-password listener.
			BOCOPPayApi bocopSDKApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// The fourth argument is true here and false in testlogin; otherwise the two helpers
			// configure the handle with the same values.
			bocopSDKApi.initURLIPPort(context, "https://openapi.boc.cn:443",
					Constant2.HTTP_SAP_PORT_PBTEST, true, Constant2.REGISTER_URL);

			// authorize takes two listeners. The ResponseListener receives the outcome, and the
			// second reacts to the register and forget-password clicks inside BOCOPLoginDialog.
			bocopSDKApi.authorize(context, new ResponseListener() {
				// Exceptions and errors from authorize are dropped here. Only completion and
				// cancellation produce EventBus posts.
				@Override
				public void onException(Exception exception) {

				}

				@Override
				public void onError(Error error) {
				}

				@Override
				public void onComplete(ResponseBean responseBean) {
					// onComplete can deliver one of three response types, and instanceof picks the
					// branch. A login result becomes a LoginEvent, a registration result becomes a
					// RegisterEvent, and a forget-password result is only logged. A null reply, or
					// any other type, matches no branch and is ignored, because instanceof is
					// false for null.
					if (responseBean instanceof BOCOPOAuthInfo) {
						BOCOPOAuthInfo bocopOAuthInfo = (BOCOPOAuthInfo) responseBean;
						// instanceof above already rules out null, so this check passes whenever
						// it is reached.
						if (bocopOAuthInfo != null) {
							// Subscribers get the whole BOCOPOAuthInfo object, so anything they
							// need from the login must be read from it.
							EventBus.getDefault().post(
									new CustemEvent.LoginEvent(bocopOAuthInfo));
						}
					} else if (responseBean instanceof RegisterResponse) {
						RegisterResponse response = (RegisterResponse) responseBean;
						if (null != response) {
							EventBus.getDefault().post(
									new CustemEvent.RegisterEvent(response));
						}
					} else if (responseBean instanceof ForgetPwdResponse) {

						// The log text joins a fixed prefix with the success flag. String
						// concatenation prints a null flag as the text null instead of failing.
						ForgetPwdResponse fg_pwd = (ForgetPwdResponse) responseBean;
						String msg = "ForgetPwdResponse ***"
								+ fg_pwd.getForgetPwd_success();
						Logger.d("ForgetPwdResponse", msg);

					}

				}

				@Override
				public void onCancel() {
					// Cancelling posts CancleLoginEvent carrying true. It is the only callback
					// here that posts an event without a response object.
					EventBus.getDefault().post(
							new CustemEvent.CancleLoginEvent(true));
				}
			}, new BOCOPLoginDialog.OnRegistForgetPwdClickListener() {

				@Override
				public void onRegistClick(Context context) {
					// The context used here is this callback's own parameter, which shadows the
					// outer method's context. The activity therefore starts from whatever context
					// the dialog supplies.
					Intent intent = new Intent(context,
							RegistWebViewActivity.class);
					// Only the url extra is set, with Constant2.REGISTER_URL, the same value
					// passed to initURLIPPort above.
					intent.putExtra("url", Constant2.REGISTER_URL);
					context.startActivity(intent);
				}

				@Override
				public void onForgetPwdClick(Context context) {
					// Opens the same RegistWebViewActivity as registration, but with a fixed
					// address and an extra title of 1, which the register path does not set.
					Intent intent = new Intent(context,
							RegistWebViewActivity.class);
					intent.putExtra("url",
							"https://open.boc.cn/mobile#/getPwd/noheaderbar");
					intent.putExtra("title", 1);
					context.startActivity(intent);
				}
			});
		}

		// 登录
		public static void testlogin(final Context context, String AppKey,
				String AppSecret) {
			// Same setup as testOAuth, except that the initURLIPPort flag is false and authorize
			// receives only the ResponseListener.
			BOCOPPayApi bocopSDKApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			bocopSDKApi.initURLIPPort(context, "https://openapi.boc.cn:443",
					Constant2.HTTP_SAP_PORT_PBTEST, false, Constant2.REGISTER_URL);

			bocopSDKApi.authorize(context, new ResponseListener() {
				// As in testOAuth, exceptions and errors are dropped without any event.
				@Override
				public void onException(Exception exception) {

				}

				@Override
				public void onError(Error error) {
				}

				@Override
				public void onComplete(ResponseBean responseBean) {
					// Only a login result is handled. Registration or forget-password responses,
					// and null, fall through with no event posted.
					if (responseBean instanceof BOCOPOAuthInfo) {
						BOCOPOAuthInfo bocopOAuthInfo = (BOCOPOAuthInfo) responseBean;
						if (bocopOAuthInfo != null) {
							EventBus.getDefault().post(
									new CustemEvent.LoginEvent(bocopOAuthInfo));
						}
					}

				}

				@Override
				public void onCancel() {
					// Cancellation posts the same CancleLoginEvent(true) as testOAuth, so one
					// subscriber can serve both helpers.
					EventBus.getDefault().post(
							new CustemEvent.CancleLoginEvent(true));
				}
			});
		}
		
		
		
		// 获取session--cookie
		public static String testSessionCookie(final Context context, String AppKey,
				String AppSecret) {
			// Unlike the other helpers, this one hands its result back to the caller as a return
			// value rather than through a listener. It configures the handle with the flag true
			// and then returns getSessionCookie.
			BOCOPPayApi bocopSDKApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			bocopSDKApi.initURLIPPort(context, "https://openapi.boc.cn:443",
					Constant2.HTTP_SAP_PORT_PBTEST, true, "");

			return bocopSDKApi.getSessionCookie();
		}
		
	
		// 注销授权
		public static void testLogoutOauth(final Context context, String AppKey,
				String AppSecret) {
			// Only delOAuthorize is called, with no listener. The helper reports nothing back and
			// posts no event, so subscribers to the login events hear nothing on logout.
			BOCOPPayApi bocopSDKApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			bocopSDKApi.delOAuthorize(context);

		}
		// 查询卡片余额
		public static void testICardBalInfo(final Context context, String AppKey,
				String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// The one-argument ICardCriteria constructor is used for the balance query; the
			// transfer-detail helper uses the five-argument one.
			ICardCriteria SearchCriteria = new ICardCriteria("dtp111");

			// The query is sent without calling initURLIPPort first, so it uses whatever settings
			// the handle from getInstance already holds.
			mBOCOPApi.queryICCardBalInfo(context, SearchCriteria,
					new ResponseListener() {

						// Field of the anonymous listener, so it outlives a single onComplete
						// call. A reply of another type leaves the earlier value in place, which
						// is null on the first call.
						private ICardBalInfo info;

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

							if (responseBean instanceof ICardBalInfo) {
								info = (ICardBalInfo) responseBean;
							}
							// Joins getAccno and the six balance getters with *** separators in
							// that order. For example, account A with balances 1 to 6 gives
							// ***A***1***2***3***4***5***6.
							String str = "***" + info.getAccno() + "***"
									+ info.getBal1() + "***" + info.getBal2() + "***"
									+ info.getBal3() + "***" + info.getBal4()
									+ "***" + info.getBal5() + "***" + info.getBal6();
						}

						@Override
						public void onCancel() {
						}
					});
		}

		// IC卡交易明细
		public static void testICCardTransferDetail(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// Five-argument criteria: the card id, then four more string arguments passed as
			// given.
			ICardCriteria SearchCriteria = new ICardCriteria("dtp111",
					"20160607", "20160907", "001", "5");

			mBOCOPApi.queryICCardTransferDetail(context, SearchCriteria,
					new ResponseListener() {
						private ICardTransferDetail info;

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

							if (responseBean instanceof ICardTransferDetail) {
								info = (ICardTransferDetail) responseBean;
							}
							// getRecunt() only decides whether to enter; the loop bound is the
							// card list's size, so the two need not agree. A zero count skips the
							// loop even if the list has items.
							if (info.getRecunt() != 0) {
								for (int i = 0; i < info.getCardList().size(); i++) {
									// Each row joins getTrantm, getAmount, getTrntyp, getChnnal,
									// the channel info and getRemark with ***. The channel info
									// comes from Integer.parseInt(getChnnal()), which throws
									// NumberFormatException if the channel is not a decimal
									// integer string.
									String attr = "***"
											+ ((ICardTransfer) info.getCardList().get(i)).getTrantm()
											+ "***"
											+ ((ICardTransfer) info.getCardList().get(i)).getAmount()
											+ "***"
											+ ((ICardTransfer) info.getCardList().get(i)).getTrntyp()
											+ "***"
											+ ((ICardTransfer) info.getCardList().get(i)).getChnnal()
											+ "***"
											+ ((ICardTransfer) info.getCardList().get(i)).getChnnalInfo(
													Integer.parseInt(((ICardTransfer) info
															.getCardList().get(i))
															.getChnnal())) + "***"
											+ ((ICardTransfer) info.getCardList().get(i)).getRemark();
								}
							}
						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 查询理财产品
		public static void testQueryCFTProduct(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// Every search criterion is set through a setter as a string, including pageno, which
			// starts at 1.
			CFTProductSearchCriteria searchCriteria = new CFTProductSearchCriteria();
			searchCriteria.setAlias("123456");
			searchCriteria.setProid("00000");
			searchCriteria.setBrndid("0");
			searchCriteria.setProsta("0");
			searchCriteria.setProcur("000");
			searchCriteria.setProrty("0");
			searchCriteria.setProtrm("0");
			searchCriteria.setPageno("1");

			// All four callbacks are empty, so the reply, whether success, error or cancel,
			// changes nothing in the app.
			mBOCOPApi.queryCFTProduct(context, searchCriteria,
					new ResponseListener() {

						// 理财产品查询 结果信息
						private CFTProductSearch info;

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 预购理财产品
		public static void testPreBuyCFTProduct(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// The prebuy request carries only string fields. Numeric-looking values such as puramt
			// and cyccnt are passed as text.
			CFTProductPrebuyCriteria criteria = new CFTProductPrebuyCriteria();
			criteria.setAlias("123456");
			criteria.setProid("000");
			criteria.setChrcde("0");
			criteria.setMakno("886235");
			criteria.setPuramt("109");
			criteria.setIsrnew("0");
			criteria.setCyccnt("2");
			criteria.setAgrhed("1");
			criteria.setAgrpro("1");

			// Empty callbacks: success and failure of the prebuy look the same to the caller.
			mBOCOPApi.prebuyCFTProduct(context, criteria,
					new ResponseListener() {

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 购买理财产品
		public static void testBuyCFTProduct(final Context context, String AppKey,
				String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// buyCFTProduct takes three positional strings before the listener instead of a
			// criteria object, so their order must follow the SDK method's parameter order.
			mBOCOPApi.buyCFTProduct(context, "123456", "2", "22001271",
					new ResponseListener() {

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 查询已购买产品
		public static void testQueryCFTProductBuyEdInfo(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// Criteria for purchased products: alias, memocd, procur, sdate, edate and pageno, all
			// strings.
			CFTProductBuyEdInfoCriteria criteria = new CFTProductBuyEdInfoCriteria();
			criteria.setAlias("123456");
			criteria.setMemocd("0");
			criteria.setProcur("014");
			criteria.setSdate("20160624");
			criteria.setEdate("20160928");
			criteria.setPageno("1");

			mBOCOPApi.queryCFTProductBuyEdInfo(context, criteria,
					new ResponseListener() {

						// 已购买金融产品 结果信息
						private CFTProductBuyEdInfo info;

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

							// Same pattern as the IC card helpers: the reply is stored in the
							// listener field only when instanceof matches.
							if (responseBean instanceof CFTProductBuyEdInfo) {
								info = (CFTProductBuyEdInfo) responseBean;
							}
							// Entry depends on getRcdcnt() != 0, while the loop runs to
							// getBuyEdInfos().size(). Each element is cast to BuyEdInfo because
							// the list is read as untyped elements.
							if (info.getRcdcnt() != 0) {
								for (int i = 0; i < info.getBuyEdInfos().size(); i++) {
									// Row format is getAttr, getBarprc, getChrrcd, getIscncl,
									// getProid and getTxcnt joined by ***. For example, values a
									// to f give ***a***b***c***d***e***f.
									String attr = "***"
											+ ((BuyEdInfo) info.getBuyEdInfos().get(i)).getAttr()
											+ "***"
											+ ((BuyEdInfo) info.getBuyEdInfos().get(i)).getBarprc()
											+ "***"
											+ ((BuyEdInfo) info.getBuyEdInfos().get(i)).getChrrcd()
											+ "***"
											+ ((BuyEdInfo) info.getBuyEdInfos().get(i)).getIscncl()
											+ "***"
											+ ((BuyEdInfo) info.getBuyEdInfos().get(i)).getProid()
											+ "***"
											+ ((BuyEdInfo) info.getBuyEdInfos().get(i)).getTxcnt();
								}

							}

						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 取消预购理财产品
		public static void testCancelCFTProduct(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// Like buyCFTProduct, cancelCFTProduct takes three positional strings and no criteria
			// object.
			mBOCOPApi.cancelCFTProduct(context, "123456", "21402201272674", "0",
					new ResponseListener() {

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 查询是否风险测评
		public static void testSearchCustomRisk(final Context context, String AppKey,
				String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// searchCustomRisk needs no criteria at all, only the context and the listener.
			mBOCOPApi.searchCustomRisk(context, new ResponseListener() {

				// 风险评测结果信息
				private CustomRisk info;

				@Override
				public void onException(Exception exception) {

				}

				@Override
				public void onError(Error error) {
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// The risk reply is stored in the listener's field, and no other code reads
					// that field.
					if (responseBean instanceof CustomRisk) {
						info = (CustomRisk) responseBean;
					}
					
				}

				@Override
				public void onCancel() {
				}
			});
		}

		// 用户信息查询
		public static void testUserInfo(Context context, String AppKey,
				String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// UserInfoCriteria is filled through setters for accno, alias, is_financial, pageno
			// and trantype before the search.
			UserInfoCriteria criteria = new UserInfoCriteria();
			criteria.setAccno("wwwwww");
			criteria.setAlias("123456");
			criteria.setIs_financial("");
			criteria.setPageno("abc");
			criteria.setTrantype("");

			mBOCOPApi.searchUserInfo(context, criteria, new ResponseListener() {

				// 用户信息查询
				private UserInfoSearch res;

				@Override
				public void onException(Exception exception) {

				}

				@Override
				public void onError(Error error) {
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// As in the other list queries, the typed reply is kept only when instanceof
					// matches.
					if (responseBean instanceof UserInfoSearch) {
						res = (UserInfoSearch) responseBean;
					}
					// Gated by getRecord_count() != 0 and bounded by getUsers().size(). Each user
					// is cast to UserInfo and joined as getAccno, getAlias, getUsrid, getTime and
					// getProbank with ***.
					if (res.getRecord_count() != 0) {
						for (int i = 0; i < res.getUsers().size(); i++) {
							String attr = "***" + ((UserInfo) res.getUsers().get(i)).getAccno()
									+ "***" + ((UserInfo) res.getUsers().get(i)).getAlias() + "***"
									+ ((UserInfo) res.getUsers().get(i)).getUsrid() + "***"
									+ ((UserInfo) res.getUsers().get(i)).getTime() + "***"
									+ ((UserInfo) res.getUsers().get(i)).getProbank();
						}
					}

				}

				@Override
				public void onCancel() {
				}
			});
		}

		// 公积金余额查询
		public static void testQueryAccFundBalInfo(Context context, String AppKey,
				String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// queryAccFundBalInfo takes a single string argument before the listener. The reply is
			// stored in res, and nothing reads it.
			mBOCOPApi.queryAccFundBalInfo(context, "123456", new ResponseListener() {

				// 公积金余额查询结果
				private AccFundBalInfo res;

				@Override
				public void onException(Exception exception) {

				}

				@Override
				public void onError(Error error) {
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					if (responseBean instanceof AccFundBalInfo) {
						res = (AccFundBalInfo) responseBean;
					}
					
				}

				@Override
				public void onCancel() {
				}
			});
		}

		// 公积金入账明细查询
		public static void testQueryAccFundDepositInfo(Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);
			// Three positional strings precede the listener, with no criteria object.
			mBOCOPApi.queryAccFundDepositInfo(context, "123456", "20130722",
					"20130924", new ResponseListener() {

						// 公积金入账明细查询结果
						private AccFundDepositInfo res;

						@Override
						public void onException(Exception exception) {

						}

						@Override
						public void onError(Error error) {
						}

						@Override
						public void onComplete(ResponseBean responseBean) {

							if (responseBean instanceof AccFundDepositInfo) {
								res = (AccFundDepositInfo) responseBean;
							}
							// Uses > 0 instead of the != 0 test in other helpers. A negative count
							// such as -1 therefore skips the loop here, where != 0 would enter it.
							if (res.getRcdcnt() > 0) {
								for (int i = 0; i < res.getDepositInfos().size(); i++) {
									// Each deposit row is getAmount, getDate and getRtnmsg joined
									// by ***.
									String attr = "***"
											+ ((DepositInfo) res.getDepositInfos().get(i)).getAmount()
											+ "***"
											+ ((DepositInfo) res.getDepositInfos().get(i)).getDate()
											+ "***"
											+ ((DepositInfo) res.getDepositInfos().get(i)).getRtnmsg();
								}
							}

						}

						@Override
						public void onCancel() {
						}
					});
		}

		// 牌价查询
		public static void testRate(Context context, String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// queryRate takes one string argument before the listener.
			mBOCOPApi.queryRate(context, "000", new ResponseListener() {

				// 牌价查询结果
				private CurrencyRateSearch rates;

				@Override
				public void onException(Exception exception) {

				}

				@Override
				public void onError(Error error) {
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					if (responseBean instanceof CurrencyRateSearch) {
						rates = (CurrencyRateSearch) responseBean;
					}
					// Same > 0 gate. Each CurrencyRate row joins getbBuyRate, getbSaleRate,
					// getCurrency, gethBuyRate and gethSaleRate in that order.
					if (rates.getRcdcnt() > 0) {
						for (int i = 0; i < rates.getRates().size(); i++) {
							String attr = "***"
									+ ((CurrencyRate) rates.getRates().get(i)).getbBuyRate() + "***"
									+ ((CurrencyRate) rates.getRates().get(i)).getbSaleRate() + "***"
									+ ((CurrencyRate) rates.getRates().get(i)).getCurrency() + "***"
									+ ((CurrencyRate) rates.getRates().get(i)).gethBuyRate() + "***"
									+ ((CurrencyRate) rates.getRates().get(i)).gethSaleRate();
						}
					}

				}

				@Override
				public void onCancel() {
				}
			});
		}

		// 社保卡信息查询
		public static void testQueryKeepbankinfo(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// These criteria are public fields assigned directly rather than through setters;
			// a_route, accrem, agent_code and citycode are set.
			SSCardQueryCriteria criteria = new SSCardQueryCriteria();
			criteria.a_route = "00020";
			criteria.accrem = "2015032400206842";
			criteria.agent_code = "GZ000000";
			criteria.citycode = "0756";

			// From here on, the listeners report every callback except cancel through a Toast.
			// Toast.makeText needs a thread with a Looper, so these callbacks must arrive on one,
			// such as the main thread.
			mBOCOPApi.queryKeepbankinfo(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					// getMessage() may return null, and string concatenation then shows the text
					// null.
					Toast.makeText(context, "exception: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					// This cast has no instanceof guard. The Toast is
					// created and shown before it, so the message is queued even when the cast
					// throws ClassCastException.
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// The Toast text comes from the reply's toString. A null reply casts without
					// error and shows complete: null.
					SSCardQueryList info = (SSCardQueryList) responseBean;

					Toast.makeText(context, "complete: " + info, Toast.LENGTH_LONG)
							.show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		// 交易查询
		public static void testQueryKeepbankDeal(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// Same field-assignment style as the social-security query, but with no agent_code
			// set.
			MTCardDealQueryCriteria criteria = new MTCardDealQueryCriteria();
			criteria.a_route = "00020";
			criteria.accrem = "201503240020684";
			criteria.citycode = "0756";

			mBOCOPApi.queryKeepbankdeal(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// The reply is cast to MTDealDetailListInfo and shown through its toString.
					MTDealDetailListInfo info = (MTDealDetailListInfo) responseBean;
					Toast.makeText(context, "onComplete: " + info, Toast.LENGTH_LONG)
							.show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		// 余额查询
		public static void testQueryReservedBalance(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// userid is assigned here along with a_route and accrem; no citycode is set.
			ReservedBalanceCriteria criteria = new ReservedBalanceCriteria();
			criteria.userid = "dtpsit004";
			criteria.a_route = "00020";
			criteria.accrem = "2015050100226348";

			mBOCOPApi.queryReservedBalance(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// The reply is cast to SSCardQueryList, the same type testQueryKeepbankinfo
					// expects.
					SSCardQueryList info = (SSCardQueryList) responseBean;

					Toast.makeText(context, "onComplete: " + info, Toast.LENGTH_LONG)
							.show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		// 交易明细查询
		public static void testQueryReservedDeal(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// The criteria include sdate and edate strings and an index of 0, besides a_route,
			// accrem and citycode.
			ReservedDealCriteria criteria = new ReservedDealCriteria();
			criteria.a_route = "00020";
			criteria.accrem = "2015050100226348";
			criteria.sdate = "20100601";
			criteria.edate = "20150101";
			criteria.index = "0";
			criteria.citycode = "0756";

			mBOCOPApi.queryReservedDeal(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					
					// Cast to SSCardQueryList, as in the two helpers above, and shown by toString.
					SSCardQueryList info = (SSCardQueryList) responseBean;

					Toast.makeText(context, "onComplete: " + info, Toast.LENGTH_LONG)
							.show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		/**
		 * Sets only accrem and addflg. The reply is cast to FundPrivateOpenResponse and shown by
		 * its toString.
		 */
		public static void testQueryFundPrivateOpen(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			FundPrivateOpenCriteria criteria = new FundPrivateOpenCriteria();
			criteria.accrem = "2015043000221602";
			criteria.addflg = "01";

			mBOCOPApi.queryFundPrivateOpen(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					FundPrivateOpenResponse response = (FundPrivateOpenResponse) responseBean;
					Toast.makeText(context, "onComplete: " + response,
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		public static void testQueryFundPrivateDeal(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// The deal criteria include buytyp, txnamt as the text 100000 and rskcfm as Y, all
			// plain string fields.
			FundPrivateDealCriteria criteria = new FundPrivateDealCriteria();
			criteria.userid = "dtpsit800";
			criteria.buytyp = "1";
			criteria.accrem = "2015050100227724";
			criteria.fnacno = "230000000600776";
			criteria.fncode = "690202";
			criteria.txnamt = "100000";
			criteria.rskcfm = "Y";

			mBOCOPApi.queryFundPrivateDeal(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// Cast to FundPrivateDealResponse and displayed through its toString.
					FundPrivateDealResponse response = (FundPrivateDealResponse) responseBean;
					Toast.makeText(context, "onComplete: " + response,
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		// 基金赎回
		public static void testQueryFundPrivateRedeem(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// cntflg and txnquty take the place of the deal helper's buytyp, txnamt and rskcfm.
			// userid, accrem, fnacno and fncode carry the same values as in
			// testQueryFundPrivateDeal.
			FundPrivateRedeemCriteria criteria = new FundPrivateRedeemCriteria();
			criteria.userid = "dtpsit800";
			criteria.accrem = "2015050100227724";
			criteria.fnacno = "230000000600776";
			criteria.fncode = "690202";
			criteria.cntflg = "0";
			criteria.txnquty = "10000";

			mBOCOPApi.queryFundPrivateRedeem(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// Cast to FundPrivateRedeemResponse and displayed through its toString.
					FundPrivateRedeemResponse response = (FundPrivateRedeemResponse) responseBean;
					Toast.makeText(context, "onComplete: " + response,
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		public static void testQueryFundprivateBancs(final Context context,
				String AppKey, String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// Combines userid, the field the deal helpers also set, with addflg, which the open
			// helper also sets, plus accrem.
			FundprivateQueryBancsCirteria criteria = new FundprivateQueryBancsCirteria();
			criteria.userid = "dtpsit800";
			criteria.accrem = "2015050100227724";
			criteria.addflg = "01";

			mBOCOPApi.queryFundprivateBancs(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					Toast.makeText(context, "error: " + error, Toast.LENGTH_LONG)
							.show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// Cast to FundprivateQueryBancsResponse and shown by its toString.
					FundprivateQueryBancsResponse response = (FundprivateQueryBancsResponse) responseBean;
					Toast.makeText(context, "onComplete: " + response,
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

		public static void testQueryFund900(final Context context, String AppKey,
				String AppSecret) {
			BOCOPPayApi mBOCOPApi = BOCOPPayApi.getInstance(context, AppKey,
					AppSecret);

			// Mirrors the deal helper's fields, with txntyp in place of buytyp and a different
			// fncode.
			Fund900Criteria criteria = new Fund900Criteria();
			criteria.userid = "dtpsit800";
			criteria.accrem = "2015050100227724";
			criteria.fnacno = "230000000600776";
			criteria.txntyp = "020";
			criteria.fncode = "240003";
			criteria.txnamt = "10000";
			criteria.rskcfm = "Y";

			mBOCOPApi.queryFund900(context, criteria, new ResponseListener() {

				@Override
				public void onException(Exception exception) {
					Toast.makeText(context, "异常: " + exception.getMessage(),
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onError(Error error) {
					// Only this error Toast names its query, so its message differs from the
					// otherwise identical error text of the other helpers.
					Toast.makeText(context, "queryFund900 error: " + error,
							Toast.LENGTH_LONG).show();
					ResponseError e = (ResponseError) error;
				}

				@Override
				public void onComplete(ResponseBean responseBean) {

					// Cast to Fund900Response and shown by toString, as in the other fund helpers.
					Fund900Response response = (Fund900Response) responseBean;
					Toast.makeText(context, "onComplete: " + response,
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void onCancel() {
				}
			});

		}

}
