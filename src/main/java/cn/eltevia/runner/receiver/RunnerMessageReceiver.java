/*
 * Receives push-service callbacks and keeps the latest message content, topic or alias,
 * registration id and accepted-time window in instance fields. Pass-through messages are also
 * handed to a PassThroughTask on TaskExecutor, together with this receiver. Notification arrivals
 * and clicks only update the fields. Command results change a field only when the result code is
 * 0, and a successful registration seen in onReceiveRegisterResult also sends the current user id
 * to PushRegistry. showNotification parses a JSON payload into a PushMessageEntity and shows its
 * alert text in a notification that opens MessageCenterActivity.
 */
package cn.eltevia.runner.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.log.DebugLog;
import cn.eltevia.runner.common.task.TaskExecutor;
import cn.eltevia.runner.util.JsonUtils;
import cn.eltevia.runner.util.NotificationHelper;
import cn.eltevia.runner.util.PushRegistry;
import cn.eltevia.runner.model.PushMessageEntity;
import cn.eltevia.runner.ui.activity.MessageCenterActivity;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class RunnerMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mStartTime;
    private String mEndTime;
    public String mAlias;
    public String mTopic;
    public String mMessage;
    private String mCommand;
    private String mReason;
    private long mResultCode = -1L;

    public RunnerMessageReceiver() {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        DebugLog.d("Dozen", "onReceivePassThroughMessage : " + message);
        mMessage = message.getContent();
        // The topic takes precedence, so the alias is recorded only when the topic is null or
        // empty. A field whose source value is empty keeps its earlier value.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        // The receiver itself and the raw message go to the task, so the task sees the fields set
        // just above.
        TaskExecutor.execute(new PassThroughTask(this, message));
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        DebugLog.i("Dozen", "onNotificationMessageArrived : " + message.getDescription());
        mMessage = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null or short argument list yields null for each missing slot. For example, a
        // one-element list gives cmdArg1 = that element and cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Each branch changes state only when the result code is 0, so failed commands and
        // unrecognised command names leave every field unchanged. The accept-time branch stores
        // both arguments, as start time and end time.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        }

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Unlike the register branch of onCommandResult, a successful registration here also
        // reports the user id from UserSettings to PushRegistry.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                PushRegistry.sendRegistration(UserSettings.getUserId());
            }
        }
    }

    /**
     * Any exception raised while parsing or showing is caught and logged with the raw payload.
     * This includes the null dereference if JsonUtils yields no entity. A malformed payload
     * therefore produces no notification rather than a crash.
     */
    final void showNotification(final String payload){
        try{
            PushMessageEntity entity = JsonUtils.fromJson(payload,PushMessageEntity.class);

            Intent intent = new Intent(AppContext.getContext(),MessageCenterActivity.class);
            // 1002 is passed to NotificationHelper.show along with the alert text and the intent
            // that opens MessageCenterActivity.
            NotificationHelper.show(entity.getAlert(),1002,intent);
        }catch (Exception e){
            e.printStackTrace();
            DebugLog.d("Dozen","notification err : " + payload);
        }
    }
}
