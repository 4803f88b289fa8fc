/*
 * Passes JSON parsing straight to JsonFractory.fromJson for the given class.
 */
package cn.eltevia.runner.util;

import cn.eltevia.vplayer.domain.JsonFractory;

public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> cls) {
        return JsonFractory.fromJson(json, cls);
    }
}
