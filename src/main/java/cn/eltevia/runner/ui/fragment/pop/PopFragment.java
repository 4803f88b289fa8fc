/*
 * Shows a subclass's own content view inside a card container, with a close button and four share
 * buttons around it. initView routes every button to onClick, inflates the content once and keeps
 * it in contentView, adds it to the card, then calls initContent so the subclass can fill it. A
 * click either finishes the host activity or asks the subclass for a ShareModel and hands it to
 * ShareHelper with the platform that matches the button.
 */
package cn.eltevia.runner.ui.fragment.pop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.InjectView;

import cn.eltevia.runner.R;
import cn.eltevia.runner.logic.share.ShareHelper;
import cn.eltevia.runner.logic.share.ShareModel;
import cn.eltevia.runner.ui.fragment.BaseFragment;

public abstract class PopFragment extends BaseFragment implements View.OnClickListener {

    @SuppressWarnings("unused")
    @InjectView(R.id.card_container)
    FrameLayout mCardView;

    @SuppressWarnings("unused")
    @InjectView(R.id.closed_btn)
    ImageButton mCloseBtn;

    @SuppressWarnings("unused")
    @InjectView(R.id.btn_share_to_wx)
    Button mShareToWxBtn;

    @SuppressWarnings("unused")
    @InjectView(R.id.btn_share_to_friends)
    Button mShareToFriendsBtn;

    @SuppressWarnings("unused")
    @InjectView(R.id.btn_share_to_qq)
    Button mShareToQQ;

    @SuppressWarnings("unused")
    @InjectView(R.id.btn_share_to_sina)
    Button mShareToWeibo;

    @SuppressWarnings("unused")
    @InjectView(R.id.ll_share_container)
    LinearLayout shareContainer;

    /**
     * Null until the first initView; after that it survives a rebuilt view, so the content is
     * reused instead of inflated again.
     */
    View contentView;

    @Override
    public int getLayoutId() {
        return R.layout.pop_base_fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mShareToFriendsBtn.setOnClickListener(this);
        mShareToWxBtn.setOnClickListener(this);
        mShareToQQ.setOnClickListener(this);
        mShareToWeibo.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        if (contentView == null) {
            // Inflated with a null parent, so the root's layout_* attributes are not applied, and
            // it is attached only by the addView below.
            contentView = LayoutInflater.from(getActivity()).inflate(getContentLayoutId(), null);
        } else if (contentView.getParent() != null) {
            // A view made again takes the kept content from the old card container.
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // A view can have only one parent, so addView would throw if contentView still sat in an
        // old container.
        mCardView.addView(contentView);
        // Runs only once contentView exists and sits inside the card.
        initContent();
        // A new listener is registered on every initView call.
        mCardView.getViewTreeObserver().addOnPreDrawListener(new CardPreDrawListener(this));
    }

    @Override
    public void onFragmentPause() {
    }

    @Override
    public void onFragmentDestroy() {
    }

    protected View getContentView() {
        return contentView;
    }


    protected abstract int getContentLayoutId();

    protected abstract void initContent();

    protected abstract ShareModel getShareModel();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closed_btn:
                getActivity().finish();
                break;
            case R.id.btn_share_to_friends:
            case R.id.btn_share_to_wx:
            case R.id.btn_share_to_qq:
            case R.id.btn_share_to_sina:
                // getShareModel is asked again on each click, so the subclass can return what it
                // shows at that moment.
                ShareModel shareModel = getShareModel();
                shareByPlatform(v.getId(), shareModel);
                break;
        }
    }

    /**
     * Maps each of the four share button ids to one ShareHelper platform, always with the same
     * "ShareTrainPage" tag; any other id does nothing.
     */
    private void shareByPlatform(int resId, ShareModel shareModel) {
        switch (resId) {
            case R.id.btn_share_to_friends:
                ShareHelper.share(getActivity(), shareModel, ShareHelper.PLATFORM_FRIENDS, "ShareTrainPage");
                break;
            case R.id.btn_share_to_wx:
                ShareHelper.share(getActivity(), shareModel, ShareHelper.PLATFORM_WX, "ShareTrainPage");
                break;
            case R.id.btn_share_to_qq:
                ShareHelper.share(getActivity(), shareModel, ShareHelper.PLATFORM_QQ, "ShareTrainPage");
                break;
            case R.id.btn_share_to_sina:
                ShareHelper.share(getActivity(), shareModel, ShareHelper.PLATFORM_SINA, "ShareTrainPage");
                break;
        }
    }

}
