/*
 * Fills VersionUpdateResult and SplashADResult by hand with org.json rather than Gson. Each parser
 * starts from a fresh result, reads its fields in order and calls set_success(true) only after all
 * of them were read, so after an exception the logged result may hold some fields yet stay
 * unsuccessful.
 */
package com.solmelio.gansu.dao.parser;

import com.solmelio.gansu.common.utils.LogUtils;
import com.solmelio.gansu.dao.model.response.main.SplashADResult;
import com.solmelio.gansu.dao.model.response.main.VersionUpdateResult;

import org.json.JSONObject;

/**
 * Reads the version and splash JSON files; a missing or bad body gives _success false.
 */
public class ResultParser {
    public static VersionUpdateResult parseVersionUpdate(String json) {
        VersionUpdateResult result = new VersionUpdateResult();
        try {
            JSONObject object = new JSONObject(json);
            result.versionName = object.getString("versionName");
            // getInt throws for a missing or non-numeric versionCode, after versionName was
            // already set.
            result.versionCode = object.getInt("versionCode");
            result.set_success(true);
        } catch (Exception e) {
            LogUtils.error("ResultParser version " + e.getMessage());
        }
        return result;
    }

    public static SplashADResult parseSplashAd(String json) {
        SplashADResult result = new SplashADResult();
        try {
            JSONObject object = new JSONObject(json);
            result.imageUrl = object.getString("imageUrl");
            // optInt gives 0 for a missing duration, so only imageUrl is required.
            result.duration = object.optInt("duration");
            result.set_success(true);
        } catch (Exception e) {
            LogUtils.error("ResultParser splash " + e.getMessage());
        }
        return result;
    }
}
