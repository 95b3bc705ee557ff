/*
 * Binds a screen with an included toolbar, up to three section blocks, a list and a shimmer
 * placeholder, none of which has data expressions. mapBindings fills eight slots, using
 * includedLayouts to build a nested binding at slot 5 and viewIndexes for views found by ID. The
 * nested binding errorItem is registered as a contained binding, and invalidateAll,
 * hasPendingBindings and executeBindings all pass through to it, so this class mostly coordinates
 * the child's refresh.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.databinding.ToolbarBinding;
import app.res.ViewIds;
import toolbar.LayoutIds;

public class DiscoverBinding extends ShimmerListBinding 
{
    /**
     * Describes the include inside slot 0 (its layout name, target slot 5 and layout resource) so
     * that mapBindings inflates a nested binding there.
     */
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;

    public DiscoverBinding(DataBindingComponent dataBindingComponent, View view)
    {
        // Eight slots: 0 and 1 are tagged containers, 5 is the include, and the rest come from
        // viewIndexes.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 8, includedLayouts, viewIndexes));
    }

    @Override
    public void executeBindings()
    {
        synchronized(this)
        {
            // The flags are cleared without being tested because this layout has no expressions of
            // its own.
            dirtyFlags = 0L;
        }
        // Runs errorItem's pending bindings, if it has any, as part of this pass.
        executeBindingsOn(errorItem);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        // A pending child counts as pending here, so anything waiting on this binding also waits
        // for the included one.
        if(errorItem.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Sets this binding's own flag, then invalidates the child separately so that both
            // rebind on the next pass.
            dirtyFlags = 2L;
        }
        errorItem.invalidateAll();
        requestRebind();
    }

    public DiscoverBinding(DataBindingComponent dataBindingComponent, View view, Object bindings[])
    {
        // A section slot is null when the inflated layout lacks that view, and then null is passed
        // instead of a section binding. Slots go in as 2, 4, 3, which according to viewIndexes is
        // sections one, two and three.
        super(dataBindingComponent, view, 1, bindings[2] == null ? null : DiscoverSectionsBinding.bind((View)bindings[2]), bindings[4] == null ? null : DiscoverSectionsBinding.bind((View)bindings[4]), bindings[3] == null ? null : DiscoverSectionsBinding.bind((View)bindings[3]), (ToolbarBinding)bindings[5], (ShimmerFrameLayout)bindings[7], (RecyclerView)bindings[6]);
        dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        ((ConstraintLayout)bindings[1]).setTag(null);
        // Links errorItem to this binding as its container, so its rebinds are driven through this
        // one.
        setContainedBinding(errorItem);
        setRootTag(view);
        invalidateAll();
    }

    static 
    {
        includedLayouts = new IncludedLayouts(8);
        // Include group 0 is the container at slot 0; the toolbar layout named here becomes slot
        // 5.
        includedLayouts.setIncludes(0, new String[] {
            "plus_saw_discover_toolbar_layout"
        }, new int[] {
            5
        }, new int[] {
            LayoutIds.discoverToolbarLayout
        });
        viewIndexes = new SparseIntArray();
        viewIndexes.put(ViewIds.discoverSectionOne, 2);
        // Sections three and two take slots 3 and 4, crossed relative to their names; the
        // constructor puts them back in order.
        viewIndexes.put(ViewIds.discoverSectionThree, 3);
        viewIndexes.put(ViewIds.discoverSectionTwo, 4);
        viewIndexes.put(ViewIds.recyclerView, 6);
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
