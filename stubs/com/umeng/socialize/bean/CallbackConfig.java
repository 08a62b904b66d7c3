// Stand-in for the share service (an outside service, not served here): the listener type it calls back.
package com.umeng.socialize.bean;

public class CallbackConfig {

    public interface ICallbackListener {
    }
}
