/*
 * Exercises the message center list against the local server supplied by the Backend rule. A
 * signed-in user opens MessageCenterActivity, and its first fragment loads a page of messages
 * grouped by day. Scrolling past the end loads the older page, and pull to refresh reloads the
 * first one. The second test covers the cache used with the network off, a token the server
 * refuses, a non-JSON body, a screen destroyed before its request fails, and a stopped server.
 * Each load is awaited by polling the fragment's refreshing flag and its adapter item count.
 */
package cn.eltevia.runner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.data.MessageCache;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.model.CenterMsg;
import cn.eltevia.runner.model.MessageCenterModel;
import cn.eltevia.runner.ui.activity.MessageCenterActivity;
import cn.eltevia.runner.ui.activity.WebPageActivity;
import cn.eltevia.runner.util.PrefKeys;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * JUnit rule whose server field gives the tests the server's url and the list of requests it
     * has received.
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void signIn() {
        // Every test starts with a user id and token stored; the stale-token case later overwrites
        // the token.
        UserSettings.getPreferences().edit().putString(PrefKeys.USER_ID, "u1").putString(PrefKeys.TOKEN, "t1").commit();
    }

    /**
     * Builds and sets up a new activity on each call and returns the first fragment it holds. The
     * tests then reach into that fragment's package-visible fields directly.
     */
    private static MessageCenterFragment open() {
        Activity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        return (MessageCenterFragment) ((MessageCenterActivity) activity).getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * A load counts as finished only when refreshing has stopped and the adapter holds exactly
     * count items. A half-filled list, or a finished load with another size, keeps the wait going.
     */
    private static void waitForLoad(final MessageCenterFragment fragment, final int count) throws Exception {
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !fragment.refreshLayout.isRefreshing() && fragment.adapter.getItemCount() == count;
            }
        });
    }

    /**
     * Joins titles with spaces and adds "@" plus the date only for models that carry one. So "A@d
     * B" means A has date d and B has none.
     */
    private static String titles(List<MessageCenterModel> models) {
        StringBuilder sb = new StringBuilder();
        for (MessageCenterModel model : models) {
            sb.append(model.getTitle()).append(model.getDate() == null ? "" : "@" + model.getDate()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void pagesOfMessagesGroupedByDay() throws Exception {
        MessageCenterFragment fragment = open();
        waitForLoad(fragment, 5);
        assertEquals("新训练上线@2026-12-16 本周跑量榜 坚持就是胜利 夜跑提醒@2026-12-15 冬季跑步指南",
                titles(fragment.adapter.getData()));
        assertEquals(0, fragment.adapter.getItemViewType(1));
        assertEquals(1, fragment.adapter.getItemViewType(2));

        // scrolled to the bottom: the older page, cursor the last timestamp
        fragment.mRecyclerView.measure(0, 0);
        fragment.mRecyclerView.layout(0, 0, 480, 4000);
        fragment.loadMoreMonitor.onScrolled(fragment.mRecyclerView, 0, 10);
        waitForLoad(fragment, 8);
        assertEquals("勋章已送达 欢迎加入 注册成功", titles(fragment.adapter.getData().subList(5, 8)));
        // At least the first page and the older page reached the server.
        assertTrue(backend.server.requests().size() >= 2);

        // pull to refresh, then a scroll before the first page is in again: no row is bound that
        // the emptied list no longer has
        fragment.mRecyclerView.layout(0, 0, 480, 300);
        fragment.onRefresh();
        fragment.mRecyclerView.scrollBy(0, 300);
        waitForLoad(fragment, 5);

        // a message with a url opens its page; one without opens nothing
        fragment.mRecyclerView.measure(0, 0);
        fragment.mRecyclerView.layout(0, 0, 480, 4000);
        fragment.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The page address is the server's url plus the message's path, passed under the
        // PRIVATE_CIRCLE_WEB_URL key.
        assertEquals(backend.server.url() + "/web/stretch", page.getStringExtra(PrefKeys.PRIVATE_CIRCLE_WEB_URL));
        fragment.mRecyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertNull(shadowOf(fragment.getActivity()).getNextStartedActivity());

        // the title's back button closes the screen
        ((ViewGroup) fragment.titleHeader).getChildAt(0).performClick();
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void offlineExpiredAndFailedLoads() throws Exception {
        // The first online load fills the cache that the offline screen reads.
        waitForLoad(open(), 5);

        // offline: the cached messages, grouped the same way
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is how the shadow reports no connection. The original info was
        // kept just above so it can be restored afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        MessageCenterFragment offline = open();
        // Offline, the five items come straight from the cache with no wait.
        assertEquals(5, offline.adapter.getItemCount());
        assertEquals("2026-12-16", offline.adapter.getData().get(0).getDate());
        // cached messages that share their times sort newest first all the same
        List<CenterMsg.RetEntity.MessageEntity> sameTimes = new ArrayList<>();
        // Timestamps alternate between two values: even i gets the base value and odd i one second
        // more. m1, the first-listed message with the later time, must therefore be shown first.
        for (int i = 0; i < 32; i++) {
            sameTimes.add(new Gson().fromJson("{\"title\":\"m" + i + "\",\"timestamp\":" + (1766000000 + i % 2) + "}",
                    CenterMsg.RetEntity.MessageEntity.class));
        }
        MessageCache.setCachedMessages(sameTimes);
        assertEquals("m1", open().adapter.getData().get(0).getTitle());
        shadowOf(cm).setActiveNetworkInfo(network);

        // a token that isn't the user's: the page is dropped
        UserSettings.getPreferences().edit().putString(PrefKeys.TOKEN, "stale").commit();
        // The request count taken before opening, so the wait ends only once this screen's own
        // request was answered and refreshing has stopped.
        final int asked = backend.server.requests().size();
        final MessageCenterFragment expired = open();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server.requests().size() > asked && !expired.refreshLayout.isRefreshing();
            }
        });
        // The refused page leaves the list empty.
        assertEquals(0, expired.adapter.getItemCount());

        // a body that isn't JSON: the list stays as it is
        HttpServer html = Backend.answering("<html></html>");
        waitForLoad(open(), 0);
        html.stop(0);

        // the screen left before its request fails: a server that takes it and then goes away
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        // pointAt sends the app's requests to this silent port.
        Backend.pointAt("http://127.0.0.1:" + silent.getLocalPort());
        ActivityController<MessageCenterActivity> left = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        MessageCenterFragment leftList = (MessageCenterFragment) left.get().getSupportFragmentManager().getFragments().get(0);
        left.pause().stop().destroy();
        silent.close();
        // The destroyed screen's fragment must still end with refreshing off and an empty list.
        waitForLoad(leftList, 0);

        // With the rule's server stopped, the load fails and the fragment shows the failure toast.
        backend.server.stop();
        final MessageCenterFragment failed = open();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !failed.refreshLayout.isRefreshing();
            }
        });
        assertEquals("获取消息失败", ShadowToast.getTextOfLatestToast());
    }
}
