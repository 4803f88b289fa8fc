/*
 * Builds a plain-text send intent from a ShareModel and points it at one platform's app by
 * component or by package. It then logs the analytics event and starts the intent.
 */
package cn.eltevia.runner.logic.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;

import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.util.Analytics;

/**
 * Stand-in for the platforms' share SDKs: sends the share model to the platform's own app.
 */
public class ShareHelper {

    public static final int PLATFORM_WX = 1;
    public static final int PLATFORM_FRIENDS = 2;
    public static final int PLATFORM_QQ = 3;
    public static final int PLATFORM_SINA = 4;

    private static final String WX_PACKAGE = "com.tencent.mm";

    public static void share(Activity activity, ShareModel model, int platform, String eventId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, model.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, model.getText());
        // Platforms 1 and 2 open named screens of the same app, while 3 and 4 only name a package.
        // Any other value leaves the intent open to every app that takes text sends.
        switch (platform) {
            case PLATFORM_WX:
                intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.tools.ShareImgUI"));
                break;
            case PLATFORM_FRIENDS:
                intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
                break;
            case PLATFORM_QQ:
                intent.setPackage("com.tencent.mobileqq");
                break;
            case PLATFORM_SINA:
                intent.setPackage("com.sina.weibo");
                break;
        }
        // The event is logged before the intent starts, so it counts even when no app can take the
        // share.
        Analytics.onEvent(activity, eventId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing app is only logged, and the caller is not told.
            DebugLog.i("ShareHelper", "no app for platform " + platform);
        }
    }
}
