/*
 * Shows one of three pop-up fragments, chosen by an int type carried in the launching Intent. Each
 * static start method builds the Intent from the application context, adds its payload and the
 * type under extra_pop_type, and starts this activity with a fade-in through ActivityNavigator.
 * createFragment reads that type back and picks the matching PopFragment subclass, so the starters
 * and the branch below must stay in step.
 */
package cn.eltevia.runner.ui.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.common.navigation.ActivityNavigator;
import cn.eltevia.runner.ui.fragment.pop.BadgePopFragment;
import cn.eltevia.runner.ui.fragment.pop.ComboPopFragment;
import cn.eltevia.runner.ui.fragment.pop.ParcelPopFragment;
import cn.eltevia.runner.ui.fragment.pop.PopFragment;
import cn.eltevia.vplayer.model.viewmodel.ComboViewModel;

public class PopActivity extends BaseActivity {

    /**
     * Type codes written by the start methods and compared in createFragment; each value selects
     * one PopFragment subclass.
     */
    public static int TYPE_BADGE = 0;
    public static int TYPE_COMBO = 1;
    public static int TYPE_PARCELABLE = 2;

    private static final String EXTRA_POP_TYPE_KEY = "extra_pop_type";

    @Override
    public Fragment createFragment() {
        // When the extra is absent the default is -1, which matches no type and so ends in the
        // exception below, as for an Intent built without one of the start methods.
        int type = getIntent().getIntExtra(EXTRA_POP_TYPE_KEY, -1);
        PopFragment fragment;
        if (type == TYPE_BADGE) {
            fragment = new BadgePopFragment();
        } else if (type == TYPE_COMBO) {
            fragment = new ComboPopFragment();
        } else if (type == TYPE_PARCELABLE) {
            fragment = new ParcelPopFragment();
        } else {
            throw new IllegalStateException(" popType is " + type);
        }
        return fragment;
    }

    public static void startPopBadgeActivity(Parcelable parcelable) {
        if (parcelable == null) {
            throw new IllegalArgumentException("startPopBadgeActivity is null");
        }
        Intent intent = new Intent(AppContext.getContext(), PopActivity.class);
        // The context is the application's rather than an Activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key extra_parcelble is shared with startPopParcelActivity, so only the type extra
        // tells a badge pop from a parcel pop.
        intent.putExtra("extra_parcelble", parcelable);
        intent.putExtra(EXTRA_POP_TYPE_KEY, TYPE_BADGE);
        ActivityNavigator.startActivity(AppContext.getContext(), intent, R.anim.activity_fadein);
    }

    public static void startPopComboActivity(ComboViewModel comboViewModel, int duration) {
        Intent intent = new Intent(AppContext.getContext(), PopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_combo", comboViewModel);
        intent.putExtra("extra_combo_duration", duration);
        intent.putExtra(EXTRA_POP_TYPE_KEY, TYPE_COMBO);
        ActivityNavigator.startActivity(AppContext.getContext(), intent, R.anim.activity_fadein);
    }

    public static void startPopParcelActivity(Parcelable parcelble) {
        Intent intent = new Intent(AppContext.getContext(), PopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_POP_TYPE_KEY, TYPE_PARCELABLE);
        intent.putExtra("extra_parcelble", parcelble);
        ActivityNavigator.startActivity(AppContext.getContext(), intent, R.anim.activity_fadein);
    }

}
