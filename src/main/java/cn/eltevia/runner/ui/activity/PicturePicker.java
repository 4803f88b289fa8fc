/*
 * Supplies a new PictureSelectFragment from createFragment, the only member this BaseActivity
 * subclass overrides.
 */
package cn.eltevia.runner.ui.activity;

import android.support.v4.app.Fragment;

import cn.eltevia.runner.ui.fragment.PictureSelectFragment;

public class PicturePicker extends BaseActivity {

    @Override
    public Fragment createFragment() {
        return new PictureSelectFragment();
    }
}
