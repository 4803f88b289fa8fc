/*
 * start queues an intent that names a type. onHandleIntent runs on the IntentService worker and
 * fires the user-info request for TYPE_SYNC. The reply callback then writes the fields into the
 * default preferences.
 */
package cn.eltevia.runner.service;

import android.app.IntentService;
import android.content.Intent;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.common.net.NetService;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.model.UserInfoMsg;
import cn.eltevia.runner.util.JsonUtils;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.VPlayerParams;

import com.android.volley.Response;

/**
 * Brings the user's data from the back end: TYPE_SYNC stores the user's info in UserSettings.
 */
public class DataService extends IntentService {

    public static final int TYPE_SYNC = 1;

    private static final String EXTRA_TYPE = "extra_type";

    public DataService() {
        super("DataService");
    }

    /**
     * Uses the application context, so AppContext must have run onCreate first.
     */
    public static void start(int type) {
        Intent intent = new Intent(AppContext.getContext(), DataService.class);
        intent.putExtra(EXTRA_TYPE, type);
        AppContext.getContext().startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing extra reads as 0, which matches no type, so nothing is done.
        if (intent.getIntExtra(EXTRA_TYPE, 0) == TYPE_SYNC) {
            // The request is only queued here: onHandleIntent returns at once and the reply
            // arrives later through the listener. No error listener is given, so a failed request
            // leaves the stored info unchanged.
            NetService.get(UrlBuilder.getUserInfoUrl(UserSettings.getUserId(), UserSettings.getToken()),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            saveUserInfo(JsonUtils.fromJson(response, UserInfoMsg.class));
                        }
                    }, null);
        }
    }

    private static void saveUserInfo(UserInfoMsg info) {
        if (!info.isSuccess()) {
            DebugLog.d("DataService", "user info refused");
            return;
        }
        // Gender is stored under the library's key because the library reads these same
        // preferences. apply writes in the background.
        UserSettings.getPreferences().edit()
                .putString(PrefKeys.PHONE, info.getPhone())
                .putString(PrefKeys.NICKNAME, info.getNickname())
                .putString(PrefKeys.AVATAR, info.getAvatar())
                .putInt(PrefKeys.AGE, info.getAge())
                .putInt(VPlayerParams.KEY_GENDER, info.getGender())
                .putString(PrefKeys.HEIGHT, info.getHeight())
                .putString(PrefKeys.WEIGHT, info.getWeight())
                .apply();
    }
}
