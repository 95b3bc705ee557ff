/*
 * Concrete binding for the action button layout. The public constructor has mapBindings fill a
 * five-slot array. The private one hands slots 3, 4 and 1 to the parent's button, icon and title
 * fields and keeps slots 0 and 2 as its root layout and medium text. A single dirty bit drives the
 * binding cycle: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it and makes three ThemeColorBinder calls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindings.ThemeColorBinder;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import resources.ViewIds;

@SuppressWarnings("unchecked")
public class ActionButtonLayoutBinding extends ActionButtonBinding {
    
    @Nullable
    private static final IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    @NonNull
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only the icon image is located by id. Slots 0 to 3 hold the views whose tags the
        // constructor clears.
        viewIdMap.put(ViewIds.icon_image, 4);
    }
    
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    private final ObvaToMediumTextView mediumText;

    /**
     * Starts with every bit set, so a pass is pending before the constructor's invalidateAll
     * narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public ActionButtonLayoutBinding(
            @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the highest slot used is 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private ActionButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.miriria.base.presentation.customView.ObvaToBoldTextView) bindings[1]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag now that the view is held in a field.
        this.rootLayout.setTag(null);
        this.mediumText = (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2];
        this.mediumText.setTag(null);
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then runs last, once every
        // field is assigned, so the requested pass finds no unset view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which invalidateAll writes and executeBindings reads and
        // resets.
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass of executeBindings rather than running it immediately.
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
        // Copies and clears the flags under the lock, so an invalidateAll arriving while the calls
        // below run sets the bit again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x1 is the only bit set after construction. For example, right after invalidateAll the
        // snapshot is 0x1 and all three calls run, while a later pass with no new invalidation
        // reads 0 and does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setPrimaryTextColorNullable(this.mediumText, 1);
            ThemeColorBinder.setDefaultTextColor(this.actionButton, 1);
            ThemeColorBinder.setPrimaryTextColorNullable(this.titleText, 1);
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
