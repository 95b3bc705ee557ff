/*
 * Inflates one product card and keeps its five child views, each found by id once in the
 * constructor. The field names do not follow the layout ids: avatarImage is the product image,
 * captionText the name, subtitleText the price, topDivider the divider and titleText the
 * call-to-action.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of one shoppable product card (layout fscreen2_product_item): image, name, price,
 * divider and call-to-action.
 */
public final class ListItemBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because inflate casts the layout's root to one, and getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final SimpleDraweeView avatarImage;
  @NonNull
  public final TextView captionText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final View topDivider;
  @NonNull
  public final TextView titleText;

  private ListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // avatarImage is a Fresco SimpleDraweeView, so the product image is loaded by giving it an
    // image URI rather than a bitmap.
    this.avatarImage = rootView.findViewById(app.R.id.productItemImage);
    this.captionText = rootView.findViewById(app.R.id.productItemName);
    this.subtitleText = rootView.findViewById(app.R.id.productItemPrice);
    this.topDivider = rootView.findViewById(app.R.id.productItemDivider);
    this.titleText = rootView.findViewById(app.R.id.productItemAction);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(app.R.layout.fscreen2_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    return new ListItemBinding((LinearLayout) root);
  }
}
