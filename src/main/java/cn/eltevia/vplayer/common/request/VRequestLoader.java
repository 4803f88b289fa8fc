package cn.eltevia.vplayer.common.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * GETs a url as text through the shared Volley queue; the listeners run on the main thread.
 */
public class VRequestLoader {

    public static void loadData(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        VRequestManager.addNetworkRequest(new StringRequest(url, listener, errorListener), null);
    }
}
