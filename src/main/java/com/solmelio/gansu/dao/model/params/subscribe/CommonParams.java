/*
 * Collects request fields as strings; put chains, and getMap returns the live map after writing
 * SiteConfig.siteId into it, overwriting any siteId put earlier whenever a site is chosen.
 */
package com.solmelio.gansu.dao.model.params.subscribe;

import com.solmelio.gansu.dao.config.SiteConfig;

import java.util.HashMap;
import java.util.Map;

/** The fields of a request; getMap() adds the chosen site's id. */
public class CommonParams {
    private final Map<String, String> map = new HashMap<>();

    public CommonParams put(String key, Object value) {
        // A null value becomes the text "null".
        map.put(key, String.valueOf(value));
        return this;
    }

    public Map<String, String> getMap() {
        if (SiteConfig.siteId != null) {
            map.put("siteId", SiteConfig.siteId);
        }
        return map;
    }
}
