/*
 * A manual run that checks no data: it waits for loading to end and prints what the main tab
 * shows. It writes the server address into the user settings and passes the derived base url to
 * the player library before it builds the activity. The first request therefore already goes to
 * that server.
 */
package cn.eltevia.runner;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.model.RComboModel;
import cn.eltevia.runner.ui.activity.MainTabActivity;
import cn.eltevia.runner.ui.adapter.RecyclerAdapter;
import cn.eltevia.runner.util.DurationFormatter;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.runner.util.UrlBuilder;
import cn.eltevia.vplayer.domain.VUrlUtils;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example (README): launches the launcher screen against a running back end, given by
 * -Dserver (http://localhost:8080 by default), and prints the combos it lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void listCombos() throws Exception {
        UserSettings.getPreferences().edit()
                .putString(PrefKeys.SERVER_URL, System.getProperty("server", "http://localhost:8080")).commit();
        // Has to follow the preference write, since the base url is built from the stored server
        // address.
        VUrlUtils.setBaseUrl(UrlBuilder.getBaseUrl());

        final ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        // Waits until the loading spinner is hidden. If that does not happen in time, the test
        // fails with "timed out" before it reads the list.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return controller.get().findViewById(R.id.pb_loading).getVisibility() == View.GONE;
            }
        });
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycler_view);
        @SuppressWarnings("unchecked")
        RecyclerAdapter<RComboModel> adapter = (RecyclerAdapter<RComboModel>) list.getAdapter();
        System.out.println("MainTabActivity lists " + adapter.getItemCount() + " combos:");
        for (RComboModel combo : adapter.getData()) {
            System.out.println("  " + combo.getCombo().getName() + "  " + DurationFormatter.format(combo.getCombo().getDuration()));
        }
    }
}
