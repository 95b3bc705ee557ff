/*
 * Binds the item_reward layout by finding its four views by id once, in the constructor. The
 * inflate method creates the item view and its binding in one step.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import app.databinding.RootOnlyBinding;

/**
 * One way of earning points: icon, title and the points it gives.
 */
public class ItemRewardBinding extends RootOnlyBinding {
  public final View rootLayout;

  public final ImageView iconView;

  public final TextView titleText;

  public final TextView descriptionText;

  public ItemRewardBinding(@NonNull View root) {
    super(DataBindingUtil.getDefaultComponent(), root);
    // View.findViewById also matches the root view itself, so rootLayout is root whenever the
    // inflated root carries that id.
    this.rootLayout = root.findViewById(app.R.id.rootLayout);
    this.iconView = root.findViewById(app.R.id.iconView);
    this.titleText = root.findViewById(app.R.id.titleText);
    this.descriptionText = root.findViewById(app.R.id.descriptionText);
  }

  /**
   * When attachToParent is true and a parent is given, the inflater returns the parent, so the
   * binding's lookups run over the parent's tree.
   */
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new ItemRewardBinding(inflater.inflate(app.R.layout.item_reward, parent, attachToParent));
  }
}
