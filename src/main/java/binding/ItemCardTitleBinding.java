/*
 * An abstract data binding for the card title layout that keeps four views as public final fields.
 * A concrete subclass finds the views and passes them to this constructor.
 */
package binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * Binding of the card title item: a title, a subtitle, an image and an action label.
 */
public abstract class ItemCardTitleBinding extends ViewDataBinding {
  @NonNull
  public final ObvaToBoldTextView titleText;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ObvaToMediumTextView actionText;

  /**
   * Each view is stored exactly as given, with no check. The binding component, the root and
   * _localFieldCount pass straight to ViewDataBinding.
   */
  protected ItemCardTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObvaToBoldTextView titleText, ObvaToRegularTextView subtitleText, ImageView image,
      ObvaToMediumTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.image = image;
    this.actionText = actionText;
  }
}
