/*
 * Holds one process-wide Volley queue. init must be called with a non-null queue before any
 * request is added, or addNetworkRequest throws. Tags group requests so cancelAllNetworkRequests
 * can drop them together, and cancelling before init does nothing.
 */
package cn.eltevia.vplayer.common.request;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

/**
 * 实现Volley请求的初始化，网络请求入队，以及网络请求的取消
 * 这个类为 cn.eltevia.vplayer 引用
 */
public class VRequestManager {

    private static RequestQueue mNetworkRequestQueue;

    private VRequestManager() {
    }

    public static void init(RequestQueue networkQueue) {
        if (networkQueue == null) {
            throw new IllegalArgumentException(" illegal args when VRequest init..");
        }
        mNetworkRequestQueue = networkQueue;
    }

    public static void addNetworkRequest(Request request, Object tag) {
        if (mNetworkRequestQueue == null) {
            throw new IllegalArgumentException("networkqueue should be inited");
        }

        // A null tag leaves whatever tag the request already had.
        if (tag != null) {
            request.setTag(tag);
        }
        mNetworkRequestQueue.add(request);
    }

    /**
     * 取消某个tag的全部网络queue中的request
     */
    public static void cancelAllNetworkRequests(Object tag) {
        if (mNetworkRequestQueue != null) {
            mNetworkRequestQueue.cancelAll(tag);
        }
    }

}
