/*
 * Gives typed access to the nine views of the detail card item layout, stored once by the
 * constructor in final fields. The inflate methods inflate that layout by id through
 * ViewDataBinding.inflateInternal, which builds the implementation class and passes it the
 * resolved views. The three-argument form supplies the library's default component.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import ids.RewardsLayoutIds;

public abstract class ItemDetailCardBinding extends ViewDataBinding {
  /**
   * rootLayout is an inner ConstraintLayout; ItemDetailCardBindingImpl takes it from slot 7, not
   * from the root slot 0.
   */
  public final ConstraintLayout rootLayout;

  public final ObvaToMediumTextView actionText;

  public final ObvaToBoldTextView detailText;

  public final ObvaToBoldTextView priceText;

  public final CardView thumbnailCard;

  public final SimpleDraweeView thumbnail;

  public final ObvaToRegularTextView dateText;

  public final ObvaToRegularTextView headlineText;

  public final ObvaToBoldTextView nameText;

  /**
   * Several arguments share a type, such as detailText, priceText and nameText, so passing them in
   * a swapped order still compiles but binds the wrong views.
   */
  public ItemDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ObvaToMediumTextView actionText, ObvaToBoldTextView detailText,
      ObvaToBoldTextView priceText, CardView thumbnailCard, SimpleDraweeView thumbnail,
      ObvaToRegularTextView dateText, ObvaToRegularTextView headlineText, ObvaToBoldTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.actionText = actionText;
    this.detailText = detailText;
    this.priceText = priceText;
    this.thumbnailCard = thumbnailCard;
    this.thumbnail = thumbnail;
    this.dateText = dateText;
    this.headlineText = headlineText;
    this.nameText = nameText;
  }

  public static ItemDetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Null is passed on when no default component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding built for this layout id; with attachToRoot true the view is also added
    // to root.
    return ViewDataBinding.<ItemDetailCardBinding>inflateInternal(inflater, RewardsLayoutIds.itemDetailCard, root, attachToRoot, component);
  }
}
