package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.resources.ids.ViewIds;

public class ListItemBindingImpl extends ListItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.listItemAvatarImage, 6);
        sViewsWithIds.put(ViewIds.listItemRootLayout, 7);
        sViewsWithIds.put(ViewIds.listItemRightIcon, 8);
        sViewsWithIds.put(ViewIds.listItemLeftIcon, 9);
        sViewsWithIds.put(ViewIds.listItemBadgeIcon, 10);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor resets it.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unused")
    public ListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slots 0 to 10, and 10 is badgeIcon, the highest listed slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public ListItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Indexes must match the slots. closeButton is slot 2 and actionText is slot 1, so the
        // argument order is not the slot order.
        super(component, root, 0, (AppCompatImageView) bindings[2],
                (ImageView) bindings[9],
                (ImageView) bindings[8],
                (SimpleDraweeView) bindings[6],
                (ObvaToMediumTextView) bindings[5],
                (ImageView) bindings[10],
                (ObvaToMediumTextView) bindings[3],
                (ObvaToRegularTextView) bindings[4],
                (ObvaToMediumTextView) bindings[1],
                (ConstraintLayout) bindings[7]
        );
        // Tags are cleared once mapped, so the binding's tag values do not stay on these views.
        this.closeButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        this.itemTitleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Marks bit 0x1 dirty so that the first executeBindings() applies the tints and text colours.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still pending.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with exactly bit 0x1, the only bit that executeBindings() tests.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so an invalidateAll() that runs after the copy
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Apply tokens depending on bound fields.
        if ((dirtyFlags & 0x1L) != 0) {
            // Applied only when bit 0x1 is set. An executeBindings() with no flags pending changes nothing.
            ThemeColorBinder.setTabBarImageTint(this.closeButton, 1);
            ThemeColorsKt.applySecondaryTextColor(this.nameText, 1);
            ThemeColorsKt.applySecondaryTextColor(this.itemTitleText, 1);
            ThemeColorsKt.applyPrimaryTextColor(this.subtitleText, 1);
            ThemeColorsKt.applySecondaryTextColor(this.actionText, 1);
        }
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
