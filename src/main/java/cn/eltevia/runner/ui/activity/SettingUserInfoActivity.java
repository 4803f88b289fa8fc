package cn.eltevia.runner.ui.activity;

import android.app.Activity;

/**
 * A screen whose content lies outside this source set.
 */
public class SettingUserInfoActivity extends Activity {
}
