/*
 * Decides on the IntentService worker thread whether a badge or reward popup may appear now, based
 * on the top activity of the most recent task. startPopCheck sends the Parcelable to this service
 * under "extra_parcelble". onHandleIntent shows a badge through ShowBadgeTask only when none of
 * the listed activities is on top, and otherwise drops it. A reward that is blocked in the same
 * way is kept in the static pendingReward. showPendingReward later opens that reward through
 * PopActivity once none of those activities is on top, then clears it.
 */
package cn.eltevia.runner.service;

import android.app.ActivityManager;
import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.task.TaskExecutor;
import cn.eltevia.runner.model.XMBadge;
import cn.eltevia.runner.model.XMReward;
import cn.eltevia.runner.ui.activity.CountdownActivity;
import cn.eltevia.runner.ui.activity.PopActivity;
import cn.eltevia.runner.ui.activity.RecordActivity;
import cn.eltevia.runner.ui.activity.RunnerModeActivity;
import cn.eltevia.runner.ui.activity.SettingUserInfoActivity;
import cn.eltevia.vplayer.ui.activity.VPlayerActivity;

public class PopCheckService extends IntentService {

    public PopCheckService() {
        super("PopCheckService");
    }

    public static final String ACTION_POP_BADGE = "action_pop_badge";
    public static final String ACTION_POP_REWARD = "action_pop_reward";

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ACTION_POP_BADGE.equals(intent.getAction())) {
            XMBadge badge = intent.getParcelableExtra("extra_parcelble");
            // A missing extra is treated as a caller error and throws, which ends handling of this
            // intent.
            if (badge == null) {
                throw new IllegalArgumentException("badge entity is null");
            }
            if (!isPopActivityOnTop()) {
                TaskExecutor.execute(new ShowBadgeTask(this, badge));
            }
        } else if (ACTION_POP_REWARD.equals(intent.getAction())) {
            XMReward reward = intent.getParcelableExtra("extra_parcelble");
            if (reward == null) {
                throw new IllegalArgumentException("reward is null");
            }
            if (!isPopActivityOnTop()) {
                TaskExecutor.execute(new ShowRewardTask(this, reward));
                // Showing a reward also discards any older pending one, so at most one reward is
                // ever held.
                pendingReward = null;
            } else {
                // A newer blocked reward replaces any reward that was already pending.
                pendingReward = reward;
            }
        }
    }

    /**
     * This field is static so that it outlives individual intents and service instances and can be
     * read by the static showPendingReward.
     */
    private static XMReward pendingReward;

    /**
     * Popups are held back while any of these activities is on top. Matching uses the exact fully
     * qualified class name.
     */
    private static String[] popActivityNames = new String[]{VPlayerActivity.class.getName(), RecordActivity.class.getName(), SettingUserInfoActivity.class.getName(), RunnerModeActivity.class.getName(), CountdownActivity.class.getName()};


    public static void startPopCheck(String action, Parcelable parcelable) {
        Intent intent = new Intent(action);
        intent.setClass(AppContext.getContext(), PopCheckService.class);
        intent.putExtra("extra_parcelble", parcelable);
        AppContext.getContext().startService(intent);
    }

    public static void showPendingReward() {
        if (pendingReward != null && !isPopActivityOnTop()) {
            PopActivity.startPopParcelActivity(pendingReward);
            pendingReward = null;
        }
    }

    private static boolean isPopActivityOnTop() {
        boolean res = false;
        String topName = getTopActivityClassName();
        for (String popName : popActivityNames) {
            if (popName.equals(topName)) {
                res = true;
                break;
            }
        }
        return res;
    }

    private static String getTopActivityClassName() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top activity of the single most recent running task is examined.
        ActivityManager.RunningTaskInfo task = am.getRunningTasks(1).get(0);
        ComponentName cn = task.topActivity;
        return cn.getClassName();
    }
}
