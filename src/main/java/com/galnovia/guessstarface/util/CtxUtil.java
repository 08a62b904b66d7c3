/*
 * Looks up this app's PackageInfo and ApplicationInfo once per process and caches each in a static
 * field. From them it derives the version code, the version name and manifest meta-data strings
 * such as the UMENG_CHANNEL entry.
 */
package com.galnovia.guessstarface.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class CtxUtil {

    private static PackageInfo sPkgInfo = null;
    private static final String UMENG_CHANNEL = "UMENG_CHANNEL";
    private static ApplicationInfo sAppInfo = null;

    public static PackageInfo getPackageInfo(Context context) {
        if (sPkgInfo == null) {
            try {
                // A failed lookup leaves the cache null, so the next call tries again; a
                // successful one is reused whatever Context later callers pass.
                sPkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES | PackageManager.GET_RECEIVERS
                        | PackageManager.GET_SERVICES | PackageManager.GET_PROVIDERS | PackageManager.GET_INSTRUMENTATION
                        | PackageManager.GET_SIGNATURES | PackageManager.GET_GIDS | PackageManager.GET_PERMISSIONS
                        | PackageManager.GET_CONFIGURATIONS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sPkgInfo;
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = getPackageInfo(context);
        // Falls back to 0 when the lookup failed.
        return pi == null ? 0 : pi.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = getPackageInfo(context);
        return pi == null ? null : pi.versionName;
    }

    public static ApplicationInfo getApplicationInfo(Context context) {
        if (sAppInfo == null) {
            try {
                // GET_META_DATA is needed for metaData to be filled in.
                sAppInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_SHARED_LIBRARY_FILES | PackageManager.GET_META_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sAppInfo;
    }

    public static String getMetaData(Context context, String name) {
        ApplicationInfo ai = getApplicationInfo(context);
        // Bundle.getString returns null for a value stored as an integer, so the code retries with
        // getInt; a meta-data value 1001 declared as a number comes back as "1001", and a missing
        // key comes back as "0".
        return ai == null ? null : (ai.metaData.getString(name) == null ? ai.metaData.getInt(name) + "" : ai.metaData.getString(name));
    }

    public static String getUmengChannel(Context context) {
        return getMetaData(context, UMENG_CHANNEL);
    }

}
