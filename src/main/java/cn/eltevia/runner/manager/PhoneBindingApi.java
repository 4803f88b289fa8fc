/*
 * Both calls build a url from the stored user id, token and phone, then share one request path.
 * That path maps the reply to a status and posts it on the app's event bus.
 */
package cn.eltevia.runner.manager;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.net.NetService;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.event.PhoneBindEvent;
import cn.eltevia.runner.model.PhoneNumberMsg;
import cn.eltevia.runner.util.JsonUtils;
import cn.eltevia.runner.util.UrlBuilder;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Asks the back end for a verify code and binds the phone number with it. Each answer is posted as
 * a PhoneBindEvent: 1 bound, 2 wrong code, 3 auth failed, 4 code sent, 5 refused.
 */
public class PhoneBindingApi {

    public static void sendVerifyCode(String phone) {
        // A successful reply here becomes status 4, code sent.
        request(UrlBuilder.getSendCodeUrl(UserSettings.getUserId(), UserSettings.getToken(), phone), 4);
    }

    public static void bindPhone(String phone, String verifyCode) {
        // This passes 1, so a successful reply here means bound.
        request(UrlBuilder.getBindPhoneUrl(UserSettings.getUserId(), UserSettings.getToken(), phone, verifyCode), 1);
    }

    private static void request(String url, final int successStatus) {
        NetService.get(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                PhoneNumberMsg msg = JsonUtils.fromJson(response, PhoneNumberMsg.class);
                // The status starts at 5. Success, wrong code and auth failure are checked in that
                // order, so a reply that flags several takes the first that holds. For example, a
                // reply that is not successful but is marked wrong posts 2.
                int status = 5;
                if (msg.isSuccess()) {
                    status = successStatus;
                } else if (msg.isWrong()) {
                    status = 2;
                } else if (msg.isAuthFailed()) {
                    status = 3;
                }
                AppContext.getEventBus().post(new PhoneBindEvent(status));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error posts 5, the same status as a refused reply.
                AppContext.getEventBus().post(new PhoneBindEvent(5));
            }
        });
    }
}
