package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the HTML5 app engine (a host program no registry serves): one access request of the
 * page, {"name": ..., "extra": {...}}.
 */
public class UZModuleContext {

    private final JSONObject mJson;

    public UZModuleContext(JSONObject json) {
        mJson = json;
    }

    /** The string value of the key, "" when missing. */
    public String optString(String key) {
        return mJson.optString(key);
    }

    /** The object value of the key, null when missing or not an object. */
    public JSONObject optObject(String key) {
        return mJson.optJSONObject(key);
    }
}
