/*
 * Concrete binding for the card item layout. It maps the inflated views into a five-slot array,
 * hands four of them to AvatarTextBinding, and applies one theming call to titleText. It watches
 * no observable fields and accepts no variables, so the single dirty bit set by invalidateAll is
 * the only trigger for a rebind. The constructor sets that bit, so the colour is applied on the
 * first binding pass.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bindingadapters.ThemeColorsKt;
import app.res.ViewIds;

public class CardItemBindingImpl extends AvatarTextBinding  {

    /**
     * Maps view ids to slots in the bindings array; mapBindings places the view with
     * ViewIds.cardIcon at index 4, for example. Slots 0 and 1 are filled from binding tags in the
     * layout instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.cardImage, 2);
        sViewsWithIds.put(ViewIds.cardThumbnail, 3);
        sViewsWithIds.put(ViewIds.cardIcon, 4);
    }

    /**
     * Bit 0x1 is the only flag read. The initial -1L already has it set, and invalidateAll in the
     * constructor overwrites the value with 0x1.
     */
    public long mDirtyFlags = -1L;

    public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the highest slot used plus one; a slot index beyond it would not fit in
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
            );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Clearing the tags removes the markers mapBindings used to place these views, so the
        // views' tags no longer hold them.
        this.titleText.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now; further calls before that pass
        // only set the same bit again.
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
            // Ignores both arguments and returns true for any id.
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
            // Flags are copied and cleared under the lock while the views are updated outside it,
            // so an invalidateAll during the update sets the bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                // Runs only when bit 0x1 was set. On the first pass 0x1 & 0x1 is 1, so titleText
                // is styled with argument 1.
                ThemeColorsKt.applyDefaultTextColorAlt(this.titleText, 1);
        }
    }
}
