/*
 * Binds a list layout that has no data variables and no expressions, so executeBindings only
 * clears the dirty flags. The constructor splits mapBindings' eight slots between two optional
 * card-grid bindings and the views of ShimmerListBinding2, clears the two tagged containers and
 * calls invalidateAll to schedule that empty pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.res.ViewIds;

public class ShimmerListItemBinding extends ShimmerListBinding2
{
    /**
     * Six views found by ID: the two card sections, footer, RecyclerView, container and shimmer
     * layout, at slots 2 to 7.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public ShimmerListItemBinding(DataBindingComponent dataBindingComponent, View view)
    {
        // Eight slots: 0 and 1 are the tagged containers and 2 to 7 come from viewIndexes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, null, viewIndexes));
    }

    @Override
    public void executeBindings()
    {
        synchronized(this)
        {
            // Nothing is applied; clearing the flags is what makes hasPendingBindings turn false
            // after the first pass.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Replaces the -1 from construction with a single bit; any nonzero value reads as
            // pending.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public ShimmerListItemBinding(DataBindingComponent dataBindingComponent, View view, Object bindings[])
    {
        // A missing card section leaves its slot null and the binding is passed as null instead of
        // being bound. Slots 7, 6, 5 and 4 become the shimmer, container, RecyclerView and footer.
        super(dataBindingComponent, view, 0, bindings[2] == null ? null : CardGridBinding.bind((View)bindings[2]), bindings[3] == null ? null : CardGridBinding.bind((View)bindings[3]), (ShimmerFrameLayout)bindings[7], (ConstraintLayout)bindings[6], (RecyclerView)bindings[5], (ConstraintLayout)bindings[4]);
        dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        // Records this binding on the root view so it can be retrieved from it.
        setRootTag(view);
        invalidateAll();
    }

    static 
    {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.cardSectionOne, 2);
        viewIndexes.put(ViewIds.cardSectionTwo, 3);
        viewIndexes.put(ViewIds.listFooter, 4);
        viewIndexes.put(ViewIds.recyclerView, 5);
        viewIndexes.put(ViewIds.listContainer, 6);
        viewIndexes.put(ViewIds.shimmerLayout, 7);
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
