package cn.eltevia.runner.util;

/**
 * Preference keys, also used as intent extra names.
 */
public class PrefKeys {
    public static final String USER_ID = "user_id";
    public static final String TOKEN = "token";
    public static final String PHONE = "phone";
    public static final String NICKNAME = "nickname";
    public static final String AVATAR = "avatar";
    public static final String AGE = "age";
    public static final String HEIGHT = "height";
    public static final String WEIGHT = "weight";
    public static final String USER_INFO_COMPLETED = "user_info_completed";
    public static final String PRIVATE_CIRCLE_WEB_URL = "private_circle_web_url";
    /**
     * The back end's base url; R.string.server_url when unset.
     */
    public static final String SERVER_URL = "server_url";
}
