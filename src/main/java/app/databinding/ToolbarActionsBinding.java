/*
 * Concrete toolbar binding that extends ImageActionBarBinding. The public constructor has
 * mapBindings fill an eight-slot array, with slots 3 to 7 located through viewIdMap. The private
 * constructor passes slots 6, 4, 5, 3, 7, 2 and 1 to the parent and keeps slot 0 as its root
 * layout. invalidateAll sets the single dirty bit 0x1 and requests a rebind; executeBindings
 * clears it and makes ThemeColorBinder calls on the inherited labelText and subLabelText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindings.ThemeColorBinder;
import resources.ViewIds;

@SuppressWarnings("unchecked")
public class ToolbarActionsBinding extends ImageActionBarBinding {

    @Nullable
    private static final IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 3 to 7 are found by id. Slots 0 to 2 are filled without an id entry, and they hold
        // the three views whose tags the constructor clears.
        viewIdMap.put(ViewIds.toolbar_container, 3);
        viewIdMap.put(ViewIds.back_icon, 4);
        viewIdMap.put(ViewIds.toolbar_image, 5);
        viewIdMap.put(ViewIds.toolbar_icon, 6);
        viewIdMap.put(ViewIds.toolbar_divider, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1L;

    public ToolbarActionsBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots, since the highest index used is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    private ToolbarActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows ImageActionBarBinding's constructor. The two
        // AppCompatImageView arguments come from slots 6 and 4, so swapping them would still
        // compile but hand the parent the views the other way round.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.view.View) bindings[7]
                , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[2]
                , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // labelText and subLabelText are inherited fields that the parent constructor fills from
        // the arguments above.
        this.labelText.setTag(null);
        this.subLabelText.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind request sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so an invalidation during the calls below is kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Right after construction the snapshot is 0x1, so both label texts get their calls. A
        // pass with nothing invalidated snapshots 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setPrimaryTextColorNullable(this.labelText, 1);
            ThemeColorBinder.setPrimaryTextColorNullable(this.subLabelText, 1);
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
