/*
 * Binds the activity_details layout to typed view references. inflate inflates the layout without
 * attaching it, adds it to the parent only when asked, then hands the root to bind. bind looks up
 * eight required children by id in a fixed order and builds the binding only when all are found.
 * The first missing view ends the search, and its resource name goes into a NullPointerException.
 * The root must be a LinearLayout, because bind casts it.
 */
package pl.cybetix.kabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import pl.cybetix.kabo.R;

public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * The view that getRoot returns; bind sets it by casting the view passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firmaTextView;

  @NonNull
  public final TextView kierowcaTextView;

  @NonNull
  public final LottieAnimationView loadAnimation;

  @NonNull
  public final TextView markaTextView;

  @NonNull
  public final TextView notatka;

  @NonNull
  public final TextView numerTextView;

  @NonNull
  public final Button wjazdButton;

  @NonNull
  public final Button wyjazdButton;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ActivityDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView firmaTextView,
      @NonNull TextView kierowcaTextView, @NonNull LottieAnimationView loadAnimation,
      @NonNull TextView markaTextView, @NonNull TextView notatka, @NonNull TextView numerTextView,
      @NonNull Button wjazdButton, @NonNull Button wyjazdButton) {
    this.rootView = rootView;
    this.firmaTextView = firmaTextView;
    this.kierowcaTextView = kierowcaTextView;
    this.loadAnimation = loadAnimation;
    this.markaTextView = markaTextView;
    this.notatka = notatka;
    this.numerTextView = numerTextView;
    this.wjazdButton = wjazdButton;
    this.wyjazdButton = wyjazdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the inflated layout as the returned root, while the
    // parent can still supply its layout parameters.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the id just tried. For example, if
    // notatka is absent, id is R.id.notatka and the exception names that resource.
    missingId: {
      id = R.id.firmaTextView;
      TextView firmaTextView = ViewBindings.findChildViewById(rootView, id);
      if (firmaTextView == null) {
        break missingId;
      }

      id = R.id.kierowcaTextView;
      TextView kierowcaTextView = ViewBindings.findChildViewById(rootView, id);
      if (kierowcaTextView == null) {
        break missingId;
      }

      id = R.id.load_animation;
      LottieAnimationView loadAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadAnimation == null) {
        break missingId;
      }

      id = R.id.markaTextView;
      TextView markaTextView = ViewBindings.findChildViewById(rootView, id);
      if (markaTextView == null) {
        break missingId;
      }

      id = R.id.notatka;
      TextView notatka = ViewBindings.findChildViewById(rootView, id);
      if (notatka == null) {
        break missingId;
      }

      id = R.id.numerTextView;
      TextView numerTextView = ViewBindings.findChildViewById(rootView, id);
      if (numerTextView == null) {
        break missingId;
      }

      id = R.id.wjazdButton;
      Button wjazdButton = ViewBindings.findChildViewById(rootView, id);
      if (wjazdButton == null) {
        break missingId;
      }

      id = R.id.wyjazdButton;
      Button wyjazdButton = ViewBindings.findChildViewById(rootView, id);
      if (wyjazdButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityDetailsBinding((LinearLayout) rootView, firmaTextView, kierowcaTextView,
          loadAnimation, markaTextView, notatka, numerTextView, wjazdButton, wyjazdButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
