/*
 * Binds the card status layout to the CardItemBinding fields: views are located once by id or
 * binding tag, and each rebind colors the subtitle, value and footer texts from the theme. Dirty
 * state is one bit in pendingDirtyFlags, set by invalidateAll and consumed under this object's
 * lock by executeBindings; with no variables or observables, invalidation is the only trigger.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res2.ViewIds2;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public class CardStatusBindingImpl extends CardItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Id lookups fill slots 4 to 7 of the views array; slots 0 to 3, including the root at 0,
        // come from binding tags.
        viewIdMap.put(ViewIds2.statusTitleText, 4);
        viewIdMap.put(ViewIds2.statusCard, 5);
        viewIdMap.put(ViewIds2.statusContentLayout, 6);
        viewIdMap.put(ViewIds2.iconImage, 7);
    }

    /**
     * Starts at -1, so hasPendingBindings is true even before the constructor calls invalidateAll.
     */
    public long pendingDirtyFlags = -1;

    public CardStatusBindingImpl(DataBindingComponent componentRef, View rootView) {
        this(componentRef, rootView,
                ViewDataBinding.mapBindings(componentRef, rootView, 8, null, viewIdMap));
    }

    public CardStatusBindingImpl(DataBindingComponent componentRef, View rootView, Object[] views) {
        // Passes 0 observed fields and hands the views array entries to the base constructor in
        // its parameter order rather than slot order.
        super(componentRef, rootView, 0,
                (androidx.cardview.widget.CardView) views[5],
                (androidx.constraintlayout.widget.ConstraintLayout) views[6],
                (android.widget.ImageView) views[7],
                (ObvaToRegularTextView) views[4],
                (ObvaToRegularTextView) views[2],
                (ObvaToRegularTextView) views[3],
                (ObvaToRegularTextView) views[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) views[0]).setTag(null);
        // Together with the root above, clears the binding tags on the three text views colored
        // during binding.
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(rootView);
        // Sets bit 0 and requests a rebind, which later runs executeBindings to apply the initial
        // colors.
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
            flags = pendingDirtyFlags;
            pendingDirtyFlags = 0;
        }
        // Bit 0 is the only flag this class sets, so any pending rebind reapplies all three
        // colors, passing 1 to each helper.
        if ((flags & 0x1L) != 0) {
            ThemeColorsKt.applyPrimaryTextColorAlt(subtitleText, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(valueText, 1);
            ThemeColorBinder.setInactiveTextColor(footerText, 1);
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
