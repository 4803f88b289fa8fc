/*
 * Binds the views of a PopFragment's layout to its seven annotated fields and clears them again.
 * inject looks up each id in source, checks its type with castView and writes it straight into the
 * target field, so those fields must stay non-private and in this package. reset clears exactly
 * the same set of fields.
 */
package cn.eltevia.runner.ui.fragment.pop;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

public class PopFragment$$ViewInjector<T extends PopFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws with the quoted field description when an id is absent from source, so
   * the layout must contain every id listed here; ids and field names do not match one to one, for
   * example btn_share_to_sina fills mShareToWeibo.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_container, "field 'mCardView'");
    target.mCardView = finder.castView(view, R.id.card_container, "field 'mCardView'");
    view = finder.findRequiredView(source, R.id.closed_btn, "field 'mCloseBtn'");
    target.mCloseBtn = finder.castView(view, R.id.closed_btn, "field 'mCloseBtn'");
    view = finder.findRequiredView(source, R.id.btn_share_to_wx, "field 'mShareToWxBtn'");
    target.mShareToWxBtn = finder.castView(view, R.id.btn_share_to_wx, "field 'mShareToWxBtn'");
    view = finder.findRequiredView(source, R.id.btn_share_to_friends, "field 'mShareToFriendsBtn'");
    target.mShareToFriendsBtn = finder.castView(view, R.id.btn_share_to_friends, "field 'mShareToFriendsBtn'");
    view = finder.findRequiredView(source, R.id.btn_share_to_qq, "field 'mShareToQQ'");
    target.mShareToQQ = finder.castView(view, R.id.btn_share_to_qq, "field 'mShareToQQ'");
    view = finder.findRequiredView(source, R.id.btn_share_to_sina, "field 'mShareToWeibo'");
    target.mShareToWeibo = finder.castView(view, R.id.btn_share_to_sina, "field 'mShareToWeibo'");
    view = finder.findRequiredView(source, R.id.ll_share_container, "field 'shareContainer'");
    target.shareContainer = finder.castView(view, R.id.ll_share_container, "field 'shareContainer'");
  }

  @Override public void reset(T target) {
    target.mCardView = null;
    target.mCloseBtn = null;
    target.mShareToWxBtn = null;
    target.mShareToFriendsBtn = null;
    target.mShareToQQ = null;
    target.mShareToWeibo = null;
    target.shareContainer = null;
  }
}
