/*
 * Keeps a badge so that, when run, the task opens the badge pop through
 * PopActivity.startPopBadgeActivity.
 */
package cn.eltevia.runner.service;

import android.content.Context;

import cn.eltevia.runner.model.XMBadge;
import cn.eltevia.runner.ui.activity.PopActivity;

/**
 * Opens the badge's pop.
 */
class ShowBadgeTask implements Runnable {

    private XMBadge badge;

    ShowBadgeTask(Context context, XMBadge badge) {
        this.badge = badge;
    }

    @Override
    public void run() {
        PopActivity.startPopBadgeActivity(badge);
    }
}
