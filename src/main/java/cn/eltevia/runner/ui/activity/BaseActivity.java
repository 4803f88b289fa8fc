package cn.eltevia.runner.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import cn.eltevia.runner.R;

/**
 * A screen whose only content is the fragment from createFragment, in the shared container layout.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, createFragment()).commit();
    }

    public abstract Fragment createFragment();
}
