package cn.eltevia.vplayer.domain;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Utils {

    /**
     * The values joined by commas, ready for a query: [1, 2] gives "1%2C2".
     */
    public static String formatArray(Object[] values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(',');
            sb.append(values[i]);
        }
        return encode(sb.toString());
    }

    /**
     * Combo codes and their versions as a JSON object, ready for a query.
     */
    public static String formatCheckComboJson(Map<String, Integer> codeAndVersions) {
        return encode(new JSONObject(codeAndVersions).toString());
    }

    /**
     * The value encoded for a url's query.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The active network's ConnectivityManager type, or -1 without one.
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null ? info.getType() : -1;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
