package cn.eltevia.runner.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.runner.ui.fragment.ComboListFragment;

/**
 * The launcher: its content is the combo list.
 */
public class MainTabActivity extends BaseActivity {

    @Override
    public Fragment createFragment() {
        return new ComboListFragment();
    }
}
