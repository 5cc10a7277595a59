package com.solmelio.gansu.dao.config;

public class SiteConfig {
    public static final String DEFAULT_SITE_ID = "1";
    /**
     * Null until init() or set; CommonParams then sends no siteId.
     */
    public static String siteId;

    /** Sets the default site when none is chosen. */
    public static void init() {
        if (siteId == null) {
            siteId = DEFAULT_SITE_ID;
        }
    }
}
