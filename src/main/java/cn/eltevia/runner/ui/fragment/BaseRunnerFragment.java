package cn.eltevia.runner.ui.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * A BaseFragment that hands its view to onFragmentViewCreated and reports its stop.
 */
public abstract class BaseRunnerFragment extends BaseFragment {

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        onFragmentViewCreated(view, savedInstanceState);
    }

    public abstract void onFragmentViewCreated(View view, Bundle savedInstanceState);

    public void onFragmentStop() {
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }
}
