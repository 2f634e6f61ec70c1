/*
 * Ties the four text views of one product row to typed fields, so callers reach them without their
 * own lookups. inflate builds the row from its layout and passes the root to bind. bind finds each
 * child by id and either returns the binding or throws, naming the first missing id. getRoot hands
 * back the row root so it can be added to a parent.
 */
package com.synetra.payments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.synetra.payments.R;

/**
 * Binds payment_item_product: a LinearLayout root with the product's title, description, period
 * and price.
 */
public final class PaymentItemProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private PaymentItemProductBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView period, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.period = period;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given. The parent still supplies layout
    // params, and the call returns the row root rather than the parent, which bind needs.
    // Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.payment_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentItemProductBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so a break reports the first missing view in lookup
    // order.
    int id;
    missingId: {
      // Lookups run in the order description, period, price, title. For example, a row without
      // period or title stops at period, and the message names period's resource.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root throws ClassCastException
      // here.
      return new PaymentItemProductBinding((LinearLayout) rootView, description, period, price,
          title);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
