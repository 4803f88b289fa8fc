/*
 * A reward card that shows a user's name, a reward name and an icon, and plays an opening sequence
 * when the get-reward image is tapped. onFinishInflate binds the fields, hides the bottom card and
 * wires the tap to animateReward. setData fills the texts and loads the icon, and it needs the
 * binding to have run first, because the fields are null before that. animateReward splits the top
 * and bottom images with two XML animations and fades the controls. When the bottom half's
 * animation ends, it swaps the lucky-money card for the bottom card, scales that card up from zero
 * and posts a RewardRevealEvent on the app event bus.
 */
package cn.eltevia.runner.ui.view;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.event.RewardRevealEvent;
import cn.eltevia.runner.common.AppContext;
import cn.eltevia.runner.model.XMReward;

import com.bumptech.glide.Glide;

public class RewardCardView extends FrameLayout {
    @InjectView(R.id.iv_content)
    ImageView ivContent;
    @InjectView(R.id.runner_name)
    TextView tvName;
    @InjectView(R.id.iv_part1)
    ImageView ivTop;
    @InjectView(R.id.iv_part2)
    ImageView ivBottom;
    @InjectView(R.id.iv_getreward)
    ImageView ivGetReward;
    @InjectView(R.id.tv_money_name)
    TextView tvMoneyName;
    @InjectView(R.id.card_luckymoney)
    CardView cardLuckyMoney;
    @InjectView(R.id.tv_business)
    TextView tvBusiness;
    @InjectView(R.id.rl_luckmoney_title)
    RelativeLayout rlLuckyMoneyTitle;
    @InjectView(R.id.tv_check_reward)
    TextView tvCheckReward;
    @InjectView(R.id.bottom_card)
    CardView cardBottomView;

    /**
     * Only the XML-inflation constructor exists, so the view is built from a layout and its fields
     * are bound later, in onFinishInflate.
     */
    public RewardCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This must come before any field is used below; until it runs, every injected field is
        // null.
        ButterKnife.inject(this);
        // The bottom card stays hidden until the bottom half's animation ends in animateReward.
        cardBottomView.setVisibility(GONE);

        ivGetReward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                animateReward();
            }
        });
    }

    public void setData(XMReward xmReward) {
        setName(xmReward.getUserName());
        // The get_reward_name format string gets the reward name as its single argument.
        tvBusiness.setText(getResources().getString(R.string.get_reward_name, xmReward.getRewardName()));
        // Glide loads the icon asynchronously, so ivContent may show its previous image until the
        // load finishes.
        Glide.with(getContext()).load(xmReward.getIconUrl()).into(ivContent);

    }

    public void animateReward() {
        Animation scaleUp = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.reward_to_top);
        ivTop.startAnimation(scaleUp);
        Animation scaleDown = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.reward_to_bottom);
        ivBottom.startAnimation(scaleDown);

        // These 100 ms fades run alongside the split animations, so the button, title and hint are
        // gone well before the card swap.
        ivGetReward.animate().alpha(0.0f).setDuration(100).start();
        rlLuckyMoneyTitle.animate().alpha(0.0f).setDuration(100).start();
        tvCheckReward.animate().alpha(0.0f).setDuration(100).start();

        // Only scaleDown carries a listener, so the swap follows the end of the bottom half's
        // animation, not the top half's.
        scaleDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The lucky-money card loses its background colour when the split begins, and it
                // is only hidden at the end.
                cardLuckyMoney.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Order matters: the old card is hidden and the bottom card made visible before
                // its scale-in is queued, and the event is posted last.
                cardLuckyMoney.setVisibility(GONE);
                cardBottomView.setVisibility(VISIBLE);
                animateCardView(cardBottomView);
                AppContext.getEventBus().post(new RewardRevealEvent());

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * The same name appears in two places, on the lucky-money card and in the runner name text.
     */
    private void setName(String actualName ){
        tvMoneyName.setText(actualName);
        tvName.setText(actualName);
    }

    /**
     * The scale-in waits for the next pre-draw pass, so it starts once the newly visible view is
     * about to draw.
     */
    final void animateCardView(final View v) {
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the scale reset and animation run once
                // rather than on every frame.
                v.getViewTreeObserver().removeOnPreDrawListener(this);

                // Pre-set the values to animate from
                v.setScaleX(0.0f);
                v.setScaleY(0.0f);

                // Scales from 0 to 1 over 500 ms, easing in and out.
                v.animate().scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(500)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Show the content view
                                v.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        })
                        .start();
                // Returning true lets the current frame draw, starting from the zero scale set
                // above.
                return true;
            }
        });
    }
}
