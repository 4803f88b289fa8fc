/*
 * Displays one badge as a card: its name, a group line in which only the group name gets its own
 * text style, a description, and an icon loaded from a URL. Child views are bound once inflation
 * finishes, and setBadgeModel fills them; the icon arrives later through BadgeIconListener.
 */
package cn.eltevia.runner.ui.view;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.common.image.ImageLoader2;
import cn.eltevia.runner.model.XMBadge;

public class BadgeCardView extends CardView {

    @SuppressWarnings("unused")
    @InjectView(R.id.badge)
    ImageView mBadgeImage;

    @SuppressWarnings("unused")
    @InjectView(R.id.badge_bg_image)
    ImageView mBadgeBg;

    @SuppressWarnings("unused")
    @InjectView(R.id.runner_name)
    TextView mRunnerName;

    @SuppressWarnings("unused")
    @InjectView(R.id.group_name)
    TextView mGroupName;

    @SuppressWarnings("unused")
    @InjectView(R.id.badge_description)
    TextView mBadgeDescription;

    public BadgeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection needs the inflated children, which exist only from this callback on; calling
        // setBadgeModel before this point would hit null fields.
        ButterKnife.inject(this);
        setContentPadding(0, -10, 0, -10);
    }

    public void setBadgeModel(XMBadge badgeModel) {
        if (badgeModel == null) {
            throw new IllegalArgumentException(" badgeModel : " + badgeModel);
        }
        mRunnerName.setText(badgeModel.getBadgeName());
        String groupNameString = String.format(getResources().getString(R.string.run_group_name), badgeModel.getBadgeGroupName());
        SpannableString  groupNameSpanned = new SpannableString(groupNameString);
        // Only the first occurrence of the group name is styled: for the text "Team Ace" and the
        // name "Ace", start is 5 and end is 8.
        int start = groupNameString.indexOf(badgeModel.getBadgeGroupName());
        int end =   badgeModel.getBadgeGroupName().length() + start;
        groupNameSpanned.setSpan(new TextAppearanceSpan(getContext(), R.style.TextAppereance_Badge), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGroupName.setText(groupNameSpanned);
        mBadgeDescription.setText(badgeModel.getBadgeDescription());

        // The texts are set at once, while the icon is applied later, when the loader answers.
        ImageLoader2.loadImage(badgeModel.getBadgeIcon(), new BadgeIconListener(this));
    }

}
