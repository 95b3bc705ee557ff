package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of the plus_saw_feed_report_data_item layout, made by its module's mapper. No code reads its views or sets a
 * variable, so it binds the root only.
 */
public class TextOverlayBinding extends RootOnlyBinding {
  public TextOverlayBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
