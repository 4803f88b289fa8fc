package cn.eltevia.runner.common.util;

import android.content.Context;

import cn.eltevia.vplayer.domain.Utils;

public class NetworkUtils {

    /**
     * True while the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}
