/*
 * Declares the views of a form layout (a heading, hint, edit field, caption, progress bar and
 * action text) and factories that inflate com.miriria.R.layout.form. The short inflate adds the
 * default binding component and delegates to the long one. The long one calls inflateInternal and
 * casts its result to this type. FormBinding supplies the seven views through the constructor, and
 * they stay fixed afterwards.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToMediumTextView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;
import com.miriria.presentation.customView.ObvaToEditText;

public abstract class AbstractFormBinding extends ViewDataBinding {

    public static AbstractFormBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The component comes from DataBindingUtil.getDefaultComponent and may be null when none
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractFormBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // If the binding class registered for com.miriria.R.layout.form does not extend this
        // class, the cast throws ClassCastException.
        return (AbstractFormBinding)inflateInternal(inflater, com.miriria.R.layout.form, root, attachToRoot, component);
    }

    /**
     * hint, caption and action are all ObvaToRegularTextView, so swapping them compiles.
     * FormBinding's argument order must match this list.
     */
    public AbstractFormBinding(Object bindingComponent, View root, int localFields, ObvaToMediumTextView heading,
                                ObvaToRegularTextView hint, ObvaToEditText input, ObvaToRegularTextView caption,
                                ConstraintLayout container, ProgressBar progress, ObvaToRegularTextView action) {
        // The base constructor runs first, so the view fields are still unset while
        // ViewDataBinding initialises.
        super(bindingComponent, root, localFields);
        this.heading = heading;
        this.hint = hint;
        this.input = input;
        this.caption = caption;
        this.container = container;
        this.progress = progress;
        this.action = action;
    }

    /**
     * All seven views are public final fields, set once here; callers read them directly and must
     * cope with null if a subclass passed one.
     */
    public final ObvaToMediumTextView heading;
    public final ObvaToRegularTextView hint;
    public final ObvaToEditText input;
    public final ObvaToRegularTextView caption;
    public final ConstraintLayout container;
    public final ProgressBar progress;
    public final ObvaToRegularTextView action;
}
