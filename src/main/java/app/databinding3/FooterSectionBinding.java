/*
 * Binds a section whose header view, inner ConstraintLayout and footer view are required children,
 * looked up by ID in that order.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class FooterSectionBinding 
{

    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final View headerView;
    public final View footerView;

    public FooterSectionBinding(ConstraintLayout root, View headerView, ConstraintLayout contentLayout, View footerView)
    {
        this.root = root;
        this.headerView = headerView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    public static FooterSectionBinding bind(View view)
    {
        View view1;
        int id;
        view1 = ViewBindings.findChildViewById(view, ViewIds.headerView);
        // Assigned before the null check so a missing header is reported under its own ID.
        id = ViewIds.headerView;
        if (view1 != null)
        {
            id = ViewIds.contentLayout;
            // Casting a null result is allowed, so a missing child reaches the null check instead
            // of failing here; a child of another type fails with ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null)
            {
                id = ViewIds.footerView;
                View view2 = ViewBindings.findChildViewById(view, id);
                if (view2 != null)
                {
                    return new FooterSectionBinding((ConstraintLayout)view, view1, constraintLayout, view2);
                }
            }
        }
        // id is the ID of the last lookup, so the message names the first missing child, for
        // example footerView when only the footer is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
