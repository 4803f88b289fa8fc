/*
 * Sends one GET request built by UrlBuilder with the user id and this device's id. The reply or
 * error is only written to the debug log; there is no retry and nothing is returned.
 */
package cn.eltevia.runner.util;

import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.common.net.NetService;
import cn.eltevia.runner.common.util.DeviceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PushRegistry {

    /**
     * Registers the user and this device for pushes with the back end.
     */
    public static void sendRegistration(String userId) {
        // String.valueOf turns the device id into the pc parameter.
        NetService.get(UrlBuilder.getPushRegisterUrl(userId, String.valueOf(DeviceUtils.getDeviceId())), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                DebugLog.d("PushRegistry", "registered : " + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DebugLog.d("PushRegistry", "register failed : " + error);
            }
        });
    }
}
