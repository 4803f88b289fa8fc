/*
 * Picks the hosted fragment from the launching intent: preview mode, which is the default when the
 * extra is absent, gets PreviewFragment; otherwise VPlayerFragment.
 */
package cn.eltevia.vplayer.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.vplayer.ui.fragment.PreviewFragment;
import cn.eltevia.vplayer.ui.fragment.VPlayerFragment;

public class VPlayerActivity extends VBaseActivity {

    @Override
    public Fragment createSingleFragment() {
        boolean isPreviewMode = getIntent().getBooleanExtra("extra_is_previewmode", true);

        return isPreviewMode ? new PreviewFragment() : new VPlayerFragment();
    }
}
