/*
 * Abstract binding that exposes two ObvaToRegularTextView fields, primaryText and secondaryText,
 * each set from the matching constructor argument; the two share a type, so a subclass passing
 * them in the wrong order would still compile.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final ObvaToRegularTextView primaryText;
    @NonNull
    public final ObvaToRegularTextView secondaryText;
    
    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ObvaToRegularTextView primaryText, ObvaToRegularTextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
