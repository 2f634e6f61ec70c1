/*
 * Holds the paywall screen's views as fields, so PaywallActivity and the SDK callbacks reach them
 * without repeated lookups. The constructor only stores references, so the builder must pass every
 * view already found in the inflated layout, none of them null. getRoot returns the layout's root
 * for setContentView. Other classes change the screen through these fields: ResultCallbackAdapter
 * hides progress and shows error, and PaywallProductsHandler fills products and shows error.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds activity_paywall: a LinearLayout root with the paywall content, the product list, the
 * links, the loading overlay and the error view. PaywallActivity does the lookups.
 */
public final class PaywallBinding implements ViewBinding {
  /**
   * Kept private, so callers reach it only through getRoot, as ViewBinding expects.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView description;

  /**
   * Made visible when the flow configuration fails or no products arrive.
   */
  @NonNull
  public final LinearLayout error;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final TextView faq;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout paywall;

  @NonNull
  public final TextView privacy;

  /**
   * PaywallProductsHandler sets a ProductAdapter on this list once products have loaded.
   */
  @NonNull
  public final RecyclerView products;

  /**
   * The loading overlay, set to GONE once the flow configuration arrives.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView title;

  public PaywallBinding(@NonNull LinearLayout rootView,
      @NonNull Button button,
      @NonNull TextView close,
      @NonNull TextView description,
      @NonNull LinearLayout error,
      @NonNull Button errorButton,
      @NonNull TextView faq,
      @NonNull TextView header,
      @NonNull ConstraintLayout paywall,
      @NonNull TextView privacy,
      @NonNull RecyclerView products,
      @NonNull FrameLayout progress,
      @NonNull TextView restore,
      @NonNull TextView terms,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.description = description;
    this.error = error;
    this.errorButton = errorButton;
    this.faq = faq;
    this.header = header;
    this.paywall = paywall;
    this.privacy = privacy;
    this.products = products;
    this.progress = progress;
    this.restore = restore;
    this.terms = terms;
    this.title = title;
  }

  /**
   * Returns the same root instance that was passed to the constructor, on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
