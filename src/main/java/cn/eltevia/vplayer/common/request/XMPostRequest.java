/*
 * A POST request returning a string, whose form fields come from the map given to the constructor.
 */
package cn.eltevia.vplayer.common.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 返回 string 的 post request, 请求参数由 mParams 提供
 */
class XMPostRequest extends StringRequest {

    private Map<String, String> mParams;

    public XMPostRequest(String url, Map params,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mParams = params;
    }

    /**
     * Volley reads this when it builds the body. The raw map is kept as passed and its entries are
     * taken as string pairs.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return mParams;
    }
}
