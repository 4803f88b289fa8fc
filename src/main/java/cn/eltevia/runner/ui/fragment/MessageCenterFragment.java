/*
 * Shows the user's message center as a pull-to-refresh list that loads more pages on scroll.
 * Online, fetchMessages sends a timestamp in seconds: the current time for the first page, and the
 * last shown message's timestamp for each later page. A first page replaces the list, is grouped
 * by day, sorted newest first and written to MessageCache; later pages are appended as they
 * arrive. Offline, the cached messages are shown instead. Pull-to-refresh clears the list, so the
 * next response is handled as a first page again. Taps and a close event arrive over the event
 * bus.
 */
package cn.eltevia.runner.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.common.net.NetService;
import cn.eltevia.runner.common.util.NetworkUtils;
import cn.eltevia.runner.common.util.ToastUtils;
import cn.eltevia.runner.data.MessageCache;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.event.ComboClickEvent;
import cn.eltevia.runner.event.GeneralEvent;
import cn.eltevia.runner.model.CenterMsg;
import cn.eltevia.runner.model.MessageCenterModel;
import cn.eltevia.runner.ui.activity.WebPageActivity;
import cn.eltevia.runner.ui.adapter.MessageAdapter;
import cn.eltevia.runner.ui.view.PaddingItemDecoration;
import cn.eltevia.runner.ui.view.TitleHeader;
import cn.eltevia.runner.ui.view.recycler.LoadMoreMonitor;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.runner.util.TimeUtils;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.common.util.DisplayUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MessageCenterFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, LoadMoreMonitor.ILoadMoreListener {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @InjectView(R.id.title_bar)
    TitleHeader titleHeader;

    /**
     * Created in setupRecyclerView; loadMessages and fetchMessages use them, so setupRecyclerView
     * must run first.
     */
    MessageAdapter adapter;
    LoadMoreMonitor loadMoreMonitor;
    LinearLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.message_center_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Must run before loadMessages, which uses the adapter, monitor and refresh layout set up
        // here.
        setupRecyclerView();

        titleHeader.setTitle(getString(R.string.message_center)).cameraVisible(false).shareVisible(false).settingVisible(false);

        loadMessages();
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // The monitor takes this fragment as its ILoadMoreListener; loadMore below fetches the
        // next page.
        loadMoreMonitor = new LoadMoreMonitor(this, layoutManager);
        mRecyclerView.addOnScrollListener(loadMoreMonitor);

        adapter = new MessageAdapter();
        mRecyclerView.setAdapter(adapter);

        // 12 dp of side padding converted to pixels, with a 5 dp decoration spacing the items.
        int padding = DisplayUtils.dip2px(getActivity(), 12);
        mRecyclerView.setPadding(padding, 0, padding, 0);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.message_page_bg));
        mRecyclerView.addItemDecoration(new PaddingItemDecoration(DisplayUtils.dip2px(getActivity(), 5)));

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void registerBus() {
        AppContext.getEventBus().register(this);
    }

    @Override
    public void unregisterBus() {
        AppContext.getEventBus().unregister(this);
    }

    public void onEventMainThread(ComboClickEvent comboClickEvent) {
        // The position indexes the adapter directly. An item with no web URL ignores the tap,
        // matching the hidden detail strip in MessageAdapter.
        MessageCenterModel model = adapter.getItem(comboClickEvent.getPosition());
        if (!TextUtils.isEmpty(model.getWebUrl())) {
            Intent intent = new Intent(AppContext.getContext(), WebPageActivity.class);
            intent.putExtra(PrefKeys.PRIVATE_CIRCLE_WEB_URL, model.getWebUrl());
            startActivity(intent);
        }
    }

    public void onEventMainThread(GeneralEvent generalEvent) {
        // Only type 2001 closes the host activity; other GeneralEvent types are ignored.
        if (generalEvent.getType() == 2001) {
            getActivity().finish();
        }
    }

    private void loadMessages() {

        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // offline: show the cached messages
            refreshLayout.setRefreshing(true);

            List<MessageCenterModel> tempList = new ArrayList<>();
            for (CenterMsg.RetEntity.MessageEntity entity : MessageCache.getCachedMessages()) {
                tempList.add(new MessageCenterModel(entity));
            }

            // Cached messages go through the same grouping and sorting as a first online page.
            tempList = groupAndSortByDate(tempList);
            adapter.setData(tempList);

            // The spinner is turned on and off within the same call, because the cache is read
            // directly and not in a callback.
            refreshLayout.setRefreshing(false);

            // Marks loading as finished on the monitor, as the online path does after a response.
            loadMoreMonitor.setLoadFinished();
        } else {
            // Builds its own timestamp, which can differ by a second from the one fetched on the
            // next line.
            DebugLog.log("Dozen", " refresh url : " + UrlBuilder.getMessageCenterUrl(UserSettings.getUserId(), UserSettings.getToken(), String.valueOf(System.currentTimeMillis() / 1000)));
            // Milliseconds divided by 1000 give whole seconds; for example, 12,345,678 ms becomes
            // 12,345.
            fetchMessages(System.currentTimeMillis() / 1000);
        }

    }

    private void fetchMessages(long timestamp) {
        // The timestamp is in seconds and is passed into the URL as text.
        refreshLayout.setRefreshing(true);

        String url = UrlBuilder.getMessageCenterUrl(UserSettings.getUserId(), UserSettings.getToken(),
                String.valueOf(timestamp));
        NetService.getWithParams(url, null, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An expired response skips parsing and only stops the spinner in the else branch.
                if (!isErrorCodeExpired(response)) {

                    refreshLayout.setRefreshing(false);

                    CenterMsg centerMsg = null;
                    try {
                        centerMsg = new Gson().fromJson(response, CenterMsg.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // A null, unreadable or incomplete response leaves the list unchanged; the
                    // spinner was already stopped above.
                    if (centerMsg == null || centerMsg.getRet() == null || centerMsg.getRet().getMessage() == null) {
                        return;
                    }
                    List<MessageCenterModel> tempList = new ArrayList<>();
                    for (CenterMsg.RetEntity.MessageEntity entity : centerMsg.getRet().getMessage()) {
                        tempList.add(new MessageCenterModel(entity));
                    }
                    // An empty list means a first page, either at start-up or after onRefresh
                    // cleared the data. Only then is the raw response cached and grouped by day.
                    if (adapter.getData().isEmpty()) {
                        MessageCache.setCachedMessages(centerMsg.getRet().getMessage());
                        adapter.setData(groupAndSortByDate(tempList));
                    } else {
                        // Later pages go onto the end of a copy of the current data without
                        // grouping or sorting. They keep the response's order, and
                        // groupAndSortByDate sets no date label on them.
                        List<MessageCenterModel> merged = new ArrayList<>(adapter.getData());
                        merged.addAll(tempList);
                        adapter.setData(merged);
                    }

                    loadMoreMonitor.setLoadFinished();

                } else {
                    // With an expired code the list stays as it is.
                    refreshLayout.setRefreshing(false);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                refreshLayout.setRefreshing(false);
                // A screen already left shows nothing.
                if (isAdded()) {
                    ToastUtils.show(getActivity(), getString(R.string.fetch_err));
                }
            }
        });
    }

    /**
     * Groups messages by the day string TimeUtils.formatDate makes from each timestamp, gives the
     * first message of each group in input order that string as its date, and then sorts the whole
     * list newest first. The final sort is needed because ArrayMap iterates keys in its own order.
     * Example: timestamps 100 and 300 on one day and 200 on another give the order 300, 200, 100,
     * and the day label sits on whichever of 100 and 300 came first in the input.
     */
    private List<MessageCenterModel> groupAndSortByDate(List<MessageCenterModel> origin) {

        Map<String, List<MessageCenterModel>> dateMap = new ArrayMap<>();
        for (MessageCenterModel model : origin) {
            String formatDate = TimeUtils.formatDate(model.getTimestamp());
            List<MessageCenterModel> list;
            if (dateMap.containsKey(formatDate)) {
                list = dateMap.get(formatDate);
            } else {
                list = new ArrayList<>();
            }
            list.add(model);

            // For a new key this stores the new list; for an existing key it puts the same list
            // back.
            dateMap.put(formatDate, list);
        }

        // the first message of each day carries the date label
        List<MessageCenterModel> result = new ArrayList<>();
        for (String key : dateMap.keySet()) {
            List<MessageCenterModel> sublist = dateMap.get(key);
            if (sublist == null || sublist.isEmpty()) {
                throw new IllegalArgumentException("dateMap is wrong " + key);
            }

            sublist.get(0).setDate(key);
            result.addAll(sublist);
        }

        // Collections.sort is stable, so messages with equal timestamps keep the order in which
        // their day groups were added.
        Collections.sort(result, new Comparator<MessageCenterModel>() {

            @Override
            public int compare(MessageCenterModel lhs, MessageCenterModel rhs) {
                // Returns 1 when lhs is older and 0 when equal, which puts larger timestamps
                // first; 200 sorts before 100.
                if (lhs.getTimestamp() < rhs.getTimestamp()) {
                    return 1;
                } else if (lhs.getTimestamp() == rhs.getTimestamp()) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        return result;

    }

    /**
     * Only errorCode -10001 counts as expired. A body that is not JSON or has no integer errorCode
     * throws inside the try, which is caught, so it reads as not expired and goes on to the Gson
     * parse.
     */
    private boolean isErrorCodeExpired(String content) {
        boolean isExpired = false;
        try {
            JSONObject jsonObject = new JSONObject(content);
            int errorCode = jsonObject.getInt("errorCode");
            if (-10001 == errorCode) {
                isExpired = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExpired;
    }


    @Override
    public void loadMore(int page) {
        Log.i("Dozen", "load more " + page);

        // The last item's timestamp becomes the next request's timestamp; after a first page is
        // sorted newest first, that is the oldest message shown. The page number is only logged.
        long timeStamp = adapter.getItem(adapter.getItemCount() - 1).getTimestamp();

        fetchMessages(timeStamp);
    }

    @Override
    public void onRefresh() {
        // The page counter resets and the data is cleared, and the list told so, before
        // reloading. fetchMessages then sees an empty list and replaces the data instead of
        // appending to the old items.
        loadMoreMonitor.resetCurrentPage(1);
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        loadMessages();
    }
}
