// Stand-in for the share service (an outside service, not served here): what a finished share carried.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

public class SocializeEntity {

    public final String shareContent;
    public final UMImage shareImage;

    public SocializeEntity(String shareContent, UMImage shareImage) {
        this.shareContent = shareContent;
        this.shareImage = shareImage;
    }
}
