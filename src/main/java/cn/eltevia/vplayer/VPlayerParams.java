package cn.eltevia.vplayer;

import cn.eltevia.vplayer.common.util.PreferenceUtils;

/**
 * Who asks: the host app's key, the user and the device. Gender and sport level come from the
 * stored settings.
 */
public class VPlayerParams {

    public static final String KEY_GENDER = "gender";
    public static final String KEY_SPORT_LEVEL = "sport_level";

    private String pc;
    private String appId;
    private String uid;

    public VPlayerParams(String deviceId, String appKey, String userId) {
        this.pc = deviceId;
        this.appId = appKey;
        this.uid = userId;
    }

    public String getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public String getPc() {
        return pc;
    }

    public static int getGender() {
        return PreferenceUtils.getSettingInt(KEY_GENDER, 0);
    }

    public static int getSportLevel() {
        return PreferenceUtils.getSettingInt(KEY_SPORT_LEVEL, 0);
    }
}
