package cn.eltevia.vplayer.domain;

import com.google.gson.Gson;

/**
 * Reads the server's JSON into the entity classes.
 */
public class JsonFractory {

    private static final Gson sGson = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return sGson.fromJson(json, cls);
    }
}
