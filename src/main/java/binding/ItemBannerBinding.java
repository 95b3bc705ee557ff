/*
 * Holds the four views of the banner item layout in final fields assigned once by the constructor.
 * There is no static factory here, and the class is abstract, so instances come from a subclass
 * such as ItemBannerBindingImpl.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ItemBannerBinding extends ViewDataBinding {
  public final ObvaToBoldTextView promoTitle;

  public final ObvaToRegularTextView promoSubtitle;

  public final ImageView promoImage;

  public final ObvaToMediumTextView promoLabel;

  /**
   * The implementation reads its slots in a different order from these parameters, so each
   * argument must be matched by type and name.
   */
  public ItemBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToBoldTextView promoTitle, ObvaToRegularTextView promoSubtitle, ImageView promoImage,
      ObvaToMediumTextView promoLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promoTitle = promoTitle;
    this.promoSubtitle = promoSubtitle;
    this.promoImage = promoImage;
    this.promoLabel = promoLabel;
  }
}
