/*
 * Drives the push receiver directly, with intents shaped like the push service's broadcasts: a
 * type extra plus a serializable message. A pass-through message is expected to post notification
 * 1002, which opens the message center, and to record the message's topic or alias on the
 * receiver. Register results are expected to send one registration for the stored user id to the
 * test server. Command results are expected to update the receiver's alias and topic.
 */
package cn.eltevia.runner.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.ui.activity.MessageCenterActivity;
import cn.eltevia.runner.util.PrefKeys;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RunnerMessageReceiverTest {

    /**
     * The rule supplies the test server, through backend.server, and the waitFor polling helper.
     */
    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    private final RunnerMessageReceiver receiver = new RunnerMessageReceiver();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Delivers a push as the push service's broadcast does. */
    private void push(String type, Serializable message) {
        // onReceive is called on the test thread, but later checks poll or sleep because part of
        // the handling finishes asynchronously.
        receiver.onReceive(app, new Intent().putExtra(PushMessageReceiver.EXTRA_TYPE, type)
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
    }

    @Test
    public void aPassThroughAlertBecomesANotification() throws Exception {
        push(PushMessageReceiver.TYPE_PASS_THROUGH, new MiPushMessage("{\"alert\":\"新的训练已上线\"}", "news", null, null));
        // The notification is posted after onReceive returns, so the test polls for it instead of
        // asserting at once.
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(notifications).getNotification(1002) != null;
            }
        });
        Notification notification = shadowOf(notifications).getNotification(1002);
        assertEquals("新的训练已上线", shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());
        // The second constructor argument of the pushed message ends up as the receiver's topic;
        // the third, in the next push, ends up as its alias.
        assertEquals("news", receiver.mTopic);

        // malformed JSON is only logged
        push(PushMessageReceiver.TYPE_PASS_THROUGH, new MiPushMessage("{alert", null, "a1", null));
        // The sleep gives any background handling of the bad content time to finish before the
        // count shows that no second notification appeared.
        Thread.sleep(200);
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("a1", receiver.mAlias);
    }

    @Test
    public void registerAndCommandResults() throws Exception {
        // commit writes synchronously, so the user id is stored before the register result that
        // needs it arrives.
        UserSettings.getPreferences().edit().putString(PrefKeys.USER_ID, "u1").commit();
        // The first register result carries result code 1 and the second carries 0. The request
        // list asserted below holds a single /push/register, so only the successful result
        // registers.
        push(PushMessageReceiver.TYPE_REGISTER_RESULT, new MiPushCommandMessage("register", Arrays.asList("reg-1"), 1));
        push(PushMessageReceiver.TYPE_REGISTER_RESULT, new MiPushCommandMessage("register", Arrays.asList("reg-1"), 0));
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.server.registrations().containsKey("u1");
            }
        });
        assertEquals(Collections.singletonList("/push/register"), backend.server.requests());

        // The sequence is: a successful set-alias, a successful topic subscription, a failed
        // set-alias with code 1 that must change nothing, then a successful set-alias with no
        // arguments. The last one leaves the alias null, while the topic stays news.
        push(PushMessageReceiver.TYPE_COMMAND_RESULT, new MiPushCommandMessage("set-alias", Arrays.asList("runner"), 0));
        push(PushMessageReceiver.TYPE_COMMAND_RESULT, new MiPushCommandMessage("subscribe-topic", Arrays.asList("news"), 0));
        push(PushMessageReceiver.TYPE_COMMAND_RESULT, new MiPushCommandMessage("set-alias", Arrays.asList("other"), 1));
        push(PushMessageReceiver.TYPE_COMMAND_RESULT, new MiPushCommandMessage("set-alias", null, 0));
        assertNull(receiver.mAlias);
        assertEquals("news", receiver.mTopic);
    }
}
