/*
 * Holds the views of a card layout for data binding: the constructor receives the list, three text
 * views, the card and the image already looked up from the inflated root, and keeps each in a
 * final field. The binding component, root and observed-field count go unchanged to
 * ViewDataBinding, so a subclass decides how each view is found and what gets bound.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriria.base.presentation.customView.ObvaToRegularTextView;

/**
 * Binding of the recycler card: a card with an image, three texts and a list.
 */
public abstract class RecyclerCardBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView cardList;

  @NonNull
  public final ObvaToRegularTextView captionText;

  @NonNull
  public final ObvaToRegularTextView titleText;

  @NonNull
  public final ObvaToRegularTextView subtitleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SimpleDraweeView cardImage;

  protected RecyclerCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView cardList, ObvaToRegularTextView captionText, ObvaToRegularTextView titleText,
      ObvaToRegularTextView subtitleText, CardView cardView, SimpleDraweeView cardImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardList = cardList;
    this.captionText = captionText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.cardImage = cardImage;
  }
}
