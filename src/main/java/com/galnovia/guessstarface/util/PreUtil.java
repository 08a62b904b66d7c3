/*
 * Reads and writes single typed values in a named SharedPreferences file, opening the file afresh
 * through getPref on each call, so callers pass only a context, a file name, a key and a value.
 */
package com.galnovia.guessstarface.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreUtil {

    public static SharedPreferences getPref(Context ctx, String prefName) {
        // Using the application context keeps the returned preferences from being tied to an
        // activity; MODE_PRIVATE limits the file to this app.
        return ctx.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);

    }

    public static String getString(Context ctx, String prefName, String pKey, String defualtValue) {

        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        // Returns the default when the key is absent; a key stored under another type makes the
        // typed getters throw ClassCastException.
        return prefs.getString(pKey, defualtValue);
    }

    public static int getInt(Context ctx, String prefName, String pKey, int defaultValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        return prefs.getInt(pKey, defaultValue);
    }

    public static boolean getBoolean(Context ctx, String prefName, String pKey, boolean defaultValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        return prefs.getBoolean(pKey, defaultValue);
    }

    public static long getLong(Context ctx, String prefName, String pKey, long defaultValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        return prefs.getLong(pKey, defaultValue);
    }

    public static float getFloat(Context ctx, String prefName, String pKey, float defaultValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        return prefs.getFloat(pKey, defaultValue);
    }

    /**
     * Each setter opens its own editor and commits one key, so writing several keys means several
     * separate disk writes.
     */
    public static void setInt(Context ctx, String prefName, String pKey, int pValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putInt(pKey, pValue);
        // commit writes to disk synchronously on the calling thread, and its boolean success
        // result is ignored.
        ed.commit();
    }

    public static void setLong(Context ctx, String prefName, String pKey, long pValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putLong(pKey, pValue);
        ed.commit();
    }

    public static void setFloat(Context ctx, String prefName, String pKey, float pValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putFloat(pKey, pValue);
        ed.commit();
    }

    public static void setBoolean(Context ctx, String prefName, String pKey, boolean pValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putBoolean(pKey, pValue);
        ed.commit();
    }

    /**
     * Passing a null pValue makes putString remove the key, so a later getString returns the
     * caller's default.
     */
    public static void setString(Context ctx, String prefName, String pKey, String pValue) {
        SharedPreferences prefs = PreUtil.getPref(ctx, prefName);
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString(pKey, pValue);
        ed.commit();
    }
}
