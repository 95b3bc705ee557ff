/*
 * Declares the views of a list screen (a RecyclerView, header text, container, shimmer and four
 * included toolbar rows) and factories that inflate com.miriria.R.layout.list. inflate without a
 * component passes the default one on, and the component overload calls inflateInternal and casts
 * to this type. Subclasses supply the views through the constructor, which keeps them in final
 * fields.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class AbstractListBinding extends ViewDataBinding {

    public static AbstractListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil holds, possibly null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractListBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException when the binding for com.miriria.R.layout.list is not
        // a subclass of this one.
        return (AbstractListBinding)inflateInternal(inflater, com.miriria.R.layout.list, root, attachToRoot, component);
    }

    /**
     * The four items are nested ToolbarBinding instances, all the same type, so their order in the
     * call is not checked by the compiler.
     */
    public AbstractListBinding(Object bindingComponent, View root, int localFields,
                                RecyclerView list, ObvaToRegularTextView header, ConstraintLayout container, 
                                ShimmerFrameLayout shimmer, ToolbarBinding firstItem, ToolbarBinding secondItem,
                                ToolbarBinding thirdItem, ToolbarBinding fourthItem) {
        super(bindingComponent, root, localFields);
        this.list = list;
        this.header = header;
        this.container = container;
        this.shimmer = shimmer;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
    }

    /**
     * Set once in the constructor; a null argument leaves the matching field null.
     */
    public final RecyclerView list;
    public final ObvaToRegularTextView header;
    public final ConstraintLayout container;
    public final ShimmerFrameLayout shimmer;
    public final ToolbarBinding firstItem;
    public final ToolbarBinding secondItem;
    public final ToolbarBinding thirdItem;
    public final ToolbarBinding fourthItem;
}
