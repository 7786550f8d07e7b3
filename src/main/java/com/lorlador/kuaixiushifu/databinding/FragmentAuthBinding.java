/*
 * Binds the fragment_auth layout, whose root is a RelativeLayout, to seventeen typed fields: text
 * inputs, image views, layout containers, a toolbar and a Space. A caller gets an instance from
 * inflate, which inflates the layout and forwards its root, or from bind on a view already
 * inflated. bind resolves each id in declaration order and constructs the binding only once all
 * have been found. The first absent id stops it and is reported by resource name in a
 * NullPointerException. The fields are public and final, so a binding is a fixed set of references
 * into one view tree.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.MyToolbar;
import com.lorlador.kuaixiushifu.widget.text.BoldRTextView;

public final class FragmentAuthBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout through the cast in bind, so getRoot can return it with that type and
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clAuthReview;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RImageView ivBusinessLicence;

  @NonNull
  public final RImageView ivIdBack;

  @NonNull
  public final RImageView ivIdFront;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final RLinearLayout llSex;

  @NonNull
  public final RelativeLayout relCommit;

  /**
   * Declared as RLinearLayout. The view with id rel_select_city must be that type or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RLinearLayout relSelectCity;

  /**
   * A Space draws nothing, yet bind still requires it, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Space spaceBusinessLicence;

  @NonNull
  public final MyToolbar toolbar;

  @NonNull
  public final TextView tvAuthFailedReason;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final BoldRTextView tvCommit;

  /**
   * Declared as ImageView. The lookup for tv_refresh_auth_review must yield an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView tvRefreshAuthReview;

  @NonNull
  public final TextView tvSex;

  /**
   * Private, so bind is the only caller, and it passes arguments only after every lookup returned
   * non-null.
   */
  private FragmentAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clAuthReview, @NonNull EditText etIdNumber, @NonNull EditText etName,
      @NonNull RImageView ivBusinessLicence, @NonNull RImageView ivIdBack,
      @NonNull RImageView ivIdFront, @NonNull ImageView ivStep, @NonNull RLinearLayout llSex,
      @NonNull RelativeLayout relCommit, @NonNull RLinearLayout relSelectCity,
      @NonNull Space spaceBusinessLicence, @NonNull MyToolbar toolbar,
      @NonNull TextView tvAuthFailedReason, @NonNull TextView tvCity,
      @NonNull BoldRTextView tvCommit, @NonNull ImageView tvRefreshAuthReview,
      @NonNull TextView tvSex) {
    this.rootView = rootView;
    this.clAuthReview = clAuthReview;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.ivBusinessLicence = ivBusinessLicence;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.ivStep = ivStep;
    this.llSex = llSex;
    this.relCommit = relCommit;
    this.relSelectCity = relSelectCity;
    this.spaceBusinessLicence = spaceBusinessLicence;
    this.toolbar = toolbar;
    this.tvAuthFailedReason = tvAuthFailedReason;
    this.tvCity = tvCity;
    this.tvCommit = tvCommit;
    this.tvRefreshAuthReview = tvRefreshAuthReview;
    this.tvSex = tvSex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view passed to bind, unchanged, on every call.
    return rootView;
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into layout params, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root rather than
    // the parent. parent, when non-null, is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_auth, parent, false);
    // A true attachToParent with a null parent throws on addView. The view is attached before
    // bind, so it stays in parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // cl_auth_review is checked first, and the ids follow field order. If both et_name and
      // tv_sex are absent, et_name is reported, because its break comes earlier.
      id = R.id.cl_auth_review;
      ConstraintLayout clAuthReview = ViewBindings.findChildViewById(rootView, id);
      if (clAuthReview == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_business_licence;
      RImageView ivBusinessLicence = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicence == null) {
        break missingId;
      }

      id = R.id.iv_id_back;
      RImageView ivIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.iv_id_front;
      RImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdFront == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      RLinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.rel_commit;
      RelativeLayout relCommit = ViewBindings.findChildViewById(rootView, id);
      if (relCommit == null) {
        break missingId;
      }

      id = R.id.rel_select_city;
      RLinearLayout relSelectCity = ViewBindings.findChildViewById(rootView, id);
      if (relSelectCity == null) {
        break missingId;
      }

      id = R.id.space_business_licence;
      Space spaceBusinessLicence = ViewBindings.findChildViewById(rootView, id);
      if (spaceBusinessLicence == null) {
        break missingId;
      }

      // If the layout holds more than one view with this id, only one of them is bound.
      id = R.id.toolbar;
      MyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_auth_failed_reason;
      TextView tvAuthFailedReason = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthFailedReason == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      BoldRTextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_refresh_auth_review;
      ImageView tvRefreshAuthReview = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshAuthReview == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seventeen lookups, so a root of another type
      // fails with ClassCastException, not the missing-view error.
      return new FragmentAuthBinding((RelativeLayout) rootView, clAuthReview, etIdNumber, etName,
          ivBusinessLicence, ivIdBack, ivIdFront, ivStep, llSex, relCommit, relSelectCity,
          spaceBusinessLicence, toolbar, tvAuthFailedReason, tvCity, tvCommit, tvRefreshAuthReview,
          tvSex);
    }
    // The message is the fixed prefix followed by the package:type/entry resource name of the id
    // held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
