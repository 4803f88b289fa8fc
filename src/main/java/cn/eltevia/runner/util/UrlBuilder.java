package cn.eltevia.runner.util;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.util.EncodeUtils;
import cn.eltevia.runner.data.UserSettings;

/**
 * Builds the back end's urls from the server setting.
 */
public class UrlBuilder {

    public static String getBaseUrl() {
        return UserSettings.getPreferences().getString(PrefKeys.SERVER_URL,
                AppContext.getContext().getString(R.string.server_url));
    }

    /**
     * Tells the back end that the user trained this combo.
     */
    public static String getComboCompleteUrl(String comboCode) {
        return getBaseUrl() + "/combo/complete?uid=" + EncodeUtils.encode(UserSettings.getUserId())
                + "&code=" + EncodeUtils.encode(comboCode);
    }

    /**
     * How many took part in each of the combos, given as a JSON array of their codes.
     */
    public static String getComboParticipantsUrl(String comboCodesJson) {
        return getBaseUrl() + "/combo/participants?codes=" + EncodeUtils.encode(comboCodesJson);
    }

    /**
     * The user's messages older than the timestamp, in seconds.
     */
    public static String getMessageCenterUrl(String uid, String token, String timestamp) {
        return getUserUrl("/message/center", uid, token) + "&timestamp=" + EncodeUtils.encode(timestamp);
    }

    public static String getPushRegisterUrl(String uid, String deviceId) {
        return getBaseUrl() + "/push/register?uid=" + EncodeUtils.encode(uid) + "&pc=" + EncodeUtils.encode(deviceId);
    }

    public static String getSendCodeUrl(String uid, String token, String phone) {
        return getUserUrl("/user/sendcode", uid, token) + "&phone=" + EncodeUtils.encode(phone);
    }

    public static String getBindPhoneUrl(String uid, String token, String phone, String code) {
        return getUserUrl("/user/bindphone", uid, token) + "&phone=" + EncodeUtils.encode(phone) + "&code=" + EncodeUtils.encode(code);
    }

    public static String getUserInfoUrl(String uid, String token) {
        return getUserUrl("/user/info", uid, token);
    }

    /**
     * A url of the user's own, signed with the user's token.
     */
    private static String getUserUrl(String path, String uid, String token) {
        return getBaseUrl() + path + "?uid=" + EncodeUtils.encode(uid) + "&token=" + EncodeUtils.encode(token);
    }
}
