/*
 * Converts dp to pixels, reads the screen width and orientation, and shows or hides the status bar
 * by toggling the window's fullscreen flag. The width and orientation reads use the context stored
 * by VPlayerConfig.init, so that call must come first.
 */
package cn.eltevia.vplayer.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import cn.eltevia.vplayer.common.VPlayerConfig;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 is 5.0, giving 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return VPlayerConfig.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isDirectionLandscape() {
        return VPlayerConfig.getAppContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Adding FLAG_FULLSCREEN hides the status bar; showStatusBar clears the same flag.
     */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
