// Stand-in for the share service (an outside service, not served here): platform settings, which it accepts and ignores.
package com.umeng.socialize.bean;

import android.content.Context;

public class SocializeConfig {

    public void supportWXPlatform(Context context, String appId, String contentUrl) {
    }

    public void supportWXCirclePlatform(Context context, String appId, String contentUrl) {
    }
}
