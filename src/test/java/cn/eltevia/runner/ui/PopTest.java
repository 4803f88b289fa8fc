/*
 * Drives the badge and reward pop screen under Robolectric. Each test fakes which activity is on
 * top of the task and hands a badge or reward parcel to PopCheckService. It then runs the service
 * intent that was queued, waits for the PopActivity launch and builds the activity from that
 * intent. The tests check that a reward raised while RecordActivity is in front is held until
 * showPendingReward is called with another screen in front. They check that opening the envelope
 * delivers one RewardRevealEvent to this test, registered on the app event bus, and that each
 * share button sends its own intent.
 */
package cn.eltevia.runner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.RewardRevealEvent;
import cn.eltevia.runner.model.XMBadge;
import cn.eltevia.runner.model.XMReward;
import cn.eltevia.runner.service.PopCheckService;
import cn.eltevia.runner.ui.activity.MainTabActivity;
import cn.eltevia.runner.ui.activity.PopActivity;
import cn.eltevia.runner.ui.activity.RecordActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopTest {

    /**
     * The Robolectric application: its shadow records started activities and services, and its
     * ActivityManager is rewritten by topActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every RewardRevealEvent delivered while this test is registered on the app event
     * bus; the reward test expects exactly one.
     */
    public final List<RewardRevealEvent> reveals = new ArrayList<>();

    /**
     * Handler the event bus calls with RewardRevealEvent once this object is registered.
     */
    public void onEvent(RewardRevealEvent event) {
        reveals.add(event);
    }

    /**
     * Makes the shadow ActivityManager report a single running task whose top activity is the
     * given class, so code that reads the running tasks sees that screen in front. Each call
     * replaces the previous list.
     */
    private void topActivity(Class<? extends Activity> top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, top);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Runs what PopCheckService.startPopCheck asked for. */
    private void popCheck(String action, android.os.Parcelable parcel) {
        // startPopCheck only queues a service start, and the shadow records the intent instead of
        // running it. The next two lines fetch that intent and handle it synchronously on the test
        // thread.
        PopCheckService.startPopCheck(action, parcel);
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(PopCheckService.class, intent).handleIntent();
    }

    /** The pop screen the app started, waiting for the background task that starts it. */
    private Intent nextPop() throws Exception {
        // A one-element array lets the anonymous Callable hand the intent back out, since captured
        // locals must be effectively final.
        final Intent[] started = new Intent[1];
        // Each run of the condition consumes the next recorded start, so the intent it stops on is
        // the first activity started after the call.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // Fails if that first start was anything other than PopActivity.
        assertEquals(PopActivity.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /**
     * Reads a view by id as a String; it throws ClassCastException if the id is not a TextView and
     * NullPointerException if no view has that id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void badgePopShowsTheBadge() throws Exception {
        // With MainTabActivity in front the badge pop is started at once.
        topActivity(MainTabActivity.class);
        popCheck(PopCheckService.ACTION_POP_BADGE, new XMBadge(7, "十公里", "http://127.0.0.1:1/b.png", "跑完十公里", "长跑组"));
        Activity pop = Robolectric.buildActivity(PopActivity.class, nextPop()).setup().get();
        assertEquals("十公里", text(pop, R.id.runner_name));
        // The group text is the badge's last argument with a prefix added, so "长跑组" is shown as
        // "来自长跑组".
        assertEquals("来自长跑组", text(pop, R.id.group_name));
        assertEquals("跑完十公里", text(pop, R.id.badge_description));

        // the pop's view made again on the same fragment, as on a return from the back stack
        FragmentManager fragments = ((PopActivity) pop).getSupportFragmentManager();
        // The card is the first fragment the pop's manager holds. Detach and attach with commitNow
        // tear down and rebuild its view synchronously, so the next assertion checks that the
        // texts are bound again and not left over from the first view.
        Fragment card = fragments.getFragments().get(0);
        fragments.beginTransaction().detach(card).commitNow();
        fragments.beginTransaction().attach(card).commitNow();
        assertEquals("十公里", text(pop, R.id.runner_name));

        // The close button must finish the activity.
        pop.findViewById(R.id.closed_btn).performClick();
        assertTrue(pop.isFinishing());
    }

    @Test
    public void aBlockedBadgeIsDroppedAndMissingParcelsFail() throws Exception {
        topActivity(RecordActivity.class);
        popCheck(PopCheckService.ACTION_POP_BADGE, new XMBadge(1, "a", "b", "c", "d"));
        topActivity(MainTabActivity.class);
        // This is called with MainTabActivity in front, so a held badge would be started here. The
        // sleep and the main looper idle give any background launch time to land, and asserting
        // that none did shows the badge was dropped, not held.
        PopCheckService.showPendingReward();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // A null parcel for either action must throw IllegalArgumentException out of startPopCheck
        // or the service's handling. fail(action) names the action that did not throw.
        for (String action : new String[]{PopCheckService.ACTION_POP_BADGE, PopCheckService.ACTION_POP_REWARD}) {
            try {
                popCheck(action, null);
                fail(action);
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void aBlockedRewardWaitsThenRevealsOnTap() throws Exception {
        topActivity(RecordActivity.class);
        popCheck(PopCheckService.ACTION_POP_REWARD, new XMReward("小明", "跑鞋", "http://127.0.0.1:1/r.png"));
        // With RecordActivity still in front, showPendingReward must start nothing yet.
        PopCheckService.showPendingReward();
        assertNull(shadowOf(app).getNextStartedActivity());

        topActivity(MainTabActivity.class);
        // Now with MainTabActivity in front, the same call starts the held reward's pop.
        PopCheckService.showPendingReward();
        Activity pop = Robolectric.buildActivity(PopActivity.class, nextPop()).setup().get();
        assertEquals("小明", text(pop, R.id.tv_money_name));
        assertEquals("获得跑鞋", text(pop, R.id.tv_business));
        // The bottom card stays hidden until the envelope has been opened.
        assertEquals(View.GONE, pop.findViewById(R.id.bottom_card).getVisibility());

        // Registered only around the tap, so reveals counts just this opening. The finally block
        // unregisters even when an assertion fails, so the bus does not keep this test instance.
        AppContext.getEventBus().register(this);
        try {
            pop.findViewById(R.id.iv_getreward).performClick();
            // the host draws the envelope's opening to its end
            Animation opening = pop.findViewById(R.id.iv_part2).getAnimation();
            Transformation t = new Transformation();
            opening.getTransformation(0, t);
            opening.getTransformation(opening.getDuration() + 1, t);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, reveals.size());
            assertEquals(View.VISIBLE, pop.findViewById(R.id.bottom_card).getVisibility());
        } finally {
            AppContext.getEventBus().unregister(this);
        }
        // the next reward is not held any more
        PopCheckService.showPendingReward();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachShareButtonSendsToItsPlatform() throws Exception {
        // Starts the badge pop directly, bypassing the service and the top-activity check.
        PopActivity.startPopBadgeActivity(new XMBadge(7, "十公里", "http://127.0.0.1:1/b.png", "跑完十公里", "长跑组"));
        Activity pop = Robolectric.buildActivity(PopActivity.class, nextPop()).setup().get();
        // buttons and targets are parallel arrays: index i pairs a button with the component or
        // package its share intent must name.
        int[] buttons = {R.id.btn_share_to_wx, R.id.btn_share_to_friends, R.id.btn_share_to_qq, R.id.btn_share_to_sina};
        String[] targets = {"com.tencent.mm/com.tencent.mm.ui.tools.ShareImgUI",
                "com.tencent.mm/com.tencent.mm.ui.tools.ShareToTimeLineUI", "com.tencent.mobileqq", "com.sina.weibo"};
        for (int i = 0; i < buttons.length; i++) {
            pop.findViewById(buttons[i]).performClick();
            // Shares are started from the pop activity, so its own shadow records them.
            Intent share = shadowOf(pop).getNextStartedActivity();
            assertNotNull(share);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("跑完十公里", share.getStringExtra(Intent.EXTRA_TEXT));
            // The first two targets are full components, flattened as package/class. The other two
            // only set a package, so the comparison falls back to getPackage.
            String target = share.getComponent() != null ? share.getComponent().flattenToString() : share.getPackage();
            assertEquals(targets[i], target);
        }
    }
}
