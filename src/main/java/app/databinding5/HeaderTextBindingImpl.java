/*
 * Binds a five-slot layout that declares no variables, giving its title and subtitle text views
 * fixed text colors. The constructor locates the views once and clears the tags it used.
 * invalidateAll sets the one dirty bit and requests a rebind, and executeBindings clears that bit
 * under the lock and restyles both text views.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ThemeColorsKt;
import app.resources.ids.ViewIds;

public class HeaderTextBindingImpl  extends HeaderTextBinding {

        // View ids mapped to their slot in the bindings array
        public static final SparseIntArray VIEW_INDEX_MAP;
        static {
            VIEW_INDEX_MAP = new SparseIntArray();
            VIEW_INDEX_MAP.put(ViewIds.headerTextContainer, 3);
            VIEW_INDEX_MAP.put(ViewIds.headerTextIcon, 4);
        }
        // Pending rebind flags; all bits set until the first bind
        public long dirtyFlags = -1L;

        public HeaderTextBindingImpl(DataBindingComponent bindingComponent, View view) {
            // mapBindings fills five slots: root at 0, title at 1 and subtitle at 2 from tags,
            // container at 3 and icon at 4 from VIEW_INDEX_MAP, so the next constructor passes
            // bindings[4] as icon and bindings[3] as container.
            this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, VIEW_INDEX_MAP));
        }
        public HeaderTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                    , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                    , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[1]
                    , (com.miriria.base.presentation.customView.ObvaToMediumTextView) bindings[2]
            );

            ((ConstraintLayout) bindings[0]).setTag(null);
            // Only the views found through tags are cleared: the root, the title and the subtitle,
            // slots 0 to 2.
            this.titleText.setTag(null);
            this.subtitleText.setTag(null);
            setRootTag(root);
            invalidateAll();
        }
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            // Reading and zeroing the flags in one locked step means an invalidateAll arriving
            // during a pass leaves its bit set for the next pass instead of being lost.
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0;
            }

            // Bit 1 is the only flag; after a pass the field is 0, so the colors are not reapplied
            // until invalidateAll runs again.
            if ((dirtyFlags & 1) != 0) {
                /*--Text&Images-*/
                ThemeColorsKt.applyPrimaryTextColorAlt(this.titleText, 1);
                ThemeColorsKt.applyPrimaryTextColorAlt(this.subtitleText, 1);

            }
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
        public void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 1;
            }
            requestRebind();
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
