// Stand-in for the share service (an outside service, not served here): openShare shows no
// share panel and tells the registered listeners onStart and then onComplete, as a finished share
// of the content and image set last.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UMSocialService {

    private final SocializeConfig config = new SocializeConfig();
    private final Set<CallbackConfig.ICallbackListener> listeners = new LinkedHashSet<CallbackConfig.ICallbackListener>();
    private String shareContent;
    private UMImage shareImage;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareImage(UMImage image) {
        shareImage = image;
    }

    public void registerListener(CallbackConfig.ICallbackListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(CallbackConfig.ICallbackListener listener) {
        listeners.remove(listener);
    }

    public void openShare(Activity activity, boolean forceLogin) {
        SocializeEntity entity = new SocializeEntity(shareContent, shareImage);
        for (CallbackConfig.ICallbackListener listener : new ArrayList<CallbackConfig.ICallbackListener>(listeners)) {
            // Each listener is told the share went to WEIXIN with code 200, whatever was
            // configured; the real service reports the platform actually used and its result code.
            if (listener instanceof SocializeListeners.SnsPostListener) {
                ((SocializeListeners.SnsPostListener) listener).onStart();
                ((SocializeListeners.SnsPostListener) listener).onComplete(SHARE_MEDIA.WEIXIN, 200, entity);
            }
        }
    }
}
