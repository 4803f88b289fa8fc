/*
 * Gives subclasses a fixed creation path: inflate the layout id, let ButterKnife bind the
 * annotated views, then call initView with the bound view. The bus hooks are paired with resume
 * and pause, so whatever a subclass registers in registerBus stops receiving once the fragment
 * pauses. onFragmentPause and onFragmentDestroy run after the platform's own callbacks.
 */
package cn.eltevia.runner.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId, injects its views and hands it to initView. The bus hooks run while the
 * fragment is resumed.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public void registerBus() {
    }

    public void unregisterBus() {
    }

    public boolean isVisibleToUser() {
        return getUserVisibleHint() && !isHidden();
    }

    public void onFragmentPause() {
    }

    public void onFragmentDestroy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBus();
        onFragmentPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onFragmentDestroy();
    }
}
