/*
 * Concrete binding for the banner item: it resolves its views into five slots, then applies a
 * theme text color to the title whenever a rebind runs. Construction maps ids to slots, stores the
 * views in the base fields, clears the title's tag and requests the first pass. executeBindings
 * copies and clears the dirty flags under the lock and applies the color only when bit 0 was set.
 */
package binding;

import android.view.View;

import app.bindingadapters.ThemeColorsKt;
import ids.ViewIds;

public class ItemBannerBindingImpl extends ItemBannerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only three views are found by id; the title in slot 1 has no entry here, so mapBindings
        // locates it by its binding tag instead.
        sViewsWithIds.put(ViewIds.image, 2);
        sViewsWithIds.put(ViewIds.labelText, 3);
        sViewsWithIds.put(ViewIds.subtitleText, 4);
    }
    /**
     * Starts with every bit set, so the flags read as pending even before the constructor's
     * invalidateAll narrows them to bit 0.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public ItemBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[3]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Clears the tag that mapBindings used to find the title, so the view's tag is free once
        // the view has been resolved.
        this.promoTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means a concurrent invalidateAll is either seen
            // now or left set for the next pass, never lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the copy is 1, and 1 & 1 is nonzero, so the color is
        // applied; a second pass with nothing invalidated copies 0 and skips it.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorsKt.applyTabBarTextColor(this.promoTitle, 1);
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
