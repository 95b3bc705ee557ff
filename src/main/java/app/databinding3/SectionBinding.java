/*
 * Binds a section with four required children (title, subtitle, icon and action), looked up by ID
 * in that order. The first missing child stops the search, and its resource name goes into the
 * thrown exception.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SectionBinding
{

    public final ConstraintLayout root;
    public final View actionView;
    public final View iconView;
    public final View subtitleView;
    public final View titleView;

    /**
     * view to view3 are stored as title, subtitle, icon and action, the same order bind passes
     * them.
     */
    public SectionBinding(ConstraintLayout rootLayout, View view, View view1, View view2, View view3)
    {
        root = rootLayout;
        titleView = view;
        subtitleView = view1;
        iconView = view2;
        actionView = view3;
    }

    public static SectionBinding bind(View view)
    {
        // id is reassigned before each lookup so it names the child being searched when the chain
        // stops.
        int id = ViewIds.sectionTitle;
        View view1 = ViewBindings.findChildViewById(view, id);
        if(view1 != null)
        {
            id = ViewIds.sectionSubtitle;
            View view2 = ViewBindings.findChildViewById(view, id);
            if(view2 != null)
            {
                id = ViewIds.sectionIcon;
                View view3 = ViewBindings.findChildViewById(view, id);
                if(view3 != null)
                {
                    id = ViewIds.sectionAction;
                    View view4 = ViewBindings.findChildViewById(view, id);
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    if(view4 != null)
                        return new SectionBinding((ConstraintLayout)view, view1, view2, view3, view4);
                }
            }
        }
        // For example, with title and subtitle present but the icon absent, s is the resource name
        // of sectionIcon.
        String s = view.getResources().getResourceName(id);
        throw new NullPointerException((new StringBuilder()).append("Missing required view with ID: ").append(s).toString());
    }
}
