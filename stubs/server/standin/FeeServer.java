package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the fee server (POST https://fees.example/cpfp-fps/...). The body is
 * {"headers":{},"request":{"method":M,"params":{..}}}, the answer {"method":M,"status":{"code","msg"},
 * "result":{..}}. LoginResult opens a session (cookie JSESSIONID); the other methods that concern a
 * user need it. Codes: 0000 ok; 020100 no data (silent, empty result); 020101 no more pages
 * (silent); 000001 no session; 010000/010030/010020/0100xx signing up; 020000 payment refused;
 * 030000/030001 PayVerify; 999999 unknown method.
 */
final class FeeServer {

    /** Methods answered without a session. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("LoginResult", "QueryCity",
            "QueryFeeUnitByCity", "QueryRecommendFeeUnit", "QueryADByPC", "QueryFeeProjectByFeeUnit",
            "QueryFeeUnitCustomFieldChildsByPid", "PayVerify"));
    private static final int PAGE = 10;

    private final Store s;
    private final JSONObject p;
    private final String sid;
    private final String user;
    private String code = "0000";
    private String msg = "成功";
    private JSONObject result = new JSONObject(true);
    private String newSession;

    private FeeServer(Store s, JSONObject p, String sid) {
        this.s = s;
        this.p = p;
        this.sid = sid;
        this.user = sid == null ? null : s.sessions.get(sid);
    }

    static StandInServer.Reply handle(Store s, String cookieHeader, byte[] body) {
        JSONObject request = JSON.parseObject(new String(body, StandardCharsets.UTF_8)).getJSONObject("request");
        String method = request.getString("method");
        JSONObject params = request.getJSONObject("params");
        FeeServer f = new FeeServer(s, params != null ? params : new JSONObject(), sessionId(cookieHeader));
        if (f.user == null && !OPEN.contains(method)) {
            f.fail("000001", "会话已超时，请重新登录");
        } else {
            f.dispatch(method);
        }
        JSONObject status = new JSONObject(true);
        status.put("code", f.code);
        status.put("msg", f.msg);
        JSONObject reply = new JSONObject(true);
        reply.put("method", method);
        reply.put("status", status);
        reply.put("result", f.result);
        StandInServer.Reply r = StandInServer.Reply.json(reply);
        if (f.newSession != null) {
            r.headers.put("Set-Cookie", "JSESSIONID=" + f.newSession + "; Path=/; HttpOnly");
        }
        return r;
    }

    /** Opens a session for the user as LoginResult does; returns its id. */
    static String openSession(Store s, String userId) {
        String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        s.sessions.put(id, userId);
        s.bindings(userId);
        return id;
    }

    private static String sessionId(String cookieHeader) {
        if (cookieHeader != null) {
            for (String c : cookieHeader.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && "JSESSIONID".equals(kv[0])) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private void dispatch(String method) {
        switch (method) {
            case "LoginResult": loginResult(); break;
            case "QueryCity": result.put("cities", s.list("cities")); break;
            case "QueryFeeUnitByCity": feeUnitsByCity(); break;
            case "QueryRecommendFeeUnit": recommendFeeUnits(); break;
            case "QueryBindFeeUnit": bindFeeUnits(); break;
            case "QueryFeeUnitBindFeeUser": bindFeeUsers(); break;
            case "BindConfirm": bindConfirm(); break;
            case "BindResult": bindResult(); break;
            case "FeeUserApply": feeUserApply(); break;
            case "RescindFeeUser": rescind(); break;
            case "QueryFeeUnitCustomFieldChildsByPid": customFieldChilds(); break;
            case "QueryFeeProjectByFeeUnit": feeProjects(); break;
            case "PayVerify": payVerify(); break;
            case "QueryPayable": payables(); break;
            case "CancleRemindPable": cancelRemind(); break;
            case "QueryNotify": notifies(); break;
            case "ReadNotify": readNotify(); break;
            case "QueryADByPC": ads(); break;
            case "QueryPaymentHistory": history(); break;
            case "GetToken": getToken(); break;
            case "Payment": payment(); break;
            case "AddOrUpdateHeadImage": headImage(); break;
            default: fail("999999", "不支持的交易：" + method);
        }
    }

    // ---- session ----

    private void loginResult() {
        String account = p.getString("openAccount");
        if (blank(account) || blank(p.getString("openTicket"))) {
            fail("000002", "登录信息无效");
            return;
        }
        newSession = openSession(s, account);
        result.put("openAccount", account);
    }

    // ---- fee units and payers ----

    private void feeUnitsByCity() {
        String city = p.getString("city");
        JSONArray out = new JSONArray();
        for (JSONObject u : objects(s.list("feeUnits"))) {
            if (blank(city) || city.equals(u.getString("city"))) {
                out.add(unitOut(u));
            }
        }
        listResult("feeUnits", out);
    }

    private void recommendFeeUnits() {
        String city = p.getString("city");
        Set<String> signed = boundUnitIds();
        JSONArray out = new JSONArray();
        for (JSONObject u : objects(s.list("feeUnits"))) {
            if (u.getBooleanValue("recommend") && !blank(city) && city.equals(u.getString("city"))
                    && !signed.contains(u.getString("id"))) {
                out.add(unitOut(u));
            }
        }
        listResult("feeUnits", out);
    }

    private void bindFeeUnits() {
        JSONArray out = new JSONArray();
        for (String id : boundUnitIds()) {
            out.add(unitOut(s.find("feeUnits", "id", id)));
        }
        listResult("feeUnits", out);
    }

    private void bindFeeUsers() {
        String unitId = p.getString("feeUnitId");
        JSONArray out = new JSONArray();
        for (JSONObject fu : boundFeeUsers()) {
            if (fu.getString("feeUnitId").equals(unitId)) {
                out.add(feeUserOut(fu));
            }
        }
        listResult("feeUsers", out);
    }

    /** The payer of the unit with the customer code and name of the request, else a status. */
    private JSONObject matchPayer() {
        String unitId = p.getString("feeUnitId");
        if (s.find("feeUnits", "id", unitId) == null) {
            fail("010010", "收费单位不存在");
            return null;
        }
        JSONObject fu = payerOf(unitId, p.getString("customerCode"));
        if (fu == null) {
            fail("010030", "未查到该缴费用户，请提交绑定申请");
            return null;
        }
        if (!fu.getString("name").equals(p.getString("name"))) {
            fail("010000", "缴费用户号与名称不匹配");
            return null;
        }
        return fu;
    }

    private void bindConfirm() {
        JSONObject fu = matchPayer();
        if (fu != null) {
            JSONObject out = feeUserOut(fu);
            out.put("flag", s.bound(user, fu.getString("id")) ? 1 : 0);
            result.put("feeUser", out);
        }
    }

    private void bindResult() {
        JSONObject fu = matchPayer();
        if (fu == null) {
            return;
        }
        if (s.bound(user, fu.getString("id"))) {
            fail("010020", "用户已签约");
            result.put("keepFieldList", fu.getJSONArray("keepFieldList"));
            return;
        }
        s.bindings(user).add(fu.getString("id"));
        result.put("feeUser", feeUserOut(fu));
    }

    private void feeUserApply() {
        String unitId = p.getString("feeUnitId");
        JSONObject unit = s.find("feeUnits", "id", unitId);
        String customerCode = p.getString("customerCode");
        String name = p.getString("name");
        String contract = p.getString("contract");
        if (unit == null) {
            fail("010010", "收费单位不存在");
        } else if (blank(customerCode) || blank(name)) {
            fail("010050", "缴费用户号和姓名不能为空");
        } else if (contract == null || !contract.matches("1[34578]\\d{9}")) {
            fail("010051", "手机号码格式不正确");
        } else if (payerOf(unitId, customerCode) != null) {
            fail("010040", "该缴费用户已存在，请直接签约");
        } else {
            JSONArray keep = new JSONArray();
            String pid = "";
            for (int i = 1; p.containsKey(String.valueOf(i)); i++) {
                JSONObject node = Store.find(unit.getJSONArray("customFields"), "id", p.getString(String.valueOf(i)));
                if (node == null || !pid.equals(node.getString("pid"))) {
                    fail("010052", "所选的分组信息有误");
                    return;
                }
                keep.add(nameValue(node.getString("fieldName"), node.getString("fieldValue")));
                pid = node.getString("id");
            }
            String id;
            do {
                id = s.nextId("FU");
            } while (s.find("feeUsers", "id", id) != null);
            JSONObject fu = new JSONObject(true);
            fu.put("id", id);
            fu.put("feeUnitId", unitId);
            fu.put("customerCode", customerCode);
            fu.put("name", name);
            fu.put("contract", contract);
            fu.put("status", "01");
            fu.put("keepFieldList", keep);
            s.list("feeUsers").add(fu);
            s.bindings(user).add(id);
            result.put("feeUser", feeUserOut(fu));
        }
    }

    private void rescind() {
        String id = p.getString("feeUserId");
        JSONObject fu = s.find("feeUsers", "id", id);
        if (fu == null || !s.bound(user, id) || !fu.getString("feeUnitId").equals(p.getString("feeUnitId"))) {
            fail("010070", "该缴费用户未签约");
        } else if ("01".equals(fu.getString("status"))) {
            fail("010060", "绑定申请审核中，暂不能解约");
        } else {
            s.bindings(user).remove(id);
            result.put("feeUserId", id);
        }
    }

    private void customFieldChilds() {
        JSONObject unit = s.find("feeUnits", "id", p.getString("feeUnitId"));
        String pid = blank(p.getString("id")) ? "" : p.getString("id");
        JSONArray out = new JSONArray();
        for (JSONObject node : objects(unit == null ? null : unit.getJSONArray("customFields"))) {
            if (pid.equals(node.getString("pid"))) {
                out.add(node);
            }
        }
        result.put("fields", out);
    }

    private void feeProjects() {
        JSONObject unit = s.find("feeUnits", "id", p.getString("feeUnitId"));
        listResult("feeProjects", unit == null ? new JSONArray() : unit.getJSONArray("projects"));
    }

    // ---- payables and payments ----

    private void payVerify() {
        JSONObject fu = payerOf(p.getString("feeUnitId"), p.getString("customerCode"));
        if (fu == null) {
            fail("030000", "缴费号不存在");
            return;
        }
        JSONArray out = new JSONArray();
        for (JSONObject pay : objects(s.list("payables"))) {
            if (!pay.getBooleanValue("paid") && pay.getString("feeUserId").equals(fu.getString("id"))
                    && pay.getString("feeProjectId").equals(p.getString("feeProjectId"))) {
                out.add(payableOut(pay));
            }
        }
        if (out.isEmpty()) {
            fail("030001", "该缴费号暂无应缴费用");
        } else {
            result.put("payments", out);
        }
    }

    /** type 01: the reminders of the home list; 02: everything still owed. */
    private void payables() {
        boolean reminders = "01".equals(p.getString("type"));
        JSONArray out = new JSONArray();
        for (JSONObject pay : objects(s.list("payables"))) {
            if (!pay.getBooleanValue("paid") && s.bound(user, pay.getString("feeUserId"))
                    && (!reminders || pay.getBooleanValue("remindOn"))) {
                out.add(payableOut(pay));
            }
        }
        listResult("payments", out);
    }

    private void cancelRemind() {
        String id = p.getString("feeUserProjectId");
        JSONObject pay = s.find("payables", "id", id);
        if (pay == null || pay.getBooleanValue("paid") || !s.bound(user, pay.getString("feeUserId"))) {
            fail("020200", "未找到该缴费提醒");
        } else {
            pay.put("remindOn", false);
            result.put("feeUserProjectId", id);
        }
    }

    /** keyword, startDate and endDate (yyyyMMdd), start and offset; newest first. */
    private void history() {
        String keyword = p.getString("keyword");
        String from = p.getString("startDate");
        String to = p.getString("endDate");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject rec : objects(s.list("payments"))) {
            String day = rec.getString("payTime").substring(0, 8);
            if (user.equals(rec.getString("userId")) && (blank(from) || day.compareTo(from) >= 0)
                    && (blank(to) || day.compareTo(to) <= 0)) {
                JSONObject out = paymentOut(rec);
                JSONObject fu = out.getJSONObject("feeUser");
                String text = String.join(" ", out.getString("paySeq"), out.getString("transSeq"),
                        out.getJSONObject("feeProject").getString("name"), fu.getString("name"),
                        fu.getString("customerCode"), fu.getJSONObject("feeUnit").getString("name"));
                if (blank(keyword) || text.contains(keyword.trim())) {
                    found.add(out);
                }
            }
        }
        found.sort((a, b) -> b.getString("payTime").compareTo(a.getString("payTime")));
        int start = intParam("start", 0);
        int size = intParam("offset", PAGE);
        if (found.isEmpty()) {
            fail("020100", "暂无缴费记录");
        } else if (start >= found.size()) {
            fail("020101", "没有更多记录");
            result.put("payments", new JSONArray());
        } else {
            result.put("payments", new JSONArray(new ArrayList<>(found.subList(start, Math.min(found.size(), start + size)))));
            result.put("total", found.size());
        }
    }

    private void getToken() {
        String token = UUID.randomUUID().toString();
        s.tokens.put(sid, token);
        result.put("__Token", token);
    }

    private void payment() {
        String token = s.tokens.remove(sid);
        JSONObject pay = s.find("payables", "id", p.getString("feeUserProjectId"));
        JSONObject fu = pay == null ? null : s.find("feeUsers", "id", pay.getString("feeUserId"));
        JSONObject card = Store.find(s.bankUser(user).getJSONArray("cards"), "cardno", p.getString("acctNO"));
        if (token == null || !token.equals(p.getString("__Token"))) {
            fail("020000", "交易令牌无效，请勿重复提交");
        } else if (fu == null || !fu.getString("id").equals(p.getString("feeUserId"))
                || !fu.getString("feeUnitId").equals(p.getString("feeUnitId"))) {
            fail("020000", "未找到该笔应缴费用");
        } else if (pay.getBooleanValue("paid")) {
            fail("020000", "该笔费用已缴纳，请勿重复缴费");
        } else if (card == null) {
            fail("020000", "付款账户不可用");
        } else {
            BigDecimal amount = new BigDecimal(pay.getString("amountNeed"));
            BigDecimal balance = new BigDecimal(card.getString("balance"));
            if (balance.compareTo(amount) < 0) {
                fail("020000", "账户余额不足，缴费未成功");
                return;
            }
            card.put("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            pay.put("paid", true);
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            JSONObject rec = new JSONObject(true);
            rec.put("paySeq", "PS" + now + s.nextId(""));
            rec.put("transSeq", pay.getString("transSeq"));
            rec.put("userId", user);
            rec.put("feeUserId", fu.getString("id"));
            rec.put("feeProjectId", pay.getString("feeProjectId"));
            rec.put("amountNeed", pay.getString("amountNeed"));
            rec.put("payTime", now);
            rec.put("remind", pay.getString("remind"));
            rec.put("payStatus", "支付成功");
            rec.put("acctNO", card.getString("cardno"));
            s.list("payments").add(rec);
            msg = "支付成功";
            result.put("payment", paymentOut(rec));
        }
    }

    // ---- notices and ads ----

    private void notifies() {
        JSONArray out = new JSONArray();
        for (JSONObject n : objects(s.list("notices"))) {
            if (!n.getBooleanValue("read") && s.bound(user, n.getString("feeUserId"))) {
                out.add(noticeOut(n));
            }
        }
        int from = (intParam("pageNo", 1) - 1) * PAGE;
        listResult("notifies", from >= out.size() ? new JSONArray()
                : new JSONArray(new ArrayList<>(out.subList(from, Math.min(out.size(), from + PAGE)))));
    }

    private void readNotify() {
        JSONObject n = s.find("notices", "id", p.getString("notifyId"));
        if (n == null || !s.bound(user, n.getString("feeUserId"))) {
            fail("040000", "通知不存在");
        } else {
            n.put("read", true);
            result.put("notifyId", n.getString("id"));
        }
    }

    private void ads() {
        JSONArray out = new JSONArray();
        for (JSONObject ad : objects(s.list("ads"))) {
            if (ad.getString("positionCode").equals(p.getString("positionCode"))) {
                out.add(pick(ad, "id", "location", "type", "title", "link", "descSource"));
            }
        }
        listResult("resources", out);
    }

    private void headImage() {
        String id = blank(p.getString("userId")) ? user : p.getString("userId");
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(String.valueOf(p.getString("content")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (!id.equals(user)) {
            fail("050001", "只能修改本人的头像");
        } else if (image.length == 0) {
            fail("050000", "头像数据有误");
        } else {
            s.avatars.put(id, image);
            result.put("userId", id);
        }
    }

    // ---- shapes of the answers ----

    private static JSONObject unitOut(JSONObject u) {
        return pick(u, "id", "name", "city");
    }

    private JSONObject feeUserOut(JSONObject fu) {
        JSONObject out = pick(fu, "id", "customerCode", "name", "contract", "status");
        out.put("feeUnit", unitOut(s.find("feeUnits", "id", fu.getString("feeUnitId"))));
        out.put("keepFieldList", fu.getJSONArray("keepFieldList"));
        return out;
    }

    private JSONObject projectOut(JSONObject fu, String projectId) {
        JSONObject unit = s.find("feeUnits", "id", fu.getString("feeUnitId"));
        return pick(Store.find(unit.getJSONArray("projects"), "id", projectId), "id", "name");
    }

    private JSONObject payableOut(JSONObject pay) {
        JSONObject fu = s.find("feeUsers", "id", pay.getString("feeUserId"));
        JSONObject out = pick(pay, "id", "transSeq", "amountNeed", "createDate", "remind");
        out.put("feeProject", projectOut(fu, pay.getString("feeProjectId")));
        out.put("feeUser", feeUserOut(fu));
        return out;
    }

    private JSONObject paymentOut(JSONObject rec) {
        JSONObject fu = s.find("feeUsers", "id", rec.getString("feeUserId"));
        JSONObject out = pick(rec, "paySeq", "transSeq", "amountNeed", "payTime", "remind", "payStatus");
        out.put("feeProject", projectOut(fu, rec.getString("feeProjectId")));
        out.put("feeUser", feeUserOut(fu));
        return out;
    }

    private JSONObject noticeOut(JSONObject n) {
        JSONObject vo = pick(n, "id", "title", "content", "createDate", "creatorType");
        JSONObject notifyUser = new JSONObject(true);
        notifyUser.put("id", n.getString("id") + "-" + n.getString("feeUserId"));
        notifyUser.put("read", n.getBooleanValue("read") ? "1" : "0");
        notifyUser.put("notifyVo", vo);
        JSONObject out = new JSONObject(true);
        out.put("id", n.getString("id"));
        out.put("feeUser", feeUserOut(s.find("feeUsers", "id", n.getString("feeUserId"))));
        out.put("notifyUser", notifyUser);
        return out;
    }

    // ---- helpers ----

    private JSONObject payerOf(String unitId, String customerCode) {
        for (JSONObject fu : objects(s.list("feeUsers"))) {
            if (fu.getString("feeUnitId").equals(unitId) && fu.getString("customerCode").equals(customerCode)) {
                return fu;
            }
        }
        return null;
    }

    private List<JSONObject> boundFeeUsers() {
        List<JSONObject> out = new ArrayList<>();
        if (user != null) {
            for (Object id : s.bindings(user)) {
                JSONObject fu = s.find("feeUsers", "id", (String) id);
                if (fu != null) {
                    out.add(fu);
                }
            }
        }
        return out;
    }

    private Set<String> boundUnitIds() {
        Set<String> ids = new LinkedHashSet<>();
        for (JSONObject fu : boundFeeUsers()) {
            ids.add(fu.getString("feeUnitId"));
        }
        return ids;
    }

    /** A list answer; an empty one is the silent "no data" status with an empty result. */
    private void listResult(String key, JSONArray list) {
        if (list == null || list.isEmpty()) {
            fail("020100", "暂无数据");
        } else {
            result.put(key, list);
        }
    }

    private void fail(String code, String msg) {
        this.code = code;
        this.msg = msg;
        this.result = new JSONObject(true);
    }

    private int intParam(String key, int dflt) {
        try {
            return Integer.parseInt(p.getString(key).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject out = new JSONObject(true);
        for (String k : keys) {
            if (from.containsKey(k)) {
                out.put(k, from.get(k));
            }
        }
        return out;
    }

    private static JSONObject nameValue(String name, String value) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("value", value);
        return o;
    }

    static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }
}
