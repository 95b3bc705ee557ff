/*
 * Concrete binding for the two-text row. The public constructor has mapBindings fill a four-slot
 * array, with slots 1 to 3 found by id. The private constructor passes slots 3, 1 and 2 to the
 * parent's firstText, secondText and separator and keeps slot 0 as its root layout. No values are
 * bound, so the dirty flag only records whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import resources.ViewIds;

public class TwoTextRowBinding extends TwoTextItemBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    @NonNull
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Map order is not slot order: first_text is slot 3, yet it is the first view handed to
        // the parent.
        viewIdMap.put(ViewIds.second_text, 1);
        viewIdMap.put(ViewIds.separator, 2);
        viewIdMap.put(ViewIds.first_text, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;


    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public TwoTextRowBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, since the highest index used is 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }

    private TwoTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
                , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root layout's tag is cleared, because the other three slots are found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the pending flag is set only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in this layout is bound, so a pass only clears the flag. hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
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
