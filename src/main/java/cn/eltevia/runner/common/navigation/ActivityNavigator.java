package cn.eltevia.runner.common.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityNavigator {

    /**
     * Starts the screen; from an activity it enters with the given animation.
     */
    public static void startActivity(Context context, Intent intent, int enterAnim) {
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(enterAnim, 0);
        }
    }
}
