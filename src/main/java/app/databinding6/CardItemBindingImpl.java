/*
 * Binds a card layout whose only bound work is handing two of its views to the ThemeColorBinder
 * and ThemeColorsKt helpers. The constructors locate the card's views and pass them to
 * CardItemBinding. mDirtyFlags holds the shared state and is guarded by the instance lock.
 * invalidateAll sets its single bit and requests a rebind, and executeBindings consumes that bit,
 * so the helpers run once per invalidation. No variables or observable fields are bound.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import app.bindings.ThemeColorBinder;
import app.bindingadapters.ThemeColorsKt;
import resources.ViewIds;

public class CardItemBindingImpl extends CardItemBinding {

    /**
     * Maps view ids to slots in the bindings array. The id-mapped views land at indices 3 to 8,
     * while slots 0 to 2 hold the root and the views mapBindings finds without an entry here.
     */
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(ViewIds.cardView, 3);
        sViewIds.put(ViewIds.cardTitleText, 4);
        sViewIds.put(ViewIds.cardFooterLayout, 5);
        sViewIds.put(ViewIds.cardAvatarView, 6);
        sViewIds.put(ViewIds.cardIconView, 7);
        sViewIds.put(ViewIds.cardContentLayout, 8);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1 before the
     * first pass.
     */
    public long mDirtyFlags = -1L;

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is one past the highest slot index, 8, so every id-mapped view fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewIds));
    }

    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
                , (androidx.cardview.widget.CardView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
                , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
        );
        this.containerLayout.setTag(null);
        this.badgeView.setTag(null);
        this.nameText.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock as invalidateAll means an invalidation that
        // arrives mid-pass sets the bit again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0L) {
            ThemeColorBinder.setPrimaryImageTint(this.badgeView, 1);
            ThemeColorsKt.applyPrimaryTextColorAlt(this.nameText, 1);
        }
    }
}
