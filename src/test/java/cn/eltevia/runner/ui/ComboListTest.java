/*
 * Checks the combo list on the main tab screen against the test server. It covers the rows and
 * their order, the server paths requested on a first launch and on a later one, behaviour when the
 * server is down, and how participant counts are refreshed. launch and list are shared with
 * ComboDetailTest, which needs a filled, laid-out list.
 */
package cn.eltevia.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.R;
import cn.eltevia.runner.ui.activity.MainTabActivity;
import cn.eltevia.runner.ui.adapter.ComboListAdapter;

import java.net.URL;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ComboListTest {

    @Rule
    public final Backend backend = new Backend();

    static String rowText(RecyclerView list, int position, int id) {
        // Callers must lay the list out first; before that, the view holder lookup returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Launches the list and waits until the fetch has filled it and the participants are in. */
    static ActivityController<MainTabActivity> launch() throws Exception {
        // Ready means three items, a positive participant count on the third, and the loading
        // spinner gone. Participant counts can arrive after the items, so a filled list alone is
        // not enough.
        final ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ComboListAdapter adapter = (ComboListAdapter) list(controller).getAdapter();
                return adapter.getItemCount() == 3 && adapter.getItem(2).getParticipantCount() > 0
                        && controller.get().findViewById(R.id.pb_loading).getVisibility() == View.GONE;
            }
        });
        // Measuring and laying out the list at 480 × 2000 creates the view holders that rowText
        // and clicks need.
        list(controller).measure(0, 0);
        list(controller).layout(0, 0, 480, 2000);
        return controller;
    }

    static RecyclerView list(ActivityController<MainTabActivity> controller) {
        return (RecyclerView) controller.get().findViewById(R.id.recycler_view);
    }

    /** The plan requests the server has had, from the given one on; pictures left out. */
    private List<String> comboRequests(int from) {
        // Picture requests are left out by the /combo/ prefix. Passing the count taken earlier as
        // from leaves only the requests made since then.
        List<String> paths = new ArrayList<>();
        for (String path : backend.server.requests()) {
            if (path.startsWith("/combo/")) {
                paths.add(path);
            }
        }
        return paths.subList(from, paths.size());
    }

    @Test
    public void listsTheServersCombosThenTheStoredOnes() throws Exception {
        ActivityController<MainTabActivity> first = launch();
        RecyclerView list = list(first);
        assertEquals("跑前热身", rowText(list, 0, R.id.tv_title));
        // 2s x 3 x 12 + 30s x 2
        assertEquals("02:12", rowText(list, 0, R.id.tv_duration));
        assertEquals("128人参加", rowText(list, 0, R.id.tv_participant));
        assertEquals("核心力量", rowText(list, 1, R.id.tv_title));
        assertEquals("跑后拉伸", rowText(list, 2, R.id.tv_title));
        // A first launch checks and then fetches the plan and then the combos, and asks for
        // participants last, in exactly this order.
        assertEquals(Arrays.asList("/combo/checkagenda", "/combo/getagenda", "/combo/checkcombo", "/combo/getcombo",
                "/combo/participants"), comboRequests(0));
        first.pause().stop().destroy();

        // nothing changed on the server but another user's training: the stored combos, without
        // fetching them again, and one participant more
        new URL(backend.server.url() + "/combo/complete?uid=u2&code=c_warmup").openStream().close();
        int asked = comboRequests(0).size();
        ActivityController<MainTabActivity> second = launch();
        assertEquals("跑后拉伸", rowText(list(second), 2, R.id.tv_title));
        assertEquals("129人参加", rowText(list(second), 0, R.id.tv_participant));
        // The second launch only checks the plan and the combos and asks for participants; without
        // the two fetches, the rows come from what was stored.
        assertEquals(Arrays.asList("/combo/checkagenda", "/combo/checkcombo", "/combo/participants"), comboRequests(asked));

        // server down: the spinner goes, the list stays
        backend.server.stop();
        second.pause().resume();
        final View spinner = second.get().findViewById(R.id.pb_loading);
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return spinner.getVisibility() == View.GONE;
            }
        });
        assertEquals(3, list(second).getAdapter().getItemCount());
        // A fresh server replaces the stopped one on the rule before the test ends.
        backend.server = Backend.start();
    }

    @Test
    public void aPlanListsItsDaysInDayOrder() throws Exception {
        // Rows follow the plan's day values, so raising the first plan entry's day to 10 moves
        // 跑前热身 from first to second place.
        backend.server.data().getAsJsonArray("agendas").get(0).getAsJsonObject().addProperty("day", 10);
        ActivityController<MainTabActivity> controller = launch();
        final RecyclerView list = list(controller);
        assertEquals("跑后拉伸", rowText(list, 0, R.id.tv_title));
        assertEquals("跑前热身", rowText(list, 1, R.id.tv_title));
        assertEquals("核心力量", rowText(list, 2, R.id.tv_title));

        // back on the list once a combo has no participants: its row shows no count of another
        backend.server.data().getAsJsonArray("combos").get(2).getAsJsonObject().addProperty("participants", 0);
        // Requests counted before the resume let the wait below look only at the refresh it
        // triggers.
        final int asked = comboRequests(0).size();
        controller.pause().resume();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The refresh has landed once a newer participants request exists and the
                // adapter's third item holds a count again.
                return comboRequests(asked).contains("/combo/participants")
                        && ((ComboListAdapter) list.getAdapter()).getItem(2).getParticipantCount() > 0;
            }
        });
        // The list is laid out again so the view holders show the refreshed items before their
        // text is read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The row of the combo with zero participants shows an empty text, while 跑前热身 keeps 128.
        assertEquals("", rowText(list, 0, R.id.tv_participant));
        assertEquals("128人参加", rowText(list, 1, R.id.tv_participant));
    }
}
