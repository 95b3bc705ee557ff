/*
 * View binding for a list screen with a shimmer placeholder, three section blocks, a RecyclerView
 * and a title. bind looks up the required children in a fixed order, builds a nested
 * ItemSectionBinding for each section, and fails with the resource name of the first child not
 * found. inflate builds the view tree and passes it to bind. The result holds plain view
 * references and makes no later updates.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.res.LayoutIds;
import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ListLayoutBinding
{

    public final ConstraintLayout root;
    public final ObvaToRegularTextView titleView;
    public final ItemSectionBinding sectionOne;
    public final ItemSectionBinding sectionTwo;
    public final ItemSectionBinding sectionThree;
    public final RecyclerView recyclerView;
    public final ShimmerFrameLayout shimmerLayout;

    /**
     * Constructor parameters come in a different order from the field declarations; each is stored
     * under its own field.
     */
    public ListLayoutBinding(ConstraintLayout rootLayout, ShimmerFrameLayout shimmer, ItemSectionBinding firstSection, ItemSectionBinding secondSection, ItemSectionBinding thirdSection, RecyclerView list, ObvaToRegularTextView title)
    {
        root = rootLayout;
        shimmerLayout = shimmer;
        sectionOne = firstSection;
        sectionTwo = secondSection;
        sectionThree = thirdSection;
        recyclerView = list;
        titleView = title;
    }

    public static ListLayoutBinding bind(View view)
    {
        // id is updated before each lookup so the exception at the end names the child being
        // searched when the chain stopped.
        int id = ViewIds.shimmerLayout;
        ShimmerFrameLayout view1 = (ShimmerFrameLayout)ViewBindings.findChildViewById(view, id);
        if(view1 != null)
        {
            id = ViewIds.listSectionOne;
            View view2 = ViewBindings.findChildViewById(view, id);
            if(view2 != null)
            {
                // ItemSectionBinding.bind can throw its own exception for a child missing inside
                // the section, before the lookups here continue.
                Object firstSection = ItemSectionBinding.bind(view2);
                id = ViewIds.listSectionTwo;
                View view3 = ViewBindings.findChildViewById(view, id);
                if(view3 != null)
                {
                    Object secondSection = ItemSectionBinding.bind(view3);
                    id = ViewIds.listSectionThree;
                    View view4 = ViewBindings.findChildViewById(view, id);
                    if(view4 != null)
                    {
                        Object thirdSection = ItemSectionBinding.bind(view4);
                        id = ViewIds.recyclerView;
                        RecyclerView view5 = (RecyclerView)ViewBindings.findChildViewById(view, id);
                        if(view5 != null)
                        {
                            id = ViewIds.listTitle;
                            ObvaToRegularTextView view6 = (ObvaToRegularTextView)ViewBindings.findChildViewById(view, id);
                            if(view6 != null)
                            {
                                // The Object locals are cast back to ItemSectionBinding, and the
                                // root must be a ConstraintLayout or the cast fails.
                                return new ListLayoutBinding((ConstraintLayout)view, view1, (ItemSectionBinding)firstSection, (ItemSectionBinding)secondSection, (ItemSectionBinding)thirdSection, view5, view6);
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup up to the RecyclerView succeeds but listTitle is absent, s
        // is the resource name of listTitle.
        String s = view.getResources().getResourceName(id);
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(s).toString());
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
    {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than parent; the view is then added by hand, so parent must be non-null when
        // attachToRoot is true.
        View view = inflater.inflate(LayoutIds.listLayout, parent, false);
        if(attachToRoot)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Same view as the root field, typed as the layout's top-level ConstraintLayout.
     */
    public ConstraintLayout getRoot()
    {
        return root;
    }
}
