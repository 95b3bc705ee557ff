/*
 * Binds the card profile layout by locating its views once, storing them in the base class fields,
 * and on each rebind applying theme text colors to the name, primary and secondary texts. A single
 * dirty bit in pendingDirtyFlags, guarded by this object's lock, links invalidateAll,
 * hasPendingBindings and executeBindings; with no variables or observables, only a full
 * invalidation triggers the color calls.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res2.ViewIds2;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class CardProfileBindingImpl extends CardProfileBinding {

    /**
     * Maps view ids to slots in the views array from mapBindings: slots 4 to 7 are filled by id,
     * while slots 0 to 3 come from the views' binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(ViewIds2.avatarImage, 4);
        viewIdMap.put(ViewIds2.profileSubtitleText, 5);
        viewIdMap.put(ViewIds2.profileCard, 6);
        viewIdMap.put(ViewIds2.profileContentLayout, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 1.
     */
    public long pendingDirtyFlags = -1;

    public CardProfileBindingImpl(DataBindingComponent componentRef, View rootView) {
        // Asks for an array of 8 slots, covering indexes 0 through 7.
        this(componentRef, rootView,
                ViewDataBinding.mapBindings(componentRef, rootView, 8, null, viewIdMap));
    }

    public CardProfileBindingImpl(DataBindingComponent componentRef, View rootView, Object[] views) {
        super(componentRef, rootView, 0,
                (CardView) views[6],
                (androidx.constraintlayout.widget.ConstraintLayout) views[7],
                (ObvaToRegularTextView) views[3],
                (ObvaToRegularTextView) views[5],
                (ObvaToRegularTextView) views[2],
                (ObvaToRegularTextView) views[1],
                (SimpleDraweeView) views[4]);
        ((ConstraintLayout) views[0]).setTag(null);
        // Along with the root above, clears the binding tags on the tag-located views in slots 0
        // to 3 once mapBindings has used them.
        this.nameText.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(rootView);
        // Schedules the first executeBindings, so the colors are applied without any caller
        // invalidating.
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
        // Reads and clears the flags in one locked step, so an invalidation arriving during the
        // color calls sets a fresh bit and is not lost.
        synchronized (this) {
            flags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        if ((flags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(nameText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(primaryText, 1);
            ThemeColorBinder.setInactiveTextColor(secondaryText, 1);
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
