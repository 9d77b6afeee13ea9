package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in server state: the data of stubs/data.json as the calls have changed it, plus what lives
 * only in memory (fee-server sessions, payment tokens, trade codes, avatars). Callers hold
 * {@link StandInServer#LOCK} while they use it.
 */
final class Store {

    static final Store INSTANCE = new Store();

    private static final Pattern DAYS_AGO = Pattern.compile("D-(\\d+) (\\d\\d):(\\d\\d):(\\d\\d)");

    JSONObject db = new JSONObject(true);
    /** JSESSIONID -> bank user id */
    final Map<String, String> sessions = new HashMap<>();
    /** JSESSIONID -> the __Token that GetToken gave and Payment spends */
    final Map<String, String> tokens = new HashMap<>();
    /** bank user id -> trade code sent by paysendchit */
    final Map<String, String> tradeCodes = new HashMap<>();
    /** user id -> avatar image bytes */
    final Map<String, byte[]> avatars = new HashMap<>();
    String lastTradeCode;
    int seq;

    void load() {
        try {
            String text = new String(Files.readAllBytes(Paths.get("stubs/data.json")), StandardCharsets.UTF_8);
            db = JSON.parseObject(text, Feature.OrderedField);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        resolveDates(db);
        sessions.clear();
        tokens.clear();
        tradeCodes.clear();
        avatars.clear();
        lastTradeCode = null;
        seq = 0;
    }

    /** Replaces each "D-n HH:mm:ss" with the time n days before today, as yyyyMMddHHmmss. */
    private static void resolveDates(Object node) {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (Map.Entry<String, Object> e : o.entrySet()) {
                if (e.getValue() instanceof String) {
                    Matcher m = DAYS_AGO.matcher((String) e.getValue());
                    if (m.matches()) {
                        e.setValue(LocalDate.now().minusDays(Integer.parseInt(m.group(1)))
                                .format(DateTimeFormatter.BASIC_ISO_DATE) + m.group(2) + m.group(3) + m.group(4));
                    }
                } else {
                    resolveDates(e.getValue());
                }
            }
        } else if (node instanceof JSONArray) {
            for (Object o : (JSONArray) node) {
                resolveDates(o);
            }
        }
    }

    JSONArray list(String key) {
        JSONArray a = db.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            db.put(key, a);
        }
        return a;
    }

    /** The first object of the list {@code key} whose {@code field} equals {@code value}, or null. */
    JSONObject find(String key, String field, String value) {
        return find(list(key), field, value);
    }

    static JSONObject find(JSONArray list, String field, String value) {
        if (value == null || list == null) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            JSONObject o = list.getJSONObject(i);
            if (value.equals(o.getString(field))) {
                return o;
            }
        }
        return null;
    }

    /** The ids of the payers the bank user has signed up (created empty for a new user). */
    JSONArray bindings(String userId) {
        JSONObject all = db.getJSONObject("bindings");
        if (all == null) {
            all = new JSONObject(true);
            db.put("bindings", all);
        }
        JSONArray ids = all.getJSONArray(userId);
        if (ids == null) {
            ids = new JSONArray();
            all.put(userId, ids);
        }
        return ids;
    }

    boolean bound(String userId, String feeUserId) {
        return userId != null && bindings(userId).contains(feeUserId);
    }

    /** The bank user, or an empty one (no profile, no cards) for a user the data does not know. */
    JSONObject bankUser(String userId) {
        JSONObject u = find("bankUsers", "userId", userId);
        return u != null ? u : new JSONObject();
    }

    String nextId(String prefix) {
        return prefix + String.format("%04d", ++seq);
    }
}
