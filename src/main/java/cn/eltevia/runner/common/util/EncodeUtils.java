package cn.eltevia.runner.common.util;

import cn.eltevia.vplayer.domain.Utils;

public class EncodeUtils {

    /**
     * The value encoded for a url's query.
     */
    public static String encode(String value) {
        return Utils.encode(value);
    }
}
