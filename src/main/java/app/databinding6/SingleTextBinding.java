/*
 * Abstract binding that exposes one ObvaToRegularTextView, regularText, and stores whatever view a
 * subclass passes to its constructor; it has no inflate helpers.
 */
package app.databinding6;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final ObvaToRegularTextView regularText;
    
    public SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, 
            ObvaToRegularTextView regularText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.regularText = regularText;
    }
}
