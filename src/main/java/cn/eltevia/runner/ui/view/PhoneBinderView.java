/*
 * Holds the phone binding form's views, found once inflation finishes, and turns each button tap
 * into a GeneralEvent on the app bus rather than acting itself. The listener of those events reads
 * the trimmed phone and code back. It reports a send result through sendVerifyCodeSuccess, which
 * either runs a 60 second countdown on the send button or restores the button.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.event.GeneralEvent;

/**
 * The phone binding form. Its buttons post GeneralEvent 13003 (send a code), 13002 (bind), 2001
 * (back) and 13001 (skip); once a code is sent, sending again waits out a countdown.
 */
public class PhoneBinderView extends LinearLayout implements View.OnClickListener {

    private static final int RESEND_SECONDS = 60;

    private Button mBack;
    private Button mSkip;
    private EditText mPhone;
    private EditText mCode;
    private Button mSendCode;
    private CountDownTimer mTimer;

    public PhoneBinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mBack = (Button) findViewById(R.id.btn_back);
        mSkip = (Button) findViewById(R.id.btn_skip);
        mPhone = (EditText) findViewById(R.id.et_phone);
        mCode = (EditText) findViewById(R.id.et_code);
        mSendCode = (Button) findViewById(R.id.btn_send_code);
        mBack.setOnClickListener(this);
        mSkip.setOnClickListener(this);
        mSendCode.setOnClickListener(this);
        findViewById(R.id.btn_bind).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view that is not back, skip or send posts 13002; the only other view given this
        // listener is the bind button.
        int type = v == mBack ? 2001 : (v == mSkip ? 13001 : (v == mSendCode ? 13003 : 13002));
        AppContext.getEventBus().post(new GeneralEvent(type));
    }

    /**
     * Shows the back button, or in its place the skip button.
     */
    public void titleSetting(boolean showBack) {
        mBack.setVisibility(showBack ? VISIBLE : GONE);
        mSkip.setVisibility(showBack ? GONE : VISIBLE);
    }

    public String getPhoneNumber() {
        return mPhone.getText().toString().trim();
    }

    public String getVerifyCode() {
        return mCode.getText().toString().trim();
    }

    /**
     * A sent code holds the send button off for the countdown; a failed one frees it.
     */
    public void sendVerifyCodeSuccess(boolean success) {
        // Cancelling first keeps two timers from writing the button text at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (!success) {
            mSendCode.setEnabled(true);
            mSendCode.setText(R.string.send_verify_code);
            return;
        }
        mSendCode.setEnabled(false);
        mTimer = new CountDownTimer(RESEND_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down: 42500 ms left shows 42.
                mSendCode.setText(getResources().getString(R.string.resend_after, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // Ending the countdown reuses the failure path to enable the button and restore
                // its label.
                sendVerifyCodeSuccess(false);
            }
        }.start();
    }
}
