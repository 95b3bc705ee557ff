/*
 * Holds typed references to the views of the card item layout and inflates that layout through the
 * data binding library, which returns a concrete subclass typed as this class. The constructor
 * only stores the views it is handed. The three-argument inflate forwards to the four-argument one
 * with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class CardItemBinding extends ViewDataBinding {

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ObvaToRegularTextView titleText;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final ObvaToRegularTextView valueText;

  @NonNull
  public final ObvaToRegularTextView footerText;

  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView card, ConstraintLayout root, ImageView icon, ObvaToRegularTextView titleText,
      ObvaToRegularTextView subtitleText, ObvaToRegularTextView valueText,
      ObvaToRegularTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    // The constructor's root parameter is stored as contentRoot and is separate from the _root
    // view given to the superclass.
    this.contentRoot = root;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Whatever DataBindingUtil currently holds as the default component, null included, is passed
    // on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.cardItem into root, attaching only when attachToRoot is
    // true, and returns the binding the library maps to that layout; the result type is inferred
    // from this method's return type.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.cardItem, root, attachToRoot, component);
  }
}
