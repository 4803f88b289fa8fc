/*
 * Builds a dialog entirely in code, with no layout file: a vertical column holding a title, an
 * indeterminate spinner, a message line and an OK button that dismisses the dialog. hideTitle and
 * hideButtons return the dialog so calls can chain before show, and setMessage can change the text
 * at any time.
 */
package cn.eltevia.runner.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a title, a spinner with a message, and an OK button; the title and the button can
 * be hidden.
 */
public class LoadingDialog extends Dialog {

    private TextView mTitle;
    private TextView mMessage;
    private Button mOk;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTitle = new TextView(context);
        content.addView(mTitle);
        content.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        content.addView(mMessage);
        mOk = new Button(context);
        mOk.setText("确定");
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's only action is dismiss, so an OnDismissListener set on the dialog
                // is how a caller learns of the tap.
                dismiss();
            }
        });
        content.addView(mOk);
        setContentView(content);
    }

    public LoadingDialog hideTitle() {
        mTitle.setVisibility(View.GONE);
        return this;
    }

    public LoadingDialog hideButtons() {
        mOk.setVisibility(View.GONE);
        return this;
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
