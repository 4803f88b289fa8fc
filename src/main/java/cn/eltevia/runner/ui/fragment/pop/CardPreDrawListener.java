/*
 * Removes itself on the first pre-draw so it runs once, zeroes the card's scale before that frame
 * shows, then animates it to full size over 300 ms; returning true lets the frame draw.
 */
package cn.eltevia.runner.ui.fragment.pop;

import android.view.ViewTreeObserver;

/**
 * Grows the pop's card in once it is laid out.
 */
class CardPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    private PopFragment fragment;

    CardPreDrawListener(PopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.mCardView.getViewTreeObserver().removeOnPreDrawListener(this);
        fragment.mCardView.setScaleX(0f);
        fragment.mCardView.setScaleY(0f);
        fragment.mCardView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        return true;
    }
}
