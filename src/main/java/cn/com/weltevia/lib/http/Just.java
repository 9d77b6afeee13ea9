/*
 * Maps each business action to a named backend request. Each public method packs its arguments
 * into a string map under fixed keys and hands that map, with the caller's success and error
 * listeners, to OkVolleyManager. Most calls go through sendRequest, which chooses the flag passed
 * to sendPollingRequest from the method name. The SAP and APS calls instead build a full URL and
 * go through sendSAPRequest with an extra ResponseErrorFilter, and download goes straight to the
 * OkHttpClientManager singleton. The class has no fields, so nothing is shared between calls.
 */
package cn.com.weltevia.lib.http;

import android.content.Context;
import android.util.Log;

import cn.com.weltevia.constant.Constant2;
import cn.com.weltevia.lib.http.callback.ResponseErrorFilter;
import cn.com.weltevia.lib.http.callback.ResponseErrorListener;
import cn.com.weltevia.lib.http.callback.ResponseListener;
import cn.com.weltevia.lib.http.methods.OkHttpClientManager;
import cn.com.weltevia.lib.http.methods.OkVolleyManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求所有的具体业务层
 */
public class Just {

	/**
	 * 具体业务层发送请求
	 *
	 * @param ctx
	 * @param param
	 * @param method
	 */
	public static void sendRequest(Context ctx, Map<String, String> param,
								   String method, ResponseListener listener,
								   ResponseErrorListener errorListener) {

		// Central dispatch: the second argument to sendPollingRequest is true only when method is
		// QueryADByPC or LoginResult, and false for every other name. A new method that needs the
		// true flag must be added to this condition. method must not be null, because equals is
		// called on it, and the match is exact and case-sensitive.
		if (method.equals("QueryADByPC")
				|| method.equals("LoginResult")) {
			OkVolleyManager.sendPollingRequest(ctx, true, param, method, listener, errorListener);
		} else {
			OkVolleyManager.sendPollingRequest(ctx, false, param, method, listener, errorListener);
		}

	}

	/**
	 * 1 发送登陆成功以后的请求。
	 *
	 * @param openAccount
	 * @param openTicket
	 */
	public static void sendLoginResultRequest(Context ctx, String openAccount,
											  String openTicket, ResponseListener listener,
											  ResponseErrorListener errorListener) {

		// The login result carries the open account and ticket, a fixed chnflg of "1", and the
		// client id from Constant2.CONSUMER_KEY under the key clentid.
		Map<String, String> param = new HashMap<String, String>();
		param.put("openAccount", openAccount);
		param.put("openTicket", openTicket);
		param.put("chnflg", "1");
		param.put("clentid", Constant2.CONSUMER_KEY);
		// LoginResult is one of the two names for which sendRequest passes true to
		// sendPollingRequest.
		sendRequest(ctx, param, "LoginResult", listener,
				errorListener);
	}

	/**
	 * 十二学登陆成功以后的请求。
	 *
	 * @param openAccount
	 */
	public static void sendLogin12xueResultRequest(Context ctx, String openAccount,
												   ResponseListener listener, ResponseErrorListener errorListener) {

		// Only the account is sent, with no ticket, unlike sendLoginResultRequest; the name
		// Login12xueResult falls into the false branch of sendRequest.
		Map<String, String> param = new HashMap<String, String>();
		param.put("openAccount", openAccount);
		param.put("client_id", "YOUR_CLIENT_ID");
		param.put("client_secret", "YOUR_CLIENT_SECRET");
		sendRequest(ctx, param, "Login12xueResult", listener,
				errorListener);
	}

	/**
	 * 发送获取城市
	 */
	public static void sendQueryCityRequest(Context ctx,
											ResponseListener listener, ResponseErrorListener errorListener) {
		// QueryCity takes no arguments, so an empty map is passed rather than null.
		Map<String, String> param = new HashMap<String, String>();
		sendRequest(ctx, param, "QueryCity", listener,
				errorListener);
	}

	/**
	 * 查询该城市的所有学校
	 */
	public static void sendQueryFeeUnitByCityRequest(Context ctx, String city,
													 ResponseListener listener, ResponseErrorListener errorListener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("city", city);
		sendRequest(ctx, param, "QueryFeeUnitByCity", listener,
				errorListener);
	}

	/**
	 * 申请进入学校的确认号码
	 */
	public static void sendBindConfirmRequest(Context ctx, String customerCode,
											  String feeUnitId, String name, ResponseListener listener,
											  ResponseErrorListener errorListener) {
		// BindConfirm needs the customer code, the school's feeUnitId and the name together in one
		// map.
		Map<String, String> param = new HashMap<String, String>();
		param.put("customerCode", customerCode);
		param.put("feeUnitId", feeUnitId);
		param.put("name", name);
		sendRequest(ctx, param, "BindConfirm", listener,
				errorListener);

	}

	/**
	 * 获取申请绑定学校的结果
	 *
	 * @param map
	 */
	public static void sendBindResultRequest(Context ctx,
											 Map<String, String> map, ResponseListener listener,
											 ResponseErrorListener errorListener) {

		// The caller's map is passed through as is. This method adds no keys, so the caller must
		// supply everything BindResult needs, and the same map object goes on to the request.
		sendRequest(ctx, map, "BindResult", listener,
				errorListener);
	}

	/**
	 * 申请进入对应的学校
	 *
	 * @param map
	 */
	public static void sendFeeUserApplyRequest(Context ctx,
											   Map<String, String> map, ResponseListener listener,
											   ResponseErrorListener errorListener) {
		// As with BindResult, the caller's map is sent unchanged and no keys are added here.
		sendRequest(ctx, map, "FeeUserApply", listener,
				errorListener);

	}

	/**
	 * 获取收费对应的分组列表
	 */
	public static void sendQueryFeeUnitCustomFieldRequest(Context ctx,
														  String feeUnitId, ResponseListener listener,
														  ResponseErrorListener errorListener) {
		// feeUnitId is the only parameter; it selects the school whose custom field groups are
		// queried.
		Map<String, String> param = new HashMap<String, String>();
		param.put("feeUnitId", feeUnitId);
		sendRequest(ctx, param, "QueryFeeUnitCustomField",
				listener, errorListener);
	}

	/**
	 * 根据分组id获取要缴纳的数据
	 */
	public static void sendQueryPayableRequest(Context ctx, String type,
											   ResponseListener listener, ResponseErrorListener errorListener) {
		// type carries the group id chosen from the QueryFeeUnitCustomField result.
		Map<String, String> param = new HashMap<String, String>();
		param.put("type", type);
		sendRequest(ctx, param, "QueryPayable", listener,
				errorListener);

	}

	/**
	 * 获得手机交费结果
	 */
	public static void sendPayResultRequest(Context ctx, String packet,
											String token, ResponseListener listener,
											ResponseErrorListener errorListener) {

		// The caller's token goes under the key __Token, the same key sendPaymentRequest uses.
		Map<String, String> param = new HashMap<String, String>();
		param.put("packet", packet);
		param.put("__Token", token);
		sendRequest(ctx, param, "PayResult", listener,
				errorListener);

	}

	/**
	 * 取消对应的缴费提醒
	 */
	public static void sendCancleRemindPableRequest(Context ctx,
													String feeUserProjectId, ResponseListener listener,
													ResponseErrorListener errorListener) {

		// feeUserProjectId identifies which reminder to cancel; the method name is spelled
		// CancleRemindPable and must stay exactly as written.
		Map<String, String> param = new HashMap<String, String>();
		param.put("feeUserProjectId", feeUserProjectId);
		sendRequest(ctx, param, "CancleRemindPable", listener,
				errorListener);

	}

	/**
	 * 获取已读的通知列表（第一页）
	 */
	public static void sendQueryReadedNotifyActionRequest(Context ctx,
														  String type, ResponseListener listener,
														  ResponseErrorListener errorListener) {

		// First page: the pageNo key is left out entirely. sendQueryReadedNotifyActionPageRequest
		// sends the same method name with pageNo added.
		Map<String, String> param = new HashMap<String, String>();
		param.put("type", type);
		sendRequest(ctx, param, "QueryReadedNotify",
				listener, errorListener);
	}

	/**
	 * 获取已读通知类型的某一页
	 */
	public static void sendQueryReadedNotifyActionPageRequest(Context ctx,
															  String type, String pageNo, ResponseListener listener,
															  ResponseErrorListener errorListener) {

		// pageNo is sent as a string, so callers convert page numbers themselves before calling.
		Map<String, String> param = new HashMap<String, String>();
		param.put("type", type);
		param.put("pageNo", pageNo);
		sendRequest(ctx, param, "QueryReadedNotify",
				listener, errorListener);
	}

	/**
	 * 获取未读的通知列表（第一页）
	 */
	public static void sendQueryNotifyRequest(Context ctx, String type,
											  ResponseListener listener, ResponseErrorListener errorListener) {

		// First page of unread notices: no pageNo key, and the false flag from sendRequest, unlike
		// sendPollingQueryNotifyRequest.
		Map<String, String> param = new HashMap<String, String>();
		param.put("type", type);
		sendRequest(ctx, param, "QueryNotify", listener,
				errorListener);
	}

	/**
	 * 获取通知类型的某一页
	 */
	public static void sendQueryNotifyPageRequest(Context ctx, String type,
												  String pageNo, ResponseListener listener,
												  ResponseErrorListener errorListener) {

		// Same method name as sendQueryNotifyRequest, but with pageNo added to select a later
		// page.
		Map<String, String> param = new HashMap<String, String>();
		param.put("type", type);
		param.put("pageNo", pageNo);
		sendRequest(ctx, param, "QueryNotify", listener,
				errorListener);
	}

	/**
	 * 开启轮询的通知
	 */
	public static void sendPollingQueryNotifyRequest(Context ctx, String type,
													 ResponseListener listener, ResponseErrorListener errorListener) {

		Map<String, String> param = new HashMap<String, String>();
		param.put("type", type);
		// This calls sendPollingRequest directly with true for QueryNotify. Going through
		// sendRequest would pass false, because QueryNotify is not in its list, so this method and
		// sendQueryNotifyRequest differ only in that flag.
		OkVolleyManager.sendPollingRequest(ctx, true, param, "QueryNotify",
				listener, errorListener);
	}


	/**
	 * 根据feeUnitId获取收费对应的具体项目
	 */
	public static void sendQueryFeeProjectByFeeUnitRequest(Context ctx,
														   String feeUnitId, ResponseListener listener,
														   ResponseErrorListener errorListener) {

		// feeUnitId selects the school whose fee projects are returned.
		Map<String, String> param = new HashMap<String, String>();
		param.put("feeUnitId", feeUnitId);
		sendRequest(ctx, param, "QueryFeeProjectByFeeUnit",
				listener, errorListener);
	}

	/**
	 * 获取已绑定的学校列表
	 */
	public static void sendQueryBindFeeUnitRequest(Context ctx,
												   ResponseListener listener, ResponseErrorListener errorListener) {
		// An empty map is sent; the request carries no parameters.
		Map<String, String> param = new HashMap<String, String>();
		sendRequest(ctx, param, "QueryBindFeeUnit", listener,
				errorListener);
	}

	/**
	 * 查询推荐认证的学校
	 */
	public static void sendQueryRecommendFeeUnitRequest(Context ctx,
														String city, ResponseListener listener,
														ResponseErrorListener errorListener) {
		// city filters the recommended schools, just as it does in sendQueryFeeUnitByCityRequest.
		Map<String, String> param = new HashMap<String, String>();
		param.put("city", city);
		sendRequest(ctx, param, "QueryRecommendFeeUnit",
				listener, errorListener);
	}

	/**
	 * 点击时候直接发送取消已经绑定的请求
	 */
	public static void sendRescindFeeUserRequest(Context ctx,
												 String feeUserId, String feeUnitId, ResponseListener listener,
												 ResponseErrorListener errorListener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("feeUserId", feeUserId);// 用户数据的id
		param.put("feeUnitId", feeUnitId);// 对应的feeUnit学校的id
		sendRequest(ctx, param, "RescindFeeUser", listener,
				errorListener);
	}

	/**
	 * 根据feeUnitId获取对应的班级
	 */
	public static void sendQueryFeeUnitBindFeeUserRequest(Context ctx,
														  String feeUnitId, ResponseListener listener,
														  ResponseErrorListener errorListener) {
		// Only feeUnitId is sent, unlike sendRescindFeeUserRequest, which also sends feeUserId.
		Map<String, String> param = new HashMap<String, String>();
		param.put("feeUnitId", feeUnitId);// 对应的feeUnit学校的id
		sendRequest(ctx, param, "QueryFeeUnitBindFeeUser",
				listener, errorListener);
	}

	/**
	 * 根据positionCode获取广告列表
	 */
	public static void sendQueryADByPCRequest(Context ctx, String positionCode,
											  ResponseListener listener, ResponseErrorListener errorListener) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("positionCode", positionCode);
		// Writes the name of the calling thread to the error log before the request is sent.
		Log.e("hjgJustJustJust", Thread.currentThread().getName());
		// QueryADByPC is the other name for which sendRequest passes true.
		sendRequest(ctx, param, "QueryADByPC", listener,
				errorListener);
	}

	/**
	 * 根据positionCode获取广告标题
	 */
	public static void sendQueryADTitleByPCRequest(Context ctx,
												   String positionCode, ResponseListener listener,
												   ResponseErrorListener errorListener) {
		// Same positionCode key as sendQueryADByPCRequest, but under a different method name, so
		// it takes the false branch.
		Map<String, String> param = new HashMap<String, String>();
		param.put("positionCode", positionCode);
		sendRequest(ctx, param, "QueryADTitleByPC", listener,
				errorListener);
	}

	/**
	 * 根据resourceId获取广告的具体内容
	 */
	public static void sendQueryADResourceRequest(Context ctx,
												  String resourceId, ResponseListener listener, ResponseErrorListener errorListener) {
		Map<String, String> param = new HashMap<String, String>();
		// resourceId picks one advertisement's content, for example from an item returned by
		// QueryADByPC.
		param.put("resourceId", resourceId);
		sendRequest(ctx, param, "QueryADResource", listener,
				errorListener);
	}

	/**
	 * 查询日志，搜索日志
	 */
	public static void sendQueryPaymentHistoryRequest(Context ctx,
													  String keyword, String startDate, String endDate, String start,
													  ResponseListener listener, ResponseErrorListener errorListener) {

		// All four caller filters are put even when null, since HashMap accepts null values.
		// offset is fixed at "10", while start comes from the caller.
		Map<String, String> param = new HashMap<String, String>();
		param.put("keyword", keyword);
		param.put("startDate", startDate);
		param.put("endDate", endDate);
		param.put("start", start);
		param.put("offset", "10");

		sendRequest(ctx, param, "QueryPaymentHistory",
				listener, errorListener);

	}

	/**
	 * 标记公告为已读
	 */
	public static void sendReadNotifyRequest(Context ctx, String notifyId,
											 String feeUserId, ResponseListener listener,
											 ResponseErrorListener errorListener) {

		Map<String, String> param = new HashMap<String, String>();
		// Both notifyId and feeUserId are sent, so the read mark is tied to one notice and one
		// user.
		param.put("notifyId", notifyId);
		param.put("feeUserId", feeUserId);

		sendRequest(ctx, param, "ReadNotify", listener,
				errorListener);

	}

	/**
	 * 上传缴费
	 *
	 * @param ctx
	 * @param acctNO
	 * @param feeUserId
	 * @param feeUserProjectId
	 * @param feeUnitId
	 * @param token
	 * @param listener
	 * @param errorListener
	 */
	public static void sendPaymentRequest(Context ctx, String acctNO,
										  String feeUserId, String feeUserProjectId, String feeUnitId,
										  String token, ResponseListener listener,
										  ResponseErrorListener errorListener) {
		// Payment carries the account number, the user, project and unit ids, and the token under
		// __Token, matching the key used by sendPayResultRequest.
		Map<String, String> param = new HashMap<String, String>();

		param.put("acctNO", acctNO);
		param.put("feeUserId", feeUserId);
		param.put("feeUserProjectId", feeUserProjectId);
		param.put("feeUnitId", feeUnitId);
		param.put("__Token", token);

		sendRequest(ctx, param, "Payment", listener,
				errorListener);
	}

	/**
	 * 获取token
	 */
	public static void sendGetTokenRequest(Context ctx,
										   ResponseListener listener, ResponseErrorListener errorListener) {
		// GetToken sends an empty map; its response is handled entirely by the caller's listener.
		Map<String, String> param = new HashMap<String, String>();
		sendRequest(ctx, param, "GetToken", listener,
				errorListener);
	}

	/**
	 * 结果验证
	 */
	public static void sendPayVerifyRequest(Context ctx, String customerCode,
											String feeUnitId, String feeProjectId, ResponseListener listener,
											ResponseErrorListener errorListener) {
		// PayVerify takes the same customerCode and feeUnitId keys as BindConfirm, plus
		// feeProjectId.
		Map<String, String> param = new HashMap<String, String>();
		param.put("customerCode", customerCode);
		param.put("feeUnitId", feeUnitId);
		param.put("feeProjectId", feeProjectId);
		sendRequest(ctx, param, "PayVerify", listener,
				errorListener);
	}

	/**
	 * 根据总部标准的id来查当前学校的子节点。
	 */
	public static void sendQueryFeeUnitCustomFieldChildsByPidRequest(
			Context ctx, String id, String feeUnitId,
			ResponseListener listener, ResponseErrorListener errorListener) {
		// id is the parent node id, and feeUnitId limits the children to the current school.
		Map<String, String> param = new HashMap<String, String>();
		param.put("id", id);
		param.put("feeUnitId", feeUnitId);
		sendRequest(ctx, param,
				"QueryFeeUnitCustomFieldChildsByPid", listener,
				errorListener);
	}



	/**
	 * 上传头像地址
	 * @param userId
	 * @param content
	 * @param listener
	 * @param errorListener
	 */
	public static void sendAddOrUpdateHeadImageRequest(Context context, String userId, String content,
			ResponseListener listener, ResponseErrorListener errorListener){
		// userId and content are the only keys; content holds whatever the caller passes as the
		// image address.
		Map<String, String> param = new HashMap<>();
		param.put("userId", userId);
		param.put("content", content);

		sendRequest(context, param, "AddOrUpdateHeadImage", listener, errorListener);
	}

	/**
	 * The SAP requests bypass sendRequest. Each builds its endpoint by appending the method name
	 * to a fixed base path, then passes both the URL and the bare method name to sendSAPRequest,
	 * along with a ResponseErrorFilter that the other requests do not take.
	 */
	public static void sendSAPAppfindusrinfoRequest(Context ctx, String pageno,
													ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		Map<String, String> param = new HashMap<>();
		param.put("pageno", pageno);

		String method = "appfindusrinfo";
		String url = "https://openapi.boc.cn:443/bocop/" + method;
		OkVolleyManager.sendSAPRequest(ctx, param, url,method,listener,errorListener, errorFilter);
	}

	// 获取token
	public static void sendSAPGetRefreshTokenRequest(Context ctx, String lmtamt,
											   ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		Map<String, String> param = new HashMap<>();
		// The lmtamt argument is sent under the key accrem.
		param.put("accrem", lmtamt);

		String method = "RefreshToken";
		String url = "https://openapi.boc.cn:443/bocop/" + method;
		OkVolleyManager.sendSAPRequest(ctx, param, url,method,listener,errorListener, errorFilter);
	}

	public static void sendSAPGetcardnoRequest(Context ctx, String lmtamt,
													  ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		Map<String, String> param = new HashMap<>();
		// As in the refresh token request, lmtamt is sent under the key accrem.
		param.put("accrem", lmtamt);

		String method = "getcardno";
		// Same host as the other SAP calls, but the path segment differs between calls, so check
		// it when adding a method.
		String url = "https://openapi.boc.cn:443/app/" + method;
		OkVolleyManager.sendSAPRequest(ctx, param, url,method,listener,errorListener, errorFilter);
	}

	public static void sendSAPPaysendchitRequest(Context ctx, String userid,
											   ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		Map<String, String> param = new HashMap<>();
		// userid is the only parameter, and the base path differs from the app and bocop calls.
		param.put("userid", userid);

		String method = "paysendchit";
		String url = "https://openapi.boc.cn:443/banking/" + method;
		OkVolleyManager.sendSAPRequest(ctx, param, url,method,listener,errorListener, errorFilter);
	}

	public static void sendSAPCheckinfocodeRequest(Context ctx, String chkcode, String userid,
												ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		Map<String, String> param = new HashMap<>();
		// The check code and the user id are sent together in one map.
		param.put("chkcode", chkcode);
		param.put("userid", userid);

		String method = "checkinfocode";
		String url = "https://openapi.boc.cn:443/app/" + method;
		OkVolleyManager.sendSAPRequest(ctx, param, url,method,listener,errorListener, errorFilter);
	}

	public static void sendSAPUseridqueryRequest(Context ctx,
												   ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		String method = "useridquery";
		String url = "https://openapi.boc.cn:443/app/" + method;
		// Passes null rather than a map for the parameters, unlike every other call in this class.
		OkVolleyManager.sendSAPRequest(ctx, null, url,method,listener,errorListener, errorFilter);
	}

	public static void sendAPSGetAppUpdateRequest(Context ctx,
													 ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		// A fixed full URL that does not follow the base-plus-method pattern. The label
		// getAppUpdate is passed separately, and the client id comes from Constant2.CONSUMER_KEY
		// under the key clientid.
		String url = "https://open.boc.cn/interFace/getAppUpdate.php";
		Map<String, String> param = new HashMap<>();
		param.put("clientid", Constant2.CONSUMER_KEY);
		OkVolleyManager.sendSAPRequest(ctx, param, url, "getAppUpdate",listener,errorListener, errorFilter);
	}

	public static void sendAPSGetAppUpdateUrlRequest(Context ctx, String url,
													 ResponseListener listener, ResponseErrorListener errorListener, ResponseErrorFilter errorFilter){
		// The URL comes from the caller, an empty map is sent, and AppUpdateUrl is only the method
		// label passed along.
		Map<String, String> param = new HashMap<>();
		OkVolleyManager.sendSAPRequest(ctx, param, url, "AppUpdateUrl",listener,errorListener, errorFilter);
	}

	public static void download(String url, OkHttpClientManager.ResultCallback callback){
		// Delegates to the shared OkHttpClientManager instance with no parameter map and no
		// listener pair; the result comes back only through the ResultCallback.
		OkHttpClientManager.getInstance().download(url, callback);
	}
}
