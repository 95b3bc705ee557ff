/*
 * Binds LayoutIds.statsRow to StatsRowBinding and applies theme text colors and compound drawable
 * tints to its four text views. No view is mapped by id, so mapBindings finds all four by their
 * binding tags. The constructor passes them to the superclass, keeps the root, clears the tags and
 * invalidates. executeBindings applies the colors whenever the single dirty bit is set, which
 * happens at construction and after each invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public class StatsRowItemBinding extends StatsRowBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no view in the row is looked up by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public StatsRowItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0 and the four tagged text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private StatsRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order. badgeText is slot 1, secondaryText slot 2,
        // tertiaryText slot 3 and primaryText slot 4.
        super(bindingComponent, root, 0
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[4]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[2]
            , (com.miriria.base.presentation.customView.ObvaToRegularTextView) bindings[3]
            , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
            );
        // Each binding tag is cleared once the view has been located.
        this.primaryText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.badgeText.setTag(null);
        setRootTag(root);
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset under the lock, so an invalidation that comes in later
            // sets the bit again for a later pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                    app.bindingadapters.ThemeColorsKt.applyTabBarTextColor(this.primaryText, 1);
                    // secondaryText and tertiaryText each get a text color and a compound drawable
                    // tint. badgeText gets only the color, and primaryText gets a different color
                    // call.
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable(this.secondaryText, 1);
                    app.bindings.ThemeColorBinder.applyCompoundDrawableTint(this.secondaryText, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable(this.tertiaryText, 1);
                    app.bindings.ThemeColorBinder.applyCompoundDrawableTint(this.tertiaryText, 1);
                    app.bindings.ThemeColorBinder.setPrimaryTextColorNullable(this.badgeText, 1);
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
