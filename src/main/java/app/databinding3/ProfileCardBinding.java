/*
 * Declares typed fields for the six views of the profile card layout and inflates that layout
 * through the data binding library. The constructor only assigns fields, so a subclass must locate
 * the views and pass them in the declared order. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with LayoutIds.profileCard, and the library decides which
 * concrete binding it builds.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.res.LayoutIds;

public abstract class ProfileCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ObvaToRegularTextView regularText;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ObvaToBoldTextView boldText;

  @NonNull
  public final ObvaToMediumTextView mediumText;

  public ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ConstraintLayout rootLayout, ObvaToRegularTextView regularText,
      SimpleDraweeView avatar, ObvaToBoldTextView boldText, ObvaToMediumTextView mediumText) {
    // The base class takes the root and the number of observable fields the subclass will track;
    // the field assignments follow.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.rootLayout = rootLayout;
    this.regularText = regularText;
    this.avatar = avatar;
    this.boldText = boldText;
    this.mediumText = mediumText;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent set as the default on DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated root is added to root; otherwise root, when non-null,
    // only supplies layout parameters.
    return ViewDataBinding.<ProfileCardBinding>inflateInternal(inflater, LayoutIds.profileCard, root, attachToRoot, component);
  }
}
