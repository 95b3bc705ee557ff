/*
 * Binds the user row layout: it finds six views once, stores them in the base fields, and on
 * rebind colors the name and detail texts with the alternate primary color and the status text
 * with the secondary color. One dirty bit in pendingDirtyFlags, guarded by this object's lock,
 * connects invalidateAll, hasPendingBindings and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res2.ViewIds2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class UserRowBindingImpl extends UserRowBinding {

    /**
     * Only the avatar and icon are found by id, in slots 4 and 5; slots 0 to 3, the root and three
     * texts, come from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds2.avatarImage, 4);
        viewIdMap.put(ViewIds2.iconImage, 5);
    }

    /**
     * -1 keeps the binding pending until invalidateAll sets it to 1.
     */
    public long pendingDirtyFlags = -1;

    public UserRowBindingImpl(DataBindingComponent componentRef, View rootView) {
        // 6 sizes the views array for slots 0 to 5.
        this(componentRef, rootView,
                ViewDataBinding.mapBindings(componentRef, rootView, 6, null, viewIdMap));
    }

    public UserRowBindingImpl(DataBindingComponent componentRef, View rootView, Object[] views) {
        super(componentRef, rootView, 0,
                (ObvaToRegularTextView) views[2],
                (ConstraintLayout) views[0],
                (ImageView) views[5],
                (ObvaToRegularTextView) views[3],
                (SimpleDraweeView) views[4],
                (ObvaToRegularTextView) views[1]);
        // Clears the binding tags on the four tag-located views; here the root is also reachable
        // as rootLayout.
        this.nameText.setTag(null);
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(rootView);
        // Requests the first rebind, so the row gets its colors without a caller invalidating it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so an invalidation made while colors are
            // applied stays pending.
            flags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        // Bit 0 is the only flag set anywhere in this class, so each full invalidation reapplies
        // all three colors, each call passing 1.
        if ((flags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(nameText, 1);
            ThemeColorBinder.setSecondaryTextColor(statusText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(detailText, 1);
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
