/*
 * Binds item_faq, a LinearLayout row with a question, an answer, a spacer and expand and contract
 * icons. Inflation goes only through the three-argument inflate, which creates the row detached
 * and hands it to bind. bind finds five children by ID and builds the holder once all of them
 * exist. The holder stores references only, so any expanded or collapsed state lives in the views
 * themselves or with the caller.
 */
package com.valmebex.mobpay.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmebex.mobpay.R;

/**
 * One question of the FAQ; the root doubles as container.
 */
public final class ItemFaqBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from a cast of the root rather than a findViewById call, so the layout needs no
   * separate container ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView answer;

  @NonNull
  public final View spacer;

  /**
   * iconExpand and iconContract are two separate views and both are required; each is held as a
   * plain View.
   */
  @NonNull
  public final View iconExpand;

  @NonNull
  public final View iconContract;

  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView question, @NonNull TextView answer, @NonNull View spacer, @NonNull View iconExpand, @NonNull View iconContract) {
    this.rootView = rootView;
    this.container = container;
    this.question = question;
    this.answer = answer;
    this.spacer = spacer;
    this.iconExpand = iconExpand;
    this.iconContract = iconContract;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.question;
      TextView question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.answer;
      TextView answer = rootView.findViewById(id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.iconExpand;
      View iconExpand = rootView.findViewById(id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.iconContract;
      View iconContract = rootView.findViewById(id);
      if (iconContract == null) {
        break missingId;
      }

      // The root is cast twice, once for each parameter. A root that is not a LinearLayout fails
      // here, after all five lookups have passed.
      return new ItemFaqBinding((LinearLayout) rootView, (LinearLayout) rootView, question, answer, spacer, iconExpand, iconContract);
    }
    // If answer is missing, id holds R.id.answer and the message names it; spacer and the icons
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
