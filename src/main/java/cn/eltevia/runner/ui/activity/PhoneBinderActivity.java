/*
 * Supplies a new PhoneBinderFragment from createFragment, the only member this BaseActivity
 * subclass overrides.
 */
package cn.eltevia.runner.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.runner.ui.fragment.PhoneBinderFragment;

public class PhoneBinderActivity extends BaseActivity {

    @Override
    public Fragment createFragment() {
        return new PhoneBinderFragment();
    }

}
