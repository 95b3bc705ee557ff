/*
 * Concrete binding for banner_card. The first constructor has mapBindings scan the root into a
 * 10-slot array using the id table, and the second casts those slots into the superclass fields.
 * Slot 0 is read as a ConstraintLayout that has no table entry, since the table uses indexes 1 to
 * 9. The dirty-flag methods follow the usual rebind cycle, but executeBindings binds nothing, and
 * no variables or observable fields are handled.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;

import app.R;

public class BannerCardBindingImpl extends BannerCardBinding {

    // View id to index in the mapped bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_view, 1);
        sViewsWithIds.put(R.id.content_view, 2);
        sViewsWithIds.put(R.id.left_container, 3);
        sViewsWithIds.put(R.id.left_image, 4);
        sViewsWithIds.put(R.id.banner_title, 5);
        sViewsWithIds.put(R.id.top_view, 6);
        sViewsWithIds.put(R.id.right_container, 7);
        sViewsWithIds.put(R.id.right_image, 8);
        sViewsWithIds.put(R.id.banner_subtitle, 9);
    }

    public BannerCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is one more than the highest index in sViewsWithIds, which is 9, so every
        // mapped index fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    public BannerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the mapping: R.id.left_image maps to 4, so bindings[4] becomes leftImage.
        // R.id.content_view maps to 2 and is passed on as dividerView.
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[7]
            , (ObvaToBoldTextView) bindings[5]
            , (ObvaToBoldTextView) bindings[9]
            , (View) bindings[1]
            , (View) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 replaces the all-ones starting value. hasPendingBindings
                // still reports true until executeBindings sets the flags to zero.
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
        // No bound expressions; only clears the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // All bits set until the first rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
