package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the bank open platform (https://openapi.boc.cn, http(s)://open.boc.cn). Calls are
 * POSTs of a JSON object of parameters with the headers userid and acton (the access token); a
 * success answers the data itself, an error {"msgcde": "...", "rtnmsg": "..."} (3800015, "no card
 * yet", counts as an answer, not an error).
 */
final class BankPlatform {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** op: the last segment of the path (appfindusrinfo, paysendchit, checkinfocode, ...). */
    static StandInServer.Reply handle(Store s, String op, String userId, String accessToken, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject p = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
        String user = FeeServer.blank(userId) ? p.getString("userid") : userId;
        // Any non-blank access token is accepted in this stub, unlike the bank platform, which
        // refuses a token it did not issue.
        if (FeeServer.blank(user) || FeeServer.blank(accessToken)) {
            return error("3800001", "用户未登录或登录已失效");
        }
        JSONObject bankUser = s.bankUser(user);
        JSONArray cards = bankUser.getJSONArray("cards");
        JSONObject out = new JSONObject(true);
        switch (op) {
            case "appfindusrinfo": {
                if (cards == null || cards.isEmpty()) {
                    return error("3800015", "您还没有绑定银行卡，请先绑定银行卡");
                }
                JSONArray list = new JSONArray();
                for (JSONObject card : FeeServer.objects(cards)) {
                    JSONObject item = new JSONObject(true);
                    item.put("accno", mask(card.getString("cardno")));
                    item.put("lmtamt", card.getString("accrem"));
                    item.put("alias", card.getString("alias"));
                    list.add(item);
                }
                out.put("pageno", p.getString("pageno") == null ? "1" : p.getString("pageno"));
                out.put("totalnum", String.valueOf(list.size()));
                out.put("saplist", list);
                return StandInServer.Reply.json(out);
            }
            case "paysendchit": {
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                // The trade code is only stored here, where checkinfocode and lastTradeCode read
                // it, and is never sent, while the bank platform texts it to the phone whose
                // number it answers masked.
                s.tradeCodes.put(user, code);
                s.lastTradeCode = code;
                JSONObject profile = bankUser.getJSONObject("profile");
                String phone = profile == null ? null : profile.getString("mobileno");
                out.put("mobileno", phone == null ? "" : phone.replaceAll("(\\d{3})\\d{4}(\\d+)", "$1****$2"));
                return StandInServer.Reply.json(out);
            }
            case "checkinfocode": {
                String sent = s.tradeCodes.get(user);
                if (sent == null) {
                    return error("3800101", "请先获取交易码");
                }
                if (!sent.equals(p.getString("chkcode"))) {
                    return error("3800102", "交易码错误，请重新输入");
                }
                s.tradeCodes.remove(user);
                out.put("chkflg", "1");
                return StandInServer.Reply.json(out);
            }
            case "getcardno": {
                JSONObject card = Store.find(cards, "accrem", p.getString("accrem"));
                if (card == null) {
                    return error("3800201", "账户不存在");
                }
                out.put("cardno", card.getString("cardno"));
                return StandInServer.Reply.json(out);
            }
            case "useridquery": {
                out.put("userid", user);
                JSONObject profile = bankUser.getJSONObject("profile");
                if (profile != null) {
                    out.putAll(profile);
                }
                return StandInServer.Reply.json(out);
            }
            default:
                return error("3800404", "不支持的接口：" + op);
        }
    }

    /** GET .../bocop/oauth/token?grant_type=implicit&client_id=..&user_id=..&acton=.. */
    static StandInServer.Reply oauthToken(Map<String, String> query) {
        String user = query.get("user_id");
        // Any non-blank acton and client_id get fresh random tokens in this stub, whereas the bank
        // platform checks them first.
        if (FeeServer.blank(user) || FeeServer.blank(query.get("acton")) || FeeServer.blank(query.get("client_id"))) {
            return error("3800001", "用户未登录或登录已失效");
        }
        return StandInServer.Reply.json(tokens(user));
    }

    private static JSONObject tokens(String user) {
        JSONObject out = new JSONObject(true);
        out.put("userid", user);
        out.put("access_token", UUID.randomUUID().toString().replace("-", ""));
        out.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        return out;
    }

    private static StandInServer.Reply error(String msgcde, String rtnmsg) {
        JSONObject e = new JSONObject(true);
        e.put("msgcde", msgcde);
        e.put("rtnmsg", rtnmsg);
        return StandInServer.Reply.json(e);
    }

    private static String mask(String cardno) {
        return cardno.substring(0, 4) + "********" + cardno.substring(cardno.length() - 4);
    }
}
