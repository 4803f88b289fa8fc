/*
 * Binds each annotated view field of a RewardCardView to the child view with the matching resource
 * id, and clears those fields again on reset. ButterKnife.inject(this) in
 * RewardCardView.onFinishInflate reaches inject with the view itself as the source. Each field is
 * filled the same way: a required lookup by id, then a cast to the field's declared type. reset
 * nulls the same eleven fields, so the target stops holding references to its child views.
 */
package cn.eltevia.runner.ui.view;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class RewardCardView$$ViewInjector<T extends RewardCardView> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        android.view.View view;
        // findRequiredView throws if the id is not found under the source, so every id listed here
        // must exist in the inflated layout; the quoted text names the field in that failure
        // message.
        view = finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
        target.ivContent = finder.castView(view, R.id.iv_content, "field 'ivContent'");
        view = finder.findRequiredView(source, R.id.runner_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.runner_name, "field 'tvName'");
        // The field names do not follow the ids here: iv_part1 fills ivTop and iv_part2 fills
        // ivBottom.
        view = finder.findRequiredView(source, R.id.iv_part1, "field 'ivTop'");
        target.ivTop = finder.castView(view, R.id.iv_part1, "field 'ivTop'");
        view = finder.findRequiredView(source, R.id.iv_part2, "field 'ivBottom'");
        target.ivBottom = finder.castView(view, R.id.iv_part2, "field 'ivBottom'");
        view = finder.findRequiredView(source, R.id.iv_getreward, "field 'ivGetReward'");
        target.ivGetReward = finder.castView(view, R.id.iv_getreward, "field 'ivGetReward'");
        view = finder.findRequiredView(source, R.id.tv_money_name, "field 'tvMoneyName'");
        target.tvMoneyName = finder.castView(view, R.id.tv_money_name, "field 'tvMoneyName'");
        view = finder.findRequiredView(source, R.id.card_luckymoney, "field 'cardLuckyMoney'");
        target.cardLuckyMoney = finder.castView(view, R.id.card_luckymoney, "field 'cardLuckyMoney'");
        view = finder.findRequiredView(source, R.id.tv_business, "field 'tvBusiness'");
        target.tvBusiness = finder.castView(view, R.id.tv_business, "field 'tvBusiness'");
        view = finder.findRequiredView(source, R.id.rl_luckmoney_title, "field 'rlLuckyMoneyTitle'");
        target.rlLuckyMoneyTitle = finder.castView(view, R.id.rl_luckmoney_title, "field 'rlLuckyMoneyTitle'");
        view = finder.findRequiredView(source, R.id.tv_check_reward, "field 'tvCheckReward'");
        target.tvCheckReward = finder.castView(view, R.id.tv_check_reward, "field 'tvCheckReward'");
        view = finder.findRequiredView(source, R.id.bottom_card, "field 'cardBottomView'");
        target.cardBottomView = finder.castView(view, R.id.bottom_card, "field 'cardBottomView'");
    }

    @Override
    public void reset(T target) {
        // This must list exactly the fields that inject sets; a field added to inject but not here
        // keeps its view after reset.
        target.ivContent = null;
        target.tvName = null;
        target.ivTop = null;
        target.ivBottom = null;
        target.ivGetReward = null;
        target.tvMoneyName = null;
        target.cardLuckyMoney = null;
        target.tvBusiness = null;
        target.rlLuckyMoneyTitle = null;
        target.tvCheckReward = null;
        target.cardBottomView = null;
    }
}
