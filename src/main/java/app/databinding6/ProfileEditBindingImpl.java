/*
 * Builds the concrete profile-edit binding. The short constructor collects 25 view slots with
 * ViewDataBinding.mapBindings. The long constructor casts each slot to its field, clears the tags,
 * records itself on the root and calls invalidateAll. The long mDirtyFlags is the only mutable
 * state: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it and,
 * when bit 0x1 was set, passes views to ThemeColorBinder and ThemeColorsKt helpers.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.presentation.customView.ObvaToEditText;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class ProfileEditBindingImpl extends ProfileEditBinding {

  // View ids mapped to their slot in the bindings array
  public static final SparseIntArray sViewIdMap;

  static {
    // Maps view ids to slots 19 to 24 of the 25-slot array; only the lower slots 0 to 18 get their
    // tags cleared in the constructor.
    sViewIdMap = new SparseIntArray();
    sViewIdMap.put(resources.ViewIds.profileFooterLayout, 19);
    sViewIdMap.put(resources.ViewIds.emailRow, 20);
    sViewIdMap.put(resources.ViewIds.phoneRow, 21);
    sViewIdMap.put(resources.ViewIds.editIcon, 22);
    sViewIdMap.put(resources.ViewIds.saveLabel, 23);
    sViewIdMap.put(resources.ViewIds.nameRow, 24);
  }

  /**
   * Starts at -1L, with all bits set, so any check before the constructor's invalidateAll already
   * sees pending work; invalidateAll then narrows it to 1L, the only bit executeBindings tests.
   */
  public long mDirtyFlags = -1L;

  /**
   * Slots 5 and 9 are handed to helpers in executeBindings but have no field in
   * ProfileEditBinding, so this class keeps them itself.
   */
  @NonNull
  public final ObvaToMediumTextView badgeLabel;

  @NonNull
  public final ObvaToMediumTextView summaryLabel;

  @SuppressWarnings("this-escape")
  public ProfileEditBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the slot count, indices 0 to 24; the null argument is the include map, since this
    // layout passes no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewIdMap));
  }

  public ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slot order does not follow field order: firstNameField comes from slot 15 and lastNameField
    // from slot 6. Any edit must keep each index matched to its view type, or the cast throws
    // ClassCastException.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ObvaToEditText) bindings[15], (ObvaToEditText) bindings[6], (ObvaToEditText) bindings[10], (ImageView) bindings[3], (SimpleDraweeView) bindings[1], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[21], (AppCompatImageView) bindings[22], (ObvaToMediumTextView) bindings[23], (AppCompatImageView) bindings[11], (ProgressBar) bindings[12], (ProgressBar) bindings[2], (ProgressBar) bindings[18], (ConstraintLayout) bindings[19], (ObvaToMediumTextView) bindings[14], (ObvaToMediumTextView) bindings[16], (ObvaToMediumTextView) bindings[4], (ObvaToMediumTextView) bindings[7], (ObvaToMediumTextView) bindings[17], (ObvaToMediumTextView) bindings[8], (ObvaToMediumTextView) bindings[13]
      );
    // Clears the tags that mapBindings used to place each view, so the views carry no binding tag
    // afterwards.
    this.rootLayout.setTag(null);
    this.firstNameField.setTag(null);
    this.lastNameField.setTag(null);
    this.emailField.setTag(null);
    this.avatarImage.setTag(null);
    this.avatarPhoto.setTag(null);
    this.badgeLabel = (ObvaToMediumTextView) bindings[5];
    this.badgeLabel.setTag(null);
    this.summaryLabel = (ObvaToMediumTextView) bindings[9];
    this.summaryLabel.setTag(null);
    this.clearIcon.setTag(null);
    this.firstProgress.setTag(null);
    this.secondProgress.setTag(null);
    this.thirdProgress.setTag(null);
    this.captionOne.setTag(null);
    this.captionTwo.setTag(null);
    this.captionThree.setTag(null);
    this.captionFour.setTag(null);
    this.captionFive.setTag(null);
    this.captionSix.setTag(null);
    this.captionSeven.setTag(null);
    // setRootTag stores this binding on the root view, where DataBindingUtil.getBinding can later
    // find it.
    setRootTag(root);
    // Must come after every field is assigned, because the pass it schedules reads all the views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets exactly 1L rather than OR-ing in a bit, since 0x1 is the only flag this binding uses.
      mDirtyFlags = 1L;
    }
    // Runs outside the lock; requestRebind schedules a later executeBindings rather than running
    // the bindings here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any non-zero value counts as pending, including the initial -1L.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags in one locked step. An invalidateAll that arrives while the
    // helpers below run sets the flag again and gets its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: after invalidateAll the flags are 1, and 1 & 0x1 is 1, so every call below runs; a
    // second pass with no new invalidateAll sees 0 and does nothing.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setSecondaryHintTextColor(this.firstNameField, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.firstNameField, 1);
      ThemeColorBinder.setSecondaryHintTextColor(this.lastNameField, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.lastNameField, 1);
      ThemeColorBinder.setSecondaryHintTextColor(this.emailField, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.emailField, 1);
      ThemeColorBinder.setPrimaryImageTint(this.avatarImage, 1);
      ThemeColorBinder.setTabBarBackgroundTintList(this.avatarPhoto, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.badgeLabel, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.summaryLabel, 1);
      ThemeColorBinder.setPrimaryImageTint(this.clearIcon, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.firstProgress, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.secondProgress, 1);
      ThemeColorsKt.applyTabBarProgressTint(this.thirdProgress, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.captionOne, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.captionTwo, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.captionThree, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.captionFour, 1);
      // captionFive alone among the captions goes to applyDefaultTextColorAlt instead of
      // applyPrimaryTextColorAlt.
      ThemeColorsKt.applyDefaultTextColorAlt(this.captionFive, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.captionSix, 1);
      ThemeColorsKt.applyPrimaryTextColorAlt(this.captionSeven, 1);
    }
  }

  /**
   * Returning false tells the caller the variable id was not accepted.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  /**
   * Returning false means no field change ever requests a rebind, matching the 0 local field count
   * passed to the parent.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
