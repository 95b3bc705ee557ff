/*
 * Locates the image-and-text item's views and, on each rebind, applies one theme text color to its
 * text view. mapBindings fills a three-slot array: slot 0 is the root CardView, slot 1 the tagged
 * text view, and slot 2 the image found through sViewsWithIds. invalidateAll sets the single dirty
 * bit, and executeBindings consumes it under the lock before calling applyDefaultTextColorAlt with
 * argument 1.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;

public class ImageTextItemBindingImpl extends ImageTextItemBinding {

    // view id -> index in the bindings array
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.itemImage, 2);
    }

    public long mDirtyFlags = -1;

    public ImageTextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public ImageTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
            );

        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Only the tagged views have their markers cleared; the image, which is reached by id, is
        // left alone.
        this.text.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means an invalidateAll that arrives
        // during the color update schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            app.bindingadapters.ThemeColorsKt.applyDefaultTextColorAlt(this.text, 1);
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
