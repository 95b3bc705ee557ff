package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the fragment_sub_feed layout, made by its module's mapper. No code reads its views or sets a
 * variable, so it binds the root only.
 */
public class FragmentSubFeedBinding extends RootOnlyBinding {
  public FragmentSubFeedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
