// Stand-in for the share service (an outside service, not served here): the platform a share went to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
