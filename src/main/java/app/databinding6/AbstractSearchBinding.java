/*
 * Declares the views of a form with an edit field, icon, progress bar, three labels, an action
 * text and a divider. It also has factories that inflate
 * profileresources.LayoutIds.profileForgotPasswordFragment. The plain inflate adds the default
 * component, and the overload calls inflateInternal and casts the result. The constructor passes
 * rootView to the ViewDataBinding base and stores the remaining eleven views, including a separate
 * ConstraintLayout named root, in final fields.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class AbstractSearchBinding extends ViewDataBinding {

    public static AbstractSearchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractSearchBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // A ClassCastException results if the binding registered for this layout is not a subclass
        // of this type.
        return (AbstractSearchBinding)inflateInternal(inflater, profileresources.LayoutIds.profileForgotPasswordFragment, root, attachToRoot, component);
    }

    /**
     * rootView is what the base class keeps and getRoot returns, while root only fills the field
     * of that name; label1 to label3 share TextView, so their order is not compile-checked.
     */
    public AbstractSearchBinding(Object bindingComponent, View rootView, int localFields, ConstraintLayout root, 
                                EditText input, ImageView icon, ConstraintLayout container, 
                                ProgressBar progress, ConstraintLayout panel, TextView label1, TextView label2,
                                TextView label3, ObvaToRegularTextView action, View divider) {
        super(bindingComponent, rootView, localFields);
        this.root = root;
        this.input = input;
        this.icon = icon;
        this.container = container;
        this.progress = progress;
        this.panel = panel;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.action = action;
        this.divider = divider;
    }

    /**
     * Each field is public, final and assigned once above.
     */
    public final ConstraintLayout root;
    public final EditText input;
    public final ImageView icon;
    public final ConstraintLayout container;
    public final ProgressBar progress;
    public final ConstraintLayout panel;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final ObvaToRegularTextView action;
    public final View divider;
}
