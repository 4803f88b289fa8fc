package cn.eltevia.runner.logic.tts;

import android.content.Intent;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.navigation.PackageHelper;

/**
 * Asks the voice announcer for an announcement by broadcasting its action inside the app.
 */
public class TtsHelper {

    public static void sendAction(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(PackageHelper.getPackageName());
        AppContext.getContext().sendBroadcast(intent);
    }
}
