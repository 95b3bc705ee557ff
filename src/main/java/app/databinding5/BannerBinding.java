/*
 * Abstract binding that holds the two views of a banner layout, a ConstraintLayout and a divider
 * View. A concrete subclass finds both and passes them by position to the constructor, which
 * stores them as final fields.
 */
package app.databinding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BannerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final View bannerDivider;

  public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bannerLayout, View bannerDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.bannerDivider = bannerDivider;
  }
}
