/*
 * Base screen that hosts exactly one fragment. onCreate sets the container layout, asks the
 * subclass for the fragment and places it in the container. Back presses go to that fragment
 * first. Resume and pause are reported to the analytics object from VPlayer.
 */
package cn.eltevia.vplayer.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.eltevia.vplayer.R;
import cn.eltevia.vplayer.VPlayer;
import cn.eltevia.vplayer.ui.fragment.VBaseFragment;

abstract class VBaseActivity extends FragmentActivity {

    /**
     * Set once in onCreate and kept for back-press handling.
     */
    Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        mFragment = createSingleFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commit();
    }

    @Override
    public void onBackPressed() {
        if (mFragment == null) super.onBackPressed();

        if (mFragment instanceof VBaseFragment) {
            // The fragment returns true to let the activity do its normal back action, and false
            // to consume the press.
            if (((VBaseFragment) mFragment).onBackPressed()) super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public abstract Fragment createSingleFragment();

    @Override
    protected void onResume() {
        super.onResume();
        VPlayer.getAnalytics().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VPlayer.getAnalytics().onPause(this);
    }
}
