/*
 * Abstract data-binding class for one shimmer item layout, holding non-null references to its
 * card, constraint container, avatar and two ObvaToRegularTextView texts for name and time.
 * ShimmerItemBindingImpl fills the fields, and NotificationListBindingImpl holds eight instances
 * as nested bindings.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class ShimmerItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ObvaToRegularTextView nameText;

  @NonNull
  public final ObvaToRegularTextView timeText;

  public ShimmerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout container, SimpleDraweeView avatar,
      ObvaToRegularTextView nameText, ObvaToRegularTextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.container = container;
    this.avatar = avatar;
    this.nameText = nameText;
    this.timeText = timeText;
  }

}
