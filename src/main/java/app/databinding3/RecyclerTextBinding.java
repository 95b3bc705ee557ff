/*
 * Gives typed access to a RecyclerView and a label in the recycler text layout, with static
 * inflate helpers for LayoutIds.recyclerText.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.miriria.base.presentation.customView.ObvaToRegularTextView;

import app.res.LayoutIds;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ObvaToRegularTextView label;

    /**
     * Forwards the first three arguments to ViewDataBinding and stores the two views in their
     * fields.
     */
    public RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  RecyclerView recycler,
                                  ObvaToRegularTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.label = label;
    }

    @NonNull
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates, so both overloads inflate
        // the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerTextBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object defaultBinding) {
        // Returns the binding built for LayoutIds.recyclerText; the cast to RecyclerTextBinding
        // comes from the generic return type of inflateInternal.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerText, root, attachToRoot, defaultBinding);
    }
}
