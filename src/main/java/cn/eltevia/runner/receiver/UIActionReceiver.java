/*
 * Relays run-tracking updates through an ordered broadcast and reposts them as events on the app
 * event bus. Static senders pack values into a Bundle stored under EXTRA_BUNDLE and dispatch it
 * through sendAction, addressed to this receiver class and limited to the package from
 * PackageHelper. onReceive picks the branch by action, unpacks the bundle and posts the matching
 * event. Auto-pause and auto-resume also send a TTS action, and the stop callback posts a
 * StopEvent and then hands a StopCallbackTask to TaskExecutor. Senders and onReceive must use the
 * same bundle keys.
 */
package cn.eltevia.runner.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.eltevia.runner.event.ActivityUpdateEvent;
import cn.eltevia.runner.event.LocationChangedEvent;
import cn.eltevia.runner.event.RunStateEvent;
import cn.eltevia.runner.event.StopEvent;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.common.task.TaskExecutor;
import cn.eltevia.runner.common.navigation.PackageHelper;
import cn.eltevia.runner.logic.tts.TtsHelper;

public class UIActionReceiver extends BroadcastReceiver {

    public static final String ACTION_ACTIVITY_UPDATE = "cn.eltevia.action.ACTIVITY_UPDATE";
    public static final String ACTION_LOCATION_CHANGED = "cn.eltevia.action.LOCATION_CHANGED";
    public static final String ACTION_AUTO_PAUSE = "cn.eltevia.action.AUTO_PAUSE";
    public static final String ACTION_AUTO_RESUME = "cn.eltevia.action.AUTO_RESUME";
    public static final String ACTION_CALLBACK_STOP = "cn.eltevia.action.CALLBACK_STOP";

    private static final String EXTRA_BUNDLE = "extra_bundle";

    public UIActionReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            DebugLog.i("Dozen"," uiaciton : " + intent);
            // Every handled action except AUTO_RESUME reads from this bundle. AUTO_RESUME is sent
            // with a null bundle, so its branch must not touch intentBundle.
            Bundle intentBundle = intent.getBundleExtra(EXTRA_BUNDLE);
            if (ACTION_ACTIVITY_UPDATE.equals(intent.getAction())) {
                double distance = intentBundle.getDouble("distance");
                // The duration travels as a double and is cast to int for the event, truncating
                // it; for example, 125.9 becomes 125.
                double cost = intentBundle.getDouble("duration");
                double velocity = intentBundle.getDouble("velocity");
                double calorie = intentBundle.getDouble("calorie");

                AppContext.getEventBus().post(new ActivityUpdateEvent(distance, (int)cost, velocity, calorie));
            } else if (ACTION_LOCATION_CHANGED.equals(intent.getAction())) {
                double lat = intentBundle.getDouble("lat");
                double lng = intentBundle.getDouble("lng");
                AppContext.getEventBus().post(new LocationChangedEvent(lat, lng));
            } else if (ACTION_AUTO_PAUSE.equals(intent.getAction())) {
                double cost = intentBundle.getDouble("duration");
                // The state codes 2 and 3 are what distinguish the auto-pause event from the
                // auto-resume event posted here.
                AppContext.getEventBus().post(new RunStateEvent(2, (int)cost));
                TtsHelper.sendAction("cn.eltevia.runner.TTS_RUN_PAUSE_ACTION");
            } else if (ACTION_AUTO_RESUME.equals(intent.getAction())) {
                AppContext.getEventBus().post(new RunStateEvent(3));
                TtsHelper.sendAction("cn.eltevia.runner.TTS_RUN_RESUME_ACTION");
            } else if (ACTION_CALLBACK_STOP.equals(intent.getAction())) {
                // The value stored under "starttime" becomes approachRun. It is passed to the
                // StopEvent, with StopEvent.DEFAULT_TYPE, and also to the StopCallbackTask queued
                // next.
                double approachRun = intentBundle.getDouble("starttime");
                DebugLog.d("Dozen"," onStopEvent : " + approachRun);
                AppContext.getEventBus().post(new StopEvent(approachRun,StopEvent.DEFAULT_TYPE));
                TaskExecutor.execute(new StopCallbackTask(this,approachRun));
            }
        }
    }

    /**
     * The explicit component plus setPackage confine delivery to this app's receiver. A null
     * bundle just omits the extra. With no permission argument, sendOrderedBroadcast delivers to
     * matching receivers one at a time.
     */
    private static void sendAction(String action, Bundle bundle) {
        Intent intent = new Intent(AppContext.getContext(), UIActionReceiver.class);
        intent.setAction(action);
        if (bundle != null) {
            intent.putExtra(EXTRA_BUNDLE, bundle);
        }
        intent.setPackage(PackageHelper.getPackageName());
        AppContext.getContext().sendOrderedBroadcast(intent, null);
    }

    public static void sendLocationChanged(double lat, double lng) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);

        sendAction(ACTION_LOCATION_CHANGED,bundle);
    }

    /**
     * Velocity is the last parameter here. onReceive places it third in ActivityUpdateEvent, after
     * distance and the truncated duration.
     */
    public static void sendActivityUpdate(double distance, double duration, double pace, double calorie, double velocity) {
        Bundle bundle = new Bundle();
        bundle.putDouble("distance", distance);
        bundle.putDouble("duration", duration);
        bundle.putDouble("pace", pace);
        bundle.putDouble("calorie", calorie);
        bundle.putDouble("velocity", velocity);

        sendAction(ACTION_ACTIVITY_UPDATE,bundle);
    }

    public static void sendAutoPause(double cost) {
        Bundle bundle = new Bundle();
        bundle.putDouble("duration", cost);

        sendAction(ACTION_AUTO_PAUSE,bundle);
    }
    public static void sendCallbackStop(double approachRun) {
        Bundle bundle = new Bundle();
        bundle.putDouble("starttime", approachRun);

        sendAction(ACTION_CALLBACK_STOP,bundle);
    }


    public static void sendAutoResume() {
        sendAction(ACTION_AUTO_RESUME,null);
    }
}
