package cn.eltevia.runner.common;

import android.app.Application;
import android.content.Context;

import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.common.VPlayerConfig;
import cn.eltevia.vplayer.common.request.VRequestManager;
import cn.eltevia.vplayer.domain.VUrlUtils;

import com.android.volley.toolbox.Volley;

import de.greenrobot.event.EventBus;

/**
 * The application: keeps the context and the event bus, and sets the video-workout library going
 * on the same context, bus and server.
 */
public class AppContext extends Application {

    private static Context sContext;

    private static EventBus sEventBus;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sEventBus = new EventBus();
        VPlayerConfig.init(sContext, sEventBus);
        VRequestManager.init(Volley.newRequestQueue(sContext));
        VUrlUtils.setBaseUrl(UrlBuilder.getBaseUrl());
    }

    public static Context getContext() {
        return sContext;
    }

    public static EventBus getEventBus() {
        return sEventBus;
    }
}
