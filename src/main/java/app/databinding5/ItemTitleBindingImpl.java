/*
 * Binds a five-slot layout that declares no variables, tinting its image with a fixed theme value.
 * The constructor locates the views once and clears the tags it used. invalidateAll sets the one
 * dirty bit and requests a rebind, and executeBindings consumes that bit under the lock and
 * applies the tint.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.bindings.ThemeColorBinder;
import app.resources.ids.ViewIds;

public class ItemTitleBindingImpl extends ItemTitleBinding {
	// View ids mapped to their slot in the bindings array
	public static final SparseIntArray VIEW_INDEX_MAP;

	static {
		VIEW_INDEX_MAP = new SparseIntArray();
		VIEW_INDEX_MAP.put(ViewIds.itemTitleDivider, 2);
		VIEW_INDEX_MAP.put(ViewIds.itemTitleIcon, 3);
		VIEW_INDEX_MAP.put(ViewIds.itemTitleText, 4);
	}
	// Pending rebind flags; all bits set until the first bind
	public long dirtyFlags = -1L;

	public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View view) {
		// mapBindings fills five slots: container at 0 and image at 1 from binding tags, divider
		// at 2, icon at 3 and title at 4 from VIEW_INDEX_MAP, matching the casts in the next
		// constructor.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, VIEW_INDEX_MAP));
	}

	public ItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ConstraintLayout) bindings[0]
			, (ImageView) bindings[1]
			, (ObvaToRegularTextView) bindings[4]
			, (ImageView) bindings[3]
			, (View) bindings[2]
		);

		// Only the two views found through tags are cleared; the title, icon and divider were
		// located by id.
		this.container.setTag(null);
		this.image.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Reading and zeroing the flags in one locked step keeps an invalidateAll from another
		// thread from being lost between snapshot and reset.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		// Bit 1 is the only flag; after a pass the field is 0, so the tint is reapplied only after
		// another invalidateAll.
		if ((dirtyFlags & 1) != 0) {
			/*--Text&Images-*/
			ThemeColorBinder.setPrimaryImageTint(this.image, 6);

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
