package cn.eltevia.runner.common.net;

import android.net.Uri;

import cn.eltevia.vplayer.common.request.VRequestLoader;

import com.android.volley.Response;

import java.util.Map;

/**
 * GETs the back end's urls through the library's Volley queue.
 */
public class NetService {

    public static void get(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        VRequestLoader.loadData(url, listener, errorListener);
    }

    /**
     * The params, when given, are added to the url's query.
     */
    public static void getWithParams(String url, Map<String, String> params, Response.Listener<String> listener,
                                     Response.ErrorListener errorListener) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        get(builder.build().toString(), listener, errorListener);
    }
}
