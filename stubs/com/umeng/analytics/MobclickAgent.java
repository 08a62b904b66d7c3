// Stand-in for the analytics service's MobclickAgent (an outside service): records nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
