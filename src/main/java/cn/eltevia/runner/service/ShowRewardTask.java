/*
 * Keeps a reward so that, when run, the task opens the parcel pop with it through
 * PopActivity.startPopParcelActivity.
 */
package cn.eltevia.runner.service;

import android.content.Context;

import cn.eltevia.runner.model.XMReward;
import cn.eltevia.runner.ui.activity.PopActivity;

/**
 * Opens the reward's pop.
 */
class ShowRewardTask implements Runnable {

    private XMReward reward;

    ShowRewardTask(Context context, XMReward reward) {
        this.reward = reward;
    }

    @Override
    public void run() {
        PopActivity.startPopParcelActivity(reward);
    }
}
