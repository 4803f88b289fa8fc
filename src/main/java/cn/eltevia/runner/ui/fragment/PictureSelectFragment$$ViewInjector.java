/*
 * Looks up the six views of the picture-editing layout, stores each in the matching fragment
 * field, and nulls them all on reset.
 */
package cn.eltevia.runner.ui.fragment;

import butterknife.ButterKnife;

import cn.eltevia.runner.R;

/**
 * ButterKnife injector setting.
 */
public class PictureSelectFragment$$ViewInjector<T extends PictureSelectFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup throws when its id is missing, so the layout must hold all six ids; castView
    // converts each view to the field's declared type.
    target.mImageView = finder.castView(finder.findRequiredView(source, R.id.edit_image, "field 'mImageView'"), R.id.edit_image, "field 'mImageView'");
    target.mCancel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'mCancel'"), R.id.cancel, "field 'mCancel'");
    target.mCompleted = finder.castView(finder.findRequiredView(source, R.id.completed, "field 'mCompleted'"), R.id.completed, "field 'mCompleted'");
    target.mRotate = finder.castView(finder.findRequiredView(source, R.id.rotate, "field 'mRotate'"), R.id.rotate, "field 'mRotate'");
    target.mMirror = finder.castView(finder.findRequiredView(source, R.id.mirror, "field 'mMirror'"), R.id.mirror, "field 'mMirror'");
    target.mRectangleView = finder.castView(finder.findRequiredView(source, R.id.rectangle_view, "field 'mRectangleView'"), R.id.rectangle_view, "field 'mRectangleView'");
  }

  @Override
  public void reset(T target) {
    // Any field added to inject needs a matching null here, so that no view reference outlives
    // reset.
    target.mImageView = null;
    target.mCancel = null;
    target.mCompleted = null;
    target.mRotate = null;
    target.mMirror = null;
    target.mRectangleView = null;
  }
}
