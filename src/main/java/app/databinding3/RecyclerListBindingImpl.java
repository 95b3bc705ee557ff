/*
 * Concrete binding for the recycler list layout. mapBindings fills five slots, two of them found
 * by id, and four of those views go to RecyclerListBinding. After the constructor clears the
 * binding tags and marks the state dirty, each binding pass applies three theming calls to the two
 * text views. No variables or observable fields are handled, so invalidateAll is the only source
 * of a rebind.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import app.bindings.ThemeColorBinder;
import app.res.ViewIds;

public class RecyclerListBindingImpl extends RecyclerListBinding  {

    /**
     * ViewIds.header maps to slot 3, which becomes rootLayout; ViewIds.itemList maps to slot 4,
     * which becomes recyclerView.
     */
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.header, 3);
        sViewsWithIds.put(ViewIds.itemList, 4);
    }

    public long mDirtyFlags = -1L;

    public RecyclerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the tagged text views, and 3 and 4 come from the
        // id lookups above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public RecyclerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The root in slot 0 is kept in no field, so its tag is cleared through the array; the
        // text views are reached through their fields.
        this.mediumText.setTag(null);
        this.boldText.setTag(null);
        setRootTag(root);
        // Must come after the tags are cleared and the root tag is set, because it schedules the
        // pass that reads the fields.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here means an invalidateAll that arrives while the calls below run sets the
            // bit again and causes one more pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // mediumText receives two calls on each pass in this fixed order, a compound
                // drawable tint and then a text colour, both with argument 1.
                ThemeColorBinder.applyCompoundDrawableTint(this.mediumText, 1);
                ThemeColorsKt.applyTabBarTextColor(this.mediumText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.boldText, 1);
        }
    }
}
