/*
 * Holds final references to the views of the profile editing layout and offers static inflate
 * methods that turn that layout into a binding. Both inflate methods end in
 * ViewDataBinding.inflateInternal with resources.LayoutIds.profileEdit. ProfileEditBindingImpl is
 * the subclass that finds each view and passes it into this class's constructor. The fields are
 * set once there, so after inflation they can be read directly and never change for the life of
 * the binding.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.presentation.customView.ObvaToEditText;

/**
 * Abstract because this class only fixes the set of views a binding of this layout exposes;
 * locating the views and running bindings is left to the subclass.
 */
@SuppressWarnings({"unchecked","RedundantSuppression"})
public abstract class ProfileEditBinding extends ViewDataBinding {
  // Every field is marked NonNull, so each view passed to the constructor must exist in the
  // inflated layout; the constructor itself does no null check.
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ObvaToEditText firstNameField;

  @NonNull
  public final ObvaToEditText lastNameField;

  @NonNull
  public final ObvaToEditText emailField;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final SimpleDraweeView avatarPhoto;

  @NonNull
  public final ConstraintLayout nameRow;

  @NonNull
  public final ConstraintLayout emailRow;

  @NonNull
  public final ConstraintLayout phoneRow;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final ObvaToMediumTextView saveLabel;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final ProgressBar secondProgress;

  @NonNull
  public final ProgressBar thirdProgress;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ObvaToMediumTextView captionOne;

  @NonNull
  public final ObvaToMediumTextView captionTwo;

  @NonNull
  public final ObvaToMediumTextView captionThree;

  @NonNull
  public final ObvaToMediumTextView captionFour;

  @NonNull
  public final ObvaToMediumTextView captionFive;

  @NonNull
  public final ObvaToMediumTextView captionSix;

  @NonNull
  public final ObvaToMediumTextView captionSeven;

  // Stores the views it is given unchanged; _localFieldCount tells the base class how many
  // observable fields to track, and ProfileEditBindingImpl passes 0.
  public ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ObvaToEditText firstNameField, ObvaToEditText lastNameField,
      ObvaToEditText emailField, ImageView avatarImage, SimpleDraweeView avatarPhoto,
      ConstraintLayout nameRow, ConstraintLayout emailRow, ConstraintLayout phoneRow,
      AppCompatImageView editIcon, ObvaToMediumTextView saveLabel, AppCompatImageView clearIcon,
      ProgressBar firstProgress, ProgressBar secondProgress, ProgressBar thirdProgress,
      ConstraintLayout footerLayout, ObvaToMediumTextView captionOne,
      ObvaToMediumTextView captionTwo, ObvaToMediumTextView captionThree,
      ObvaToMediumTextView captionFour, ObvaToMediumTextView captionFive,
      ObvaToMediumTextView captionSix, ObvaToMediumTextView captionSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstNameField = firstNameField;
    this.lastNameField = lastNameField;
    this.emailField = emailField;
    this.avatarImage = avatarImage;
    this.avatarPhoto = avatarPhoto;
    this.nameRow = nameRow;
    this.emailRow = emailRow;
    this.phoneRow = phoneRow;
    this.editIcon = editIcon;
    this.saveLabel = saveLabel;
    this.clearIcon = clearIcon;
    this.firstProgress = firstProgress;
    this.secondProgress = secondProgress;
    this.thirdProgress = thirdProgress;
    this.footerLayout = footerLayout;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.captionFive = captionFive;
    this.captionSix = captionSix;
    this.captionSeven = captionSeven;
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component set through DataBindingUtil.setDefaultComponent, or null if
    // none was set; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding built for it, typed to the
    // caller's expected class, which is why the class suppresses unchecked warnings.
    return ViewDataBinding.inflateInternal(inflater, resources.LayoutIds.profileEdit, root, attachToRoot, bindingComponent);
  }
}
