/*
 * Wraps one static Umeng social service for sharing. initShareSdkParams sets the default text,
 * enables WeChat and WeChat Moments and registers an internal listener, which forwards start and
 * completion callbacks to whichever CustomShareListener was set last. openShare or
 * openShareWithImageAndMsg then shows the share panel for an activity.
 */
package com.galnovia.guessstarface.util;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.CallbackConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {
    private static final UMSocialService SHARE_CONTROLER = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);

    public interface CustomShareListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
    }

    /**
     * Only one listener is held; setting another replaces it, and null silences the callbacks.
     */
    private static CustomShareListener CustomShareListener;

    public static void setCustomShareListener(CustomShareListener listener) {
        CustomShareListener = listener;
    }

    /**
     * Reads CustomShareListener at callback time, so a listener set after registration still
     * receives events.
     */
    private static CallbackConfig.ICallbackListener ShareListener = new SocializeListeners.SnsPostListener() {
        @Override
        public void onStart() {
            if (CustomShareListener != null) {
                CustomShareListener.onStart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            if (CustomShareListener != null) {
                CustomShareListener.onComplete(platform, eCode, entity);
            }
        }
    };

    /**
     * 初始化分享相关初始信息
     * @param context
     */
    public static void initShareSdkParams(Context context) {
        SHARE_CONTROLER.setShareContent("我在玩猜猜大明星这款游戏，这是一款很好玩的游戏，可以欣赏到很多明星不一样的脸，非常好玩的。你也来下载试试吧！  http://m.baidu.com/app?action=content&docid=5029425&f=s1001  来自@百度应用");
        String appId = "YOUR_WX_APP_ID";
        String contentUrl = "http://app.xiaomi.com/detail/50107";
        SHARE_CONTROLER.getConfig().supportWXPlatform(context, appId, contentUrl);
        SHARE_CONTROLER.getConfig().supportWXCirclePlatform(context, appId, contentUrl);
        // Without this registration the custom listener gets no callbacks; unRegisterShareListener
        // undoes it.
        SHARE_CONTROLER.registerListener(ShareListener);
    }

    public static void unRegisterShareListener(){
        SHARE_CONTROLER.unregisterListener(ShareListener);
    }
    
    
    public static void openShare(Activity activity, boolean isFourceLogin){
    	if(SHARE_CONTROLER != null){
    		SHARE_CONTROLER.openShare(activity, isFourceLogin);			
    	}
    }
    
    public static void openShareWithImageAndMsg(Activity activity, boolean isFourceLogin,String msg, UMImage image){
    	// Content and image are stored on the shared service, so a later openShare call shows this
    	// message and image instead of the default text.
    	SHARE_CONTROLER.setShareContent(msg);
    	SHARE_CONTROLER.setShareImage(image);
    	SHARE_CONTROLER.openShare(activity, isFourceLogin);
    }
}
