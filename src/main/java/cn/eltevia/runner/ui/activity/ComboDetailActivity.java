/*
 * Supplies a new ComboDetailFragment from createFragment, the only member this BaseActivity
 * subclass overrides.
 */
package cn.eltevia.runner.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.runner.ui.fragment.ComboDetailFragment;

public class ComboDetailActivity extends BaseActivity {

    @Override
    public Fragment createFragment() {
        return new ComboDetailFragment();
    }
}
