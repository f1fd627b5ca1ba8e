/*
 * View binding for the common_business__activity_shell_egg layout: a LinearLayout root holding
 * four check boxes and a text view, exposed as final fields. The inflate overloads inflate the
 * layout and pass it to bind, which looks up each required child by id and either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.pelnemex.common.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.common.business.R;

public final class CommonBusinessActivityShellEggBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbAccountCn;

  @NonNull
  public final CheckBox cbAccountTestModel;

  @NonNull
  public final CheckBox cbPaymentSandbox;

  @NonNull
  public final CheckBox cbTestEnv;

  @NonNull
  public final TextView tvBack;

  private CommonBusinessActivityShellEggBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbAccountCn, @NonNull CheckBox cbAccountTestModel,
      @NonNull CheckBox cbPaymentSandbox, @NonNull CheckBox cbTestEnv, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.cbAccountCn = cbAccountCn;
    this.cbAccountTestModel = cbAccountTestModel;
    this.cbPaymentSandbox = cbPaymentSandbox;
    this.cbTestEnv = cbTestEnv;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBusinessActivityShellEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBusinessActivityShellEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than the parent, while still
    // letting a given parent shape its layout params; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.common_business__activity_shell_egg, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBusinessActivityShellEggBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out of the labelled block leaves id
    // pointing at the missing view; lookups run in field order.
    missingId: {
      id = R.id.cb_account_cn;
      CheckBox cbAccountCn = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountCn == null) {
        break missingId;
      }

      id = R.id.cb_account_test_model;
      CheckBox cbAccountTestModel = ViewBindings.findChildViewById(rootView, id);
      if (cbAccountTestModel == null) {
        break missingId;
      }

      id = R.id.cb_payment_sandbox;
      CheckBox cbPaymentSandbox = ViewBindings.findChildViewById(rootView, id);
      if (cbPaymentSandbox == null) {
        break missingId;
      }

      id = R.id.cb_test_env;
      CheckBox cbTestEnv = ViewBindings.findChildViewById(rootView, id);
      if (cbTestEnv == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new CommonBusinessActivityShellEggBinding((LinearLayout) rootView, cbAccountCn,
          cbAccountTestModel, cbPaymentSandbox, cbTestEnv, tvBack);
    }
    // getResourceName gives the full name, of the form package:id/name, for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
