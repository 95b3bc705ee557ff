/*
 * Holds a label-pair layout's primary label, secondary label and divider view as final fields. A
 * subclass constructor sets them once, after bindingComponent, root and localFieldCount are passed
 * on to ViewDataBinding.
 */
package app.databinding6;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class LabelPairBaseBinding extends ViewDataBinding {

    public final ObvaToRegularTextView primaryLabel;
    public final ObvaToRegularTextView secondaryLabel;
    public final View dividerView;

    public LabelPairBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ObvaToRegularTextView primaryLabel
            , ObvaToRegularTextView secondaryLabel
            , View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.dividerView = dividerView;
    }
}
