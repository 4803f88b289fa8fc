package cn.eltevia.vplayer.ui.view;

/**
 * A view that follows its fragment's lifecycle.
 */
public interface ILifecycleView {
    void onCreate();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
