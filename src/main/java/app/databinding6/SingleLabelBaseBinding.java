/*
 * Holds the single label view of a one-label layout in a final field. A subclass constructor sets
 * it after passing the binding arguments on to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class SingleLabelBaseBinding extends ViewDataBinding {

    public final ObvaToRegularTextView labelView;

    public SingleLabelBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ObvaToRegularTextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
    }

}
