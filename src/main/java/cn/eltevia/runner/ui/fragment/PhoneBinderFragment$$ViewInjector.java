/*
 * Copies the phone binder view from the inflated layout into the fragment's field, and clears that
 * field again on reset.
 */
package cn.eltevia.runner.ui.fragment;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

/**
 * ButterKnife injector setting.
 */
public class PhoneBinderFragment$$ViewInjector<T extends PhoneBinderFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent, so the layout must contain phone_binder_view.
    target.mPhoneBinderView = finder.castView(finder.findRequiredView(source, R.id.phone_binder_view, "field 'mPhoneBinderView'"), R.id.phone_binder_view, "field 'mPhoneBinderView'");
  }

  @Override
  public void reset(T target) {
    target.mPhoneBinderView = null;
  }
}
