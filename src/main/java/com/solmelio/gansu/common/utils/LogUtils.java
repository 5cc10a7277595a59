/*
 * Writes every message at error level under one fixed Android log tag.
 */
package com.solmelio.gansu.common.utils;

import android.util.Log;

public class LogUtils {
    public static void error(String message) {
        Log.e("gansu", message);
    }
}
