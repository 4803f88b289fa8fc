/*
 * Fills a PopFragment with the badge read from the launching intent's extra_parcelble, and shares
 * it by name and description.
 */
package cn.eltevia.runner.ui.fragment.pop;

import cn.eltevia.runner.R;
import cn.eltevia.runner.logic.share.ShareModel;
import cn.eltevia.runner.model.XMBadge;
import cn.eltevia.runner.ui.view.BadgeCardView;

/**
 * Pops the badge the screen was started with.
 */
public class BadgePopFragment extends PopFragment {

    private XMBadge badge;

    @Override
    protected int getContentLayoutId() {
        return R.layout.badge_pop_content;
    }

    @Override
    protected void initContent() {
        badge = getActivity().getIntent().getParcelableExtra("extra_parcelble");
        ((BadgeCardView) getContentView()).setBadgeModel(badge);
    }

    @Override
    protected ShareModel getShareModel() {
        // Relies on initContent having run first, since badge is only set there.
        return new ShareModel(badge.getBadgeName(), badge.getBadgeDescription());
    }
}
