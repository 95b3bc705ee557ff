/*
 * Binds a container holding three included items and a pair section: each child is looked up by ID
 * and wrapped in its own binding. Lookups run in a fixed order and id holds the ID being searched,
 * so the exception at the end names the first missing child.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DiscoverSectionsBinding
{

    public final ConstraintLayout root;
    public final ConstraintPairBinding footer;
    public final IncludeViewBinding itemOne;
    public final IncludeViewBinding itemThree;
    public final IncludeViewBinding itemTwo;

    /**
     * Parameters arrive as first, second, third item and the pair section, and are stored under
     * the matching names.
     */
    public DiscoverSectionsBinding(ConstraintLayout root, IncludeViewBinding firstItem, IncludeViewBinding secondItem, IncludeViewBinding thirdItem, ConstraintPairBinding pairBinding)
    {
        this.root = root;
        itemOne = firstItem;
        itemTwo = secondItem;
        itemThree = thirdItem;
        footer = pairBinding;
    }

    public static DiscoverSectionsBinding bind(View view)
    {
        View view1;
        int id;
        view1 = ViewBindings.findChildViewById(view, ViewIds.includeItemOne);
        id = ViewIds.includeItemOne;
        if (view1 != null)
        {
            // Each nested bind runs its own lookups and can throw for a missing inner child before
            // the outer search continues.
            IncludeViewBinding firstItem = IncludeViewBinding.bind(view1);
            id = ViewIds.includeItemTwo;
            view1 = ViewBindings.findChildViewById(view, id);
            if (view1 != null)
            {
                IncludeViewBinding secondItem = IncludeViewBinding.bind(view1);
                id = ViewIds.includeItemThree;
                view1 = ViewBindings.findChildViewById(view, id);
                if (view1 != null)
                {
                    IncludeViewBinding thirdItem = IncludeViewBinding.bind(view1);
                    id = ViewIds.constraintPair;
                    view1 = ViewBindings.findChildViewById(view, id);
                    if (view1 != null)
                    {
                        ConstraintPairBinding pairBinding = ConstraintPairBinding.bind(view1);
                        // The root is cast to ConstraintLayout; a root of another type raises
                        // ClassCastException instead of the message below.
                        return new DiscoverSectionsBinding((ConstraintLayout)view, firstItem, secondItem, thirdItem, pairBinding);
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, with itemOne and itemTwo present
        // but itemThree absent, id is includeItemThree and the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
