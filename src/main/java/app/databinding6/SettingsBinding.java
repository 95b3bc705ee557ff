/*
 * Holds final references to the settings layout's views and creates the binding through its static
 * inflate methods. The views fall into two constraint containers, four plain View dividers, seven
 * LinearLayout rows and eight text views. Both inflate methods end in
 * ViewDataBinding.inflateInternal with profileresources.LayoutIds.profileSettingsFragment, unlike
 * the other bindings here that take their layout from resources.LayoutIds. The class only stores
 * views; the concrete binding built for that layout passes them in through the constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * The unchecked suppression covers the generic result of inflateInternal being returned as
 * SettingsBinding.
 */
@SuppressWarnings({"unchecked","RedundantSuppression"})
public abstract class SettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout settingsRoot;

  // Typed as plain View, so only View methods are available on the dividers without a cast.
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerExtra;

  @NonNull
  public final LinearLayout rowProfile;

  @NonNull
  public final LinearLayout rowNotifications;

  @NonNull
  public final LinearLayout rowPrivacy;

  @NonNull
  public final LinearLayout rowSecurity;

  @NonNull
  public final LinearLayout rowLanguage;

  @NonNull
  public final LinearLayout rowHelp;

  @NonNull
  public final LinearLayout rowLogout;

  @NonNull
  public final ObvaToRegularTextView titleProfile;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ObvaToRegularTextView labelNotifications;

  @NonNull
  public final ObvaToRegularTextView labelPrivacy;

  @NonNull
  public final ObvaToRegularTextView labelSecurity;

  @NonNull
  public final ObvaToRegularTextView labelLanguage;

  @NonNull
  public final ObvaToRegularTextView labelHelp;

  @NonNull
  public final ObvaToRegularTextView labelLogout;

  @NonNull
  public final ObvaToRegularTextView labelVersion;

  // Several parameters share a type, such as the four View dividers and seven LinearLayout rows.
  // Swapping two of them compiles without error but fills the wrong field, so a caller must pass
  // views in exactly this order.
  public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout settingsRoot, View dividerTop, View dividerMiddle, View dividerBottom,
      View dividerExtra, LinearLayout rowProfile, LinearLayout rowNotifications,
      LinearLayout rowPrivacy, LinearLayout rowSecurity, LinearLayout rowLanguage,
      LinearLayout rowHelp, LinearLayout rowLogout, ObvaToRegularTextView titleProfile,
      ConstraintLayout headerLayout, ObvaToRegularTextView labelNotifications,
      ObvaToRegularTextView labelPrivacy, ObvaToRegularTextView labelSecurity,
      ObvaToRegularTextView labelLanguage, ObvaToRegularTextView labelHelp,
      ObvaToRegularTextView labelLogout, ObvaToRegularTextView labelVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsRoot = settingsRoot;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerExtra = dividerExtra;
    this.rowProfile = rowProfile;
    this.rowNotifications = rowNotifications;
    this.rowPrivacy = rowPrivacy;
    this.rowSecurity = rowSecurity;
    this.rowLanguage = rowLanguage;
    this.rowHelp = rowHelp;
    this.rowLogout = rowLogout;
    this.titleProfile = titleProfile;
    this.headerLayout = headerLayout;
    this.labelNotifications = labelNotifications;
    this.labelPrivacy = labelPrivacy;
    this.labelSecurity = labelSecurity;
    this.labelLanguage = labelLanguage;
    this.labelHelp = labelHelp;
    this.labelLogout = labelLogout;
    this.labelVersion = labelVersion;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters, as with LayoutInflater.
    return ViewDataBinding.inflateInternal(inflater, profileresources.LayoutIds.profileSettingsFragment, root, attachToRoot, bindingComponent);
  }
}
