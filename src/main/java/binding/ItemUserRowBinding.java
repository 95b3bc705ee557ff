/*
 * Holds the seven views of the user row item layout in final fields set once by the constructor.
 * The bind methods wrap a view tree already inflated from that layout, going through
 * ViewDataBinding.bind with its layout id rather than inflating. The one-argument form uses the
 * library's default component.
 */
package binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import ids.RewardsLayoutIds;

public abstract class ItemUserRowBinding extends ViewDataBinding {
  public final ObvaToMediumTextView labelText;

  public final ObvaToBoldTextView valueText;

  public final CardView avatarCard;

  public final SimpleDraweeView avatar;

  public final ObvaToRegularTextView userName;

  public final ObvaToBoldTextView userStatus;

  public final ObvaToBoldTextView statusBadge;

  /**
   * valueText, userStatus and statusBadge share a type, so passing them in a swapped order
   * compiles but binds the wrong views.
   */
  public ItemUserRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToMediumTextView labelText, ObvaToBoldTextView valueText, CardView avatarCard,
      SimpleDraweeView avatar, ObvaToRegularTextView userName, ObvaToBoldTextView userStatus,
      ObvaToBoldTextView statusBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.avatarCard = avatarCard;
    this.avatar = avatar;
    this.userName = userName;
    this.userStatus = userStatus;
    this.statusBadge = statusBadge;
  }

  public static ItemUserRowBinding bind(View view) {
    // The default component is null when none has been set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserRowBinding bind(View view, Object component) {
    // The result is cast to this type, which relies on the view coming from this layout id.
    return (ItemUserRowBinding)ViewDataBinding.bind(component, view, RewardsLayoutIds.itemUserRow);
  }
}
