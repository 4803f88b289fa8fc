package cn.eltevia.runner.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.service.RunnerService;

public class ActivityUtils {

    /**
     * Whether RunnerService is running.
     */
    public static boolean isRunning() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (RunnerService.class.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts a screen from the application context, so in a new task.
     */
    public static void startActivity(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * Where the crop screen saves its picture.
     */
    public static String getCropImagePath() {
        return new File(AppContext.getContext().getCacheDir(), "crop_image.jpg").getPath();
    }
}
