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

/**
 * Holds the detail card's views. Fields are final and filled once by the subclass constructor.
 */
public abstract class ItemDetailCardBinding extends ViewDataBinding {
  /**
   * Filled from the view with id detailLayout.
   */
  public final ConstraintLayout layoutRoot;

  public final ObvaToMediumTextView detailLabelText;

  public final ObvaToBoldTextView detailText;

  public final ObvaToBoldTextView priceText;

  /**
   * thumbnailCard and thumbnail have no color bindings and are reached only through their ids.
   */
  public final CardView thumbnailCard;

  public final SimpleDraweeView thumbnail;

  public final ObvaToRegularTextView dateText;

  public final ObvaToRegularTextView infoText;

  public final ObvaToBoldTextView nameText;

  public ItemDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ObvaToMediumTextView detailLabelText, ObvaToBoldTextView detailText,
      ObvaToBoldTextView priceText, CardView thumbnailCard, SimpleDraweeView thumbnail,
      ObvaToRegularTextView dateText, ObvaToRegularTextView infoText, ObvaToBoldTextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.detailLabelText = detailLabelText;
    this.detailText = detailText;
    this.priceText = priceText;
    this.thumbnailCard = thumbnailCard;
    this.thumbnail = thumbnail;
    this.dateText = dateText;
    this.infoText = infoText;
    this.nameText = nameText;
  }

  public static ItemDetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDetailCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates RewardsLayoutIds.itemDetailCard. attachToRoot behaves as in LayoutInflater.inflate.
    return ViewDataBinding.<ItemDetailCardBinding>inflateInternal(inflater, RewardsLayoutIds.itemDetailCard, root, attachToRoot, component);
  }
}
