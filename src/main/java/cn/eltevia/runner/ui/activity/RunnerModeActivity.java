/*
 * Hosts the running-mode screen: the base activity obtains its fragment through createFragment,
 * which delegates to newRunnerModeFragment for a new RunnerModeFragment.
 */
package cn.eltevia.runner.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.runner.ui.fragment.BaseRunnerFragment;
import cn.eltevia.runner.ui.fragment.RunnerModeFragment;

public class RunnerModeActivity extends BaseActivity {
    @Override
    public Fragment createFragment() {
        return newRunnerModeFragment();
    }

    public BaseRunnerFragment newRunnerModeFragment() {
        return new RunnerModeFragment();
    }
}
