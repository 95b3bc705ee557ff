/*
 * Binds a container made of one pair section and two footer sections: each is found by ID and
 * wrapped in its own nested binding. Lookups stop at the first missing child and the exception
 * names it, although a nested bind may throw first for one of its own children.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class MainSectionsBinding 
{

    public final ConstraintLayout root;
    public final ConstraintPairBinding headerSection;
    public final FooterSectionBinding firstSection;
    public final FooterSectionBinding secondSection;

    public MainSectionsBinding(ConstraintLayout rootLayout, ConstraintPairBinding pairBinding, FooterSectionBinding firstFooter, FooterSectionBinding secondFooter)
    {
        root = rootLayout;
        headerSection = pairBinding;
        firstSection = firstFooter;
        secondSection = secondFooter;
    }

    public static MainSectionsBinding bind(View view)
    {
        // id always holds the ID being searched, so it is correct in the message at the end.
        int id = ViewIds.constraintPair;
        View view1 = ViewBindings.findChildViewById(view, id);
        if (view1 != null)
        {
            // Kept as Object and cast back when the binding is built; the cast succeeds because
            // bind returns that type.
            Object pairBinding = ConstraintPairBinding.bind(view1);
            id = ViewIds.firstSection;
            view1 = ViewBindings.findChildViewById(view, id);
            if (view1 != null)
            {
                Object firstFooter = FooterSectionBinding.bind(view1);
                id = ViewIds.secondSection;
                view1 = ViewBindings.findChildViewById(view, id);
                if (view1 != null)
                {
                    Object secondFooter = FooterSectionBinding.bind(view1);
                    return new MainSectionsBinding((ConstraintLayout) view, (ConstraintPairBinding)pairBinding, (FooterSectionBinding)firstFooter, (FooterSectionBinding)secondFooter);
                }
            }
        }
        // For example, with the pair and firstSection present but secondSection absent, id is
        // secondSection and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
