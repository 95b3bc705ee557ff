/*
 * Declares the profile screen's views as public final fields and provides two static inflate entry
 * points that build the concrete binding from the profile layout through the data binding library.
 * The fields are set only by the constructor, which forwards the component, root and observable
 * field count to the base class first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.miriria.base.presentation.customView.ObvaToBoldTextView;
import com.miriria.base.presentation.customView.ObvaToMediumTextView;

import app.res.layout.LayoutResources;

public abstract class ProfileBinding extends ViewDataBinding {

  /**
   * rootLayout is the layout's root view itself, since the concrete binding fills it from slot 0.
   */
  public final ConstraintLayout rootLayout;

  public final ObvaToBoldTextView titleText;

  public final AppCompatImageView avatarImage;

  public final AppCompatImageView editIcon;

  public final ObvaToMediumTextView subtitleText;

  public final ConstraintLayout bodyLayout;

  public final ObvaToBoldTextView nameText;

  public final ObvaToBoldTextView emailText;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout buttonLayout;

  public ProfileBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout rootLayout,
      ObvaToBoldTextView titleText,
      AppCompatImageView avatarImage,
      AppCompatImageView editIcon,
      ObvaToMediumTextView subtitleText,
      ConstraintLayout bodyLayout,
      ObvaToBoldTextView nameText,
      ObvaToBoldTextView emailText,
      ConstraintLayout footerLayout,
      ConstraintLayout buttonLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.editIcon = editIcon;
    this.subtitleText = subtitleText;
    this.bodyLayout = bodyLayout;
    this.nameText = nameText;
    this.emailText = emailText;
    this.footerLayout = footerLayout;
    this.buttonLayout = buttonLayout;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true, the inflated view is
   * added to root.
   */
  public static ProfileBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Callers passing an explicit component reach the same inflateInternal call as the
   * three-argument form.
   */
  @Deprecated
  public static ProfileBinding inflate(
      LayoutInflater inflater,
      ViewGroup root,
      boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if the profile layout maps to any other binding class.
    return (ProfileBinding)
        ViewDataBinding.inflateInternal(
            inflater, LayoutResources.profile, root, attachToRoot, component);
  }
}
