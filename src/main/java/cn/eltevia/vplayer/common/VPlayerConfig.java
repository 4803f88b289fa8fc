package cn.eltevia.vplayer.common;

import android.content.Context;

import de.greenrobot.event.EventBus;

/**
 * The context and event bus the host app gives the library before any other call.
 */
public class VPlayerConfig {

    private static Context sAppContext;
    private static EventBus sBus;

    public static void init(Context appContext, EventBus bus) {
        sAppContext = appContext;
        sBus = bus;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static EventBus getBus() {
        return sBus;
    }
}
