/*
 * Base fragment that fixes the order of setup steps and passes the fragment's lifecycle on to a
 * list of ILifecycleView objects. onCreateView inflates the subclass layout, calls setupUI, sends
 * onCreate to the views, then runs setupAfterRegesters. Listeners are registered in onResume and
 * unregistered in onPause. Resume, pause, stop and destroy each go to every view that
 * getLifecycleViews returns.
 */
package cn.eltevia.vplayer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.eltevia.vplayer.ui.view.ILifecycleView;

import java.util.List;

public abstract class VBaseFragment extends Fragment {
    protected static final String TAG = VBaseFragment.class.getSimpleName();

    protected static boolean DEBUG_UMENG = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout root's XML layout params are not applied; the
        // fragment manager attaches the view later.
        View view = inflater.inflate(getLayoutResId(), null);
        setupUI(view, savedInstanceState);
        // setupUI has to find the views first, because onViewCreate asks getLifecycleViews for
        // them.
        onViewCreate();
        setupAfterRegesters();
        return view;
    }

    public abstract int getLayoutResId();

    public abstract void setupUI(View parent, Bundle savedBundle);

    public abstract void registerListeners();

    public abstract void unregisterListeners();

    /**
     * The default of null means no view gets lifecycle calls. This method is called again for
     * every lifecycle step, so whatever it returns is rebuilt each time.
     */
    protected List<ILifecycleView> getLifecycleViews() {
        return null;
    }

    public boolean onBackPressed() {
        // The default of true lets the hosting activity perform its normal back action.
        return true;
    }

    protected void setupAfterRegesters() {}

    @Override
    public void onResume() {
        super.onResume();
        onVisibleChanged();
        // Registration comes after onVisibleChanged and before the views resume; onPause undoes it
        // before pausing them.
        registerListeners();
        onViewResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterListeners();
        onViewPaused();
    }

    @Override
    public void onStop() {
        super.onStop();
        onViewStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onViewDesroty();
    }

    public void onVisibleChanged() {}

    protected void onViewCreate() {
        List<ILifecycleView> list = getLifecycleViews();
        // A null or empty list skips the step; each forwarder below repeats the same guard.
        if (list == null || list.isEmpty()) return;
        for (ILifecycleView view : list) view.onCreate();
    }

    protected void onViewPaused() {
        List<ILifecycleView> list = getLifecycleViews();
        if (list == null || list.isEmpty()) return;
        for (ILifecycleView view : list) view.onPause();
    }

    protected void onViewResume() {
        List<ILifecycleView> list = getLifecycleViews();
        if (list == null || list.isEmpty()) return;
        for (ILifecycleView view : list) view.onResume();
    }

    protected void onViewStop() {
        List<ILifecycleView> list = getLifecycleViews();
        if (list == null || list.isEmpty()) return;
        for (ILifecycleView view : list) view.onStop();
    }

    protected void onViewDesroty() {
        List<ILifecycleView> list = getLifecycleViews();
        if (list == null || list.isEmpty()) return;
        for (ILifecycleView view : list) view.onDestroy();
    }

}
