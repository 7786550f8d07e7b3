/*
 * Wraps the inflated fragment_register layout, whose root is a ScrollView, and holds a typed,
 * non-null reference to each of its 36 named views, so callers use fields instead of repeated id
 * lookups. Both inflate overloads lead to bind. bind looks up each view by its R.id in a fixed
 * order and passes all of them to the private constructor in one call. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming the missing id, so a binding
 * that is returned has every field set.
 */
package com.lorlador.kuaixiushifu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;
import com.lorlador.kuaixiushifu.R;
import com.lorlador.kuaixiushifu.widget.asptect.FixedAspectRatioRelativeLayout;
import com.lorlador.kuaixiushifu.widget.text.BoldTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout class.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * etIdNumber through etUsername are the five REditText fields; each holds the view bind found
   * under the matching et_ id.
   */
  @NonNull
  public final REditText etIdNumber;

  @NonNull
  public final REditText etImageCode;

  @NonNull
  public final REditText etPhone;

  @NonNull
  public final REditText etSmsCode;

  @NonNull
  public final REditText etUsername;

  /**
   * ivBack through ivProtocolCheck are the six ImageView fields; ivBack is found under
   * R.id.ivBack, while the other five use snake_case ids.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBusinessLicence;

  @NonNull
  public final ImageView ivIdImageBack;

  @NonNull
  public final ImageView ivIdImageFront;

  @NonNull
  public final ImageView ivImageCode;

  @NonNull
  public final ImageView ivProtocolCheck;

  @NonNull
  public final LinearLayout llProtocol;

  /**
   * These four fields need the layout to declare FixedAspectRatioRelativeLayout, or a subclass of
   * it, under each id; any other view class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FixedAspectRatioRelativeLayout relBusinessLicence;

  @NonNull
  public final FixedAspectRatioRelativeLayout relBusinessLicenceLine;

  @NonNull
  public final FixedAspectRatioRelativeLayout relIdImageBack;

  @NonNull
  public final FixedAspectRatioRelativeLayout relIdImageFront;

  /**
   * The remaining fields use three declared types: RTextView, BoldTextView and plain TextView.
   * Changing a view's class in the layout means changing the field type here and the matching
   * local in bind.
   */
  @NonNull
  public final RTextView tvAddress;

  @NonNull
  public final BoldTextView tvAddressTitle;

  @NonNull
  public final TextView tvBusinessLicenceDes;

  @NonNull
  public final BoldTextView tvBusinessLicenceTitle;

  @NonNull
  public final TextView tvIdDes;

  @NonNull
  public final BoldTextView tvIdImageTitle;

  @NonNull
  public final BoldTextView tvIdNumberTitle;

  @NonNull
  public final BoldTextView tvImageCodeTitle;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final BoldTextView tvPhoneTitle;

  @NonNull
  public final TextView tvPrivatePolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final RTextView tvSendSmsCode;

  @NonNull
  public final BoldTextView tvSexBoy;

  @NonNull
  public final BoldTextView tvSexGirl;

  @NonNull
  public final BoldTextView tvSexTitle;

  @NonNull
  public final BoldTextView tvSmsCodeTitle;

  @NonNull
  public final TextView tvUserProtocol;

  @NonNull
  public final BoldTextView tvUsernameTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor itself only stores the 37 references.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull REditText etIdNumber,
      @NonNull REditText etImageCode, @NonNull REditText etPhone, @NonNull REditText etSmsCode,
      @NonNull REditText etUsername, @NonNull ImageView ivBack,
      @NonNull ImageView ivBusinessLicence, @NonNull ImageView ivIdImageBack,
      @NonNull ImageView ivIdImageFront, @NonNull ImageView ivImageCode,
      @NonNull ImageView ivProtocolCheck, @NonNull LinearLayout llProtocol,
      @NonNull FixedAspectRatioRelativeLayout relBusinessLicence,
      @NonNull FixedAspectRatioRelativeLayout relBusinessLicenceLine,
      @NonNull FixedAspectRatioRelativeLayout relIdImageBack,
      @NonNull FixedAspectRatioRelativeLayout relIdImageFront, @NonNull RTextView tvAddress,
      @NonNull BoldTextView tvAddressTitle, @NonNull TextView tvBusinessLicenceDes,
      @NonNull BoldTextView tvBusinessLicenceTitle, @NonNull TextView tvIdDes,
      @NonNull BoldTextView tvIdImageTitle, @NonNull BoldTextView tvIdNumberTitle,
      @NonNull BoldTextView tvImageCodeTitle, @NonNull TextView tvLogin,
      @NonNull BoldTextView tvPhoneTitle, @NonNull TextView tvPrivatePolicy,
      @NonNull TextView tvRegister, @NonNull TextView tvRegisterTitle,
      @NonNull RTextView tvSendSmsCode, @NonNull BoldTextView tvSexBoy,
      @NonNull BoldTextView tvSexGirl, @NonNull BoldTextView tvSexTitle,
      @NonNull BoldTextView tvSmsCodeTitle, @NonNull TextView tvUserProtocol,
      @NonNull BoldTextView tvUsernameTitle) {
    this.rootView = rootView;
    this.etIdNumber = etIdNumber;
    this.etImageCode = etImageCode;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.etUsername = etUsername;
    this.ivBack = ivBack;
    this.ivBusinessLicence = ivBusinessLicence;
    this.ivIdImageBack = ivIdImageBack;
    this.ivIdImageFront = ivIdImageFront;
    this.ivImageCode = ivImageCode;
    this.ivProtocolCheck = ivProtocolCheck;
    this.llProtocol = llProtocol;
    this.relBusinessLicence = relBusinessLicence;
    this.relBusinessLicenceLine = relBusinessLicenceLine;
    this.relIdImageBack = relIdImageBack;
    this.relIdImageFront = relIdImageFront;
    this.tvAddress = tvAddress;
    this.tvAddressTitle = tvAddressTitle;
    this.tvBusinessLicenceDes = tvBusinessLicenceDes;
    this.tvBusinessLicenceTitle = tvBusinessLicenceTitle;
    this.tvIdDes = tvIdDes;
    this.tvIdImageTitle = tvIdImageTitle;
    this.tvIdNumberTitle = tvIdNumberTitle;
    this.tvImageCodeTitle = tvImageCodeTitle;
    this.tvLogin = tvLogin;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvPrivatePolicy = tvPrivatePolicy;
    this.tvRegister = tvRegister;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvSendSmsCode = tvSendSmsCode;
    this.tvSexBoy = tvSexBoy;
    this.tvSexGirl = tvSexGirl;
    this.tvSexTitle = tvSexTitle;
    this.tvSmsCodeTitle = tvSmsCodeTitle;
    this.tvUserProtocol = tvUserProtocol;
    this.tvUsernameTitle = tvUsernameTitle;
  }

  /**
   * Returns the exact object bind received, narrowed from ViewBinding's View to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Mirrors LayoutInflater's parent and attach arguments, but always returns the binding rather
   * than the parent.
   */
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root, which bind needs,
    // rather than parent; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only searches under root, so it gives the same result whether or not root was just
    // added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere; rootView must be a ScrollView and must contain every
   * id looked up below.
   */
  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // In this labeled block, each failed lookup breaks out while id still holds the id being
    // searched for. Example: if R.id.et_image_code is absent, the first lookup succeeds, the
    // second returns null, id keeps R.id.et_image_code, and none of the later lookups run.
    missingId: {
      id = R.id.et_id_number;
      // findChildViewById is generic, so its result is cast to the local's declared type here; a
      // view of an unrelated class under this id throws ClassCastException instead of taking the
      // missing-id path.
      REditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_image_code;
      REditText etImageCode = ViewBindings.findChildViewById(rootView, id);
      if (etImageCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      REditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_sms_code;
      REditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.et_username;
      REditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_business_licence;
      ImageView ivBusinessLicence = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessLicence == null) {
        break missingId;
      }

      id = R.id.iv_id_image_back;
      ImageView ivIdImageBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdImageBack == null) {
        break missingId;
      }

      id = R.id.iv_id_image_front;
      ImageView ivIdImageFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdImageFront == null) {
        break missingId;
      }

      id = R.id.iv_image_code;
      ImageView ivImageCode = ViewBindings.findChildViewById(rootView, id);
      if (ivImageCode == null) {
        break missingId;
      }

      id = R.id.iv_protocol_check;
      ImageView ivProtocolCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivProtocolCheck == null) {
        break missingId;
      }

      id = R.id.ll_protocol;
      LinearLayout llProtocol = ViewBindings.findChildViewById(rootView, id);
      if (llProtocol == null) {
        break missingId;
      }

      id = R.id.rel_business_licence;
      FixedAspectRatioRelativeLayout relBusinessLicence = ViewBindings.findChildViewById(rootView, id);
      if (relBusinessLicence == null) {
        break missingId;
      }

      id = R.id.rel_business_licence_line;
      FixedAspectRatioRelativeLayout relBusinessLicenceLine = ViewBindings.findChildViewById(rootView, id);
      if (relBusinessLicenceLine == null) {
        break missingId;
      }

      id = R.id.rel_id_image_back;
      FixedAspectRatioRelativeLayout relIdImageBack = ViewBindings.findChildViewById(rootView, id);
      if (relIdImageBack == null) {
        break missingId;
      }

      id = R.id.rel_id_image_front;
      FixedAspectRatioRelativeLayout relIdImageFront = ViewBindings.findChildViewById(rootView, id);
      if (relIdImageFront == null) {
        break missingId;
      }

      id = R.id.tv_address;
      RTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      BoldTextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_business_licence_des;
      TextView tvBusinessLicenceDes = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicenceDes == null) {
        break missingId;
      }

      id = R.id.tv_business_licence_title;
      BoldTextView tvBusinessLicenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessLicenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_id_des;
      TextView tvIdDes = ViewBindings.findChildViewById(rootView, id);
      if (tvIdDes == null) {
        break missingId;
      }

      id = R.id.tv_id_image_title;
      BoldTextView tvIdImageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdImageTitle == null) {
        break missingId;
      }

      id = R.id.tv_id_number_title;
      BoldTextView tvIdNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_image_code_title;
      BoldTextView tvImageCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageCodeTitle == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      BoldTextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // This id and R.id.tvUserProtocol are camelCase, unlike most ids here; the field names are
      // camelCase in both styles.
      id = R.id.tvPrivatePolicy;
      TextView tvPrivatePolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivatePolicy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_sms_code;
      RTextView tvSendSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendSmsCode == null) {
        break missingId;
      }

      id = R.id.tv_sex_boy;
      BoldTextView tvSexBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSexBoy == null) {
        break missingId;
      }

      id = R.id.tv_sex_girl;
      BoldTextView tvSexGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvSexGirl == null) {
        break missingId;
      }

      id = R.id.tv_sex_title;
      BoldTextView tvSexTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSexTitle == null) {
        break missingId;
      }

      id = R.id.tv_sms_code_title;
      BoldTextView tvSmsCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsCodeTitle == null) {
        break missingId;
      }

      id = R.id.tvUserProtocol;
      TextView tvUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProtocol == null) {
        break missingId;
      }

      id = R.id.tv_username_title;
      BoldTextView tvUsernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUsernameTitle == null) {
        break missingId;
      }

      // Reached only when all 36 lookups succeeded; the cast still throws ClassCastException if
      // the layout root is not a ScrollView.
      return new FragmentRegisterBinding((ScrollView) rootView, etIdNumber, etImageCode, etPhone,
          etSmsCode, etUsername, ivBack, ivBusinessLicence, ivIdImageBack, ivIdImageFront,
          ivImageCode, ivProtocolCheck, llProtocol, relBusinessLicence, relBusinessLicenceLine,
          relIdImageBack, relIdImageFront, tvAddress, tvAddressTitle, tvBusinessLicenceDes,
          tvBusinessLicenceTitle, tvIdDes, tvIdImageTitle, tvIdNumberTitle, tvImageCodeTitle,
          tvLogin, tvPhoneTitle, tvPrivatePolicy, tvRegister, tvRegisterTitle, tvSendSmsCode,
          tvSexBoy, tvSexGirl, tvSexTitle, tvSmsCodeTitle, tvUserProtocol, tvUsernameTitle);
    }
    // Resources.getResourceName gives the full package:id/entry form, so for the example above the
    // message ends with id/et_image_code.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent; being
    // unchecked, the exception does not have to be caught by callers of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
