/*
 * Fills a PopFragment with the reward from the intent's extra_parcelble, and shares the reward's
 * name with the user's name before it in the text.
 */
package cn.eltevia.runner.ui.fragment.pop;

import cn.eltevia.runner.R;
import cn.eltevia.runner.logic.share.ShareModel;
import cn.eltevia.runner.model.XMReward;
import cn.eltevia.runner.ui.view.RewardCardView;

/**
 * Pops the reward the screen was started with.
 */
public class ParcelPopFragment extends PopFragment {

    private XMReward reward;

    @Override
    protected int getContentLayoutId() {
        return R.layout.reward_pop_content;
    }

    @Override
    protected void initContent() {
        reward = getActivity().getIntent().getParcelableExtra("extra_parcelble");
        ((RewardCardView) getContentView()).setData(reward);
    }

    @Override
    protected ShareModel getShareModel() {
        // Reads reward, so it depends on initContent having run.
        return new ShareModel(reward.getRewardName(), reward.getUserName() + " " + reward.getRewardName());
    }
}
