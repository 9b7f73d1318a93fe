/*
 * Binds a profile header whose root ConstraintLayout holds a name text, a phone text and a
 * circular profile image. Instances come only from bind, which takes an already inflated tree,
 * treats the root itself as the header container, and looks up the three children. The first
 * missing one is reported by ID in a NullPointerException.
 */
package com.valmebex.mobpay.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmebex.mobpay.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileHeaderBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID; bind sets it to the root view, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final TextView headerName;

  @NonNull
  public final TextView headerPhone;

  @NonNull
  public final CircleImageView profileImageView;

  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull TextView headerName,
      @NonNull TextView headerPhone, @NonNull CircleImageView profileImageView) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerName = headerName;
    this.headerPhone = headerPhone;
    this.profileImageView = profileImageView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked. id is still unassigned here, but every
      // break comes after an assignment.
      ConstraintLayout headerContainer = (ConstraintLayout) rootView;

      id = R.id.headerName;
      TextView headerName = rootView.findViewById(id);
      if (headerName == null) {
        break missingId;
      }

      id = R.id.headerPhone;
      TextView headerPhone = rootView.findViewById(id);
      if (headerPhone == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      CircleImageView profileImageView = rootView.findViewById(id);
      if (profileImageView == null) {
        break missingId;
      }

      // rootView is cast a second time here; both references point to the same view.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, headerContainer, headerName,
          headerPhone, profileImageView);
    }
    // For example, an absent profileImageView leaves id at R.id.profileImageView, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
