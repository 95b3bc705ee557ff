/*
 * Concrete binding for the AvatarCardBinding view set: it finds six views purely by binding tag,
 * passes five to the parent, and on each binding pass applies theme colours: tab-bar tints to the
 * icon and photo, a stroke colour and tab-bar text colour to the subtitle, and the primary text
 * colour to the title and footer. mDirtyFlags holds the single pending bit shared by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;

public class ImageTextRowBinding extends AvatarCardBinding {
    public long mDirtyFlags = -1L;

    @SuppressWarnings("this-escape")
    public ImageTextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, every one of the six slots comes from a binding tag, so all six views,
        // including the ConstraintLayout at slot 0, have their tags cleared in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    public ImageTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not the parent's parameter order: slot 3 becomes iconImage, slot 1 photo,
        // slot 5 subtitleText, slot 4 titleText and slot 2 footerText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[5]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.photo.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.footerText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // All six calls run only on a pass whose copied flags had bit 0 set, for example the first
        // pass after construction; the subtitle gets its stroke colour before its text colour.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setTabBarImageTint(this.iconImage, 1);
            ThemeColorBinder.setTabBarBackgroundTintList(this.photo, 1);
            ThemeColorBinder.setTabBarStrokeColor(this.subtitleText, 2);
            ThemeColorsKt.applyTabBarTextColor(this.subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.titleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.footerText, 1);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is bound.
    return false;
  }
}
