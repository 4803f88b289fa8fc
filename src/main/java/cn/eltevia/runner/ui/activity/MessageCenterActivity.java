/*
 * Supplies a new MessageCenterFragment from createFragment, the only member this BaseActivity
 * subclass overrides.
 */
package cn.eltevia.runner.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.runner.ui.fragment.MessageCenterFragment;

public class MessageCenterActivity extends BaseActivity {

    @Override
    public Fragment createFragment() {
        return new MessageCenterFragment();
    }
}
