/*
 * Tests the phone-binding screen. Each test opens PhoneBinderActivity with or without its back
 * button, types into the phone and code fields of the fragment's view, and taps send-code, bind or
 * skip. Server round trips are awaited by counting PhoneBindEvent deliveries on the app event bus,
 * and the issued code is read from the Backend server. The tests cover a successful bind, a skip
 * to home followed by a DataService sync, input and network checks that stop before any request,
 * and the server's refusals.
 */
package cn.eltevia.runner.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import cn.eltevia.runner.Backend;
import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.data.UserSettings;
import cn.eltevia.runner.event.PhoneBindEvent;
import cn.eltevia.runner.service.DataService;
import cn.eltevia.runner.ui.activity.MainTabActivity;
import cn.eltevia.runner.ui.activity.PhoneBinderActivity;
import cn.eltevia.runner.ui.activity.SettingUserInfoActivity;
import cn.eltevia.runner.util.PrefKeys;
import cn.eltevia.vplayer.VPlayerParams;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhoneBinderTest {

    @Rule
    public final Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and read by view, so each test must call open first.
     */
    private PhoneBinderFragment fragment;

    @Before
    public void signIn() {
        UserSettings.getPreferences().edit().putString(PrefKeys.USER_ID, "u1").putString(PrefKeys.TOKEN, "t1").commit();
    }

    /**
     * showBack is passed as the EXTRA_SHOW_BACK extra. When true the back button shows and skip is
     * hidden; when false the back button is hidden.
     */
    private void open(boolean showBack) {
        PhoneBinderActivity activity = Robolectric.buildActivity(PhoneBinderActivity.class,
                new Intent(app, PhoneBinderActivity.class).putExtra(PhoneBinderFragment.EXTRA_SHOW_BACK, showBack)).setup().get();
        fragment = (PhoneBinderFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Looks views up in the fragment's own view field, not in the activity.
     */
    private View view(int id) {
        return fragment.mPhoneBinderView.findViewById(id);
    }

    private void type(String phone, String code) {
        ((TextView) view(R.id.et_phone)).setText(phone);
        ((TextView) view(R.id.et_code)).setText(code);
    }

    /**
     * Written by onEventMainThread and read by the wait condition; volatile so a count written on
     * one thread is seen on another.
     */
    private volatile int answers;

    /**
     * Event bus handler for PhoneBindEvent; each delivery counts as one server answer.
     */
    public void onEventMainThread(PhoneBindEvent event) {
        answers++;
    }

    /** Taps the button and waits for the server's answer to arrive. */
    private void tapAndWait(int button) throws Exception {
        // The count is taken before the click, so the wait needs one new answer. Registering only
        // around the tap keeps answers from other moments out of the count.
        final int before = answers;
        AppContext.getEventBus().register(this);
        view(button).performClick();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers > before;
            }
        });
        AppContext.getEventBus().unregister(this);
    }

    @Test
    public void aSentCodeBindsThePhone() throws Exception {
        open(false);
        assertEquals(View.GONE, view(R.id.btn_back).getVisibility());
        // The code field may be empty when sending a code.
        type("13800138000", "");
        tapAndWait(R.id.btn_send_code);
        // After a code is sent the send button stays disabled; the refusal test shows a failed
        // bind enables it again.
        assertFalse(view(R.id.btn_send_code).isEnabled());

        // codeFor returns the code the test server issued for that number.
        type("13800138000", backend.server.codeFor("13800138000"));
        tapAndWait(R.id.btn_bind);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        // Consuming this start leaves only the skip's start for the check below.
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // skip: a completed profile goes home and syncs the user's info
        UserSettings.getPreferences().edit().putBoolean(PrefKeys.USER_INFO_COMPLETED, true).commit();
        // With USER_INFO_COMPLETED true, skip goes home, finishes the screen and starts
        // DataService.
        view(R.id.btn_skip).performClick();
        assertEquals(MainTabActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fragment.getActivity().isFinishing());
        Intent sync = shadowOf(app).getNextStartedService();
        assertEquals(DataService.class.getName(), sync.getComponent().getClassName());
        // The service intent is run by hand. The wait lasts until the sync's answer has written
        // the phone number to preferences, and then the nickname and gender from the same answer
        // are checked.
        Robolectric.buildIntentService(DataService.class, sync).handleIntent();
        Backend.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13800138000".equals(UserSettings.getPreferences().getString(PrefKeys.PHONE, null));
            }
        });
        assertEquals("跑者小明", UserSettings.getPreferences().getString(PrefKeys.NICKNAME, null));
        assertEquals(1, VPlayerParams.getGender());
    }

    @Test
    public void badInputStopsBeforeTheServer() {
        open(true);
        assertEquals(View.VISIBLE, view(R.id.btn_back).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_skip).getVisibility());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, both buttons stop at a toast before sending any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        type("13800138000", "123456");
        view(R.id.btn_send_code).performClick();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        view(R.id.btn_bind).performClick();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(network);

        // Each row holds a phone, a code and the toast that bind must show. The rows are an empty
        // phone, a ten-digit phone, an empty code and a five-digit code, so each row fails exactly
        // one check.
        String[][] cases = {
                {"", "123456", "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a"},
                {"1380013800", "123456", "\u624b\u673a\u53f7\u7801\u6709\u8bef"},
                {"13800138000", "", "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a"},
                {"13800138000", "12345", "\u8bf7\u8f93\u51656\u4f4d\u9a8c\u8bc1\u7801"}};
        for (String[] c : cases) {
            type(c[0], c[1]);
            view(R.id.btn_bind).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Send code with an empty phone shows the same toast as the empty-phone row.
        type("", "");
        view(R.id.btn_send_code).performClick();
        assertEquals(cases[0][2], ShadowToast.getTextOfLatestToast());
        // No progress dialog is left open, and the server received no request during the whole
        // test.
        assertFalse(fragment.progressDialog.isShowing());
        assertEquals(0, backend.server.requests().size());
    }

    @Test
    public void refusalsAndAnUnfinishedProfile() throws Exception {
        open(false);
        type("13800138000", "");
        // Two sends in a row: the server refuses the second, and its toast is checked.
        tapAndWait(R.id.btn_send_code);
        tapAndWait(R.id.btn_send_code);
        assertEquals("操作过于频繁，请稍后再试", ShadowToast.getTextOfLatestToast());

        String code = backend.server.codeFor("13800138000");
        // The wrong code is six digits other than the issued one: "000000", or "111111" when the
        // issued code is "000000".
        type("13800138000", code.equals("000000") ? "111111" : "000000");
        tapAndWait(R.id.btn_bind);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused bind enables the send button again and starts no activity.
        assertTrue(view(R.id.btn_send_code).isEnabled());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without USER_INFO_COMPLETED, skip opens SettingUserInfoActivity and starts no sync
        // service.
        view(R.id.btn_skip).performClick();
        assertEquals(SettingUserInfoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
