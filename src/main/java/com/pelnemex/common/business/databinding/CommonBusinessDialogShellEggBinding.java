/*
 * View binding for common_business__dialog_shell_egg: a LinearLayout root with seven required
 * children, two RelativeLayouts, an EditText, an ImageView and three TextViews, each held in a
 * final field. Callers either inflate the layout through one of the inflate overloads or bind an
 * existing view; both paths end in bind, which returns a binding only when every child is found.
 */
package com.pelnemex.common.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnemex.common.business.R;

public final class CommonBusinessDialogShellEggBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flEditInput;

  @NonNull
  public final TextView positive;

  @NonNull
  public final RelativeLayout reDelete;

  @NonNull
  public final EditText searchEtInput;

  @NonNull
  public final ImageView searchIvDelete;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  private CommonBusinessDialogShellEggBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout flEditInput, @NonNull TextView positive,
      @NonNull RelativeLayout reDelete, @NonNull EditText searchEtInput,
      @NonNull ImageView searchIvDelete, @NonNull TextView title, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.flEditInput = flEditInput;
    this.positive = positive;
    this.reDelete = reDelete;
    this.searchEtInput = searchEtInput;
    this.searchIvDelete = searchIvDelete;
    this.title = title;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonBusinessDialogShellEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBusinessDialogShellEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is only used for layout params because attach is false; this keeps
    // the returned view the layout root that bind expects.
    View root = inflater.inflate(R.layout.common_business__dialog_shell_egg, parent, false);
    if (attachToParent) {
      // Because adding happens after inflation, a null parent with attachToParent true fails with
      // an exception here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonBusinessDialogShellEggBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in a fixed order, fl_edit_input first and tv_cancel last; the first null result
    // breaks out with id still set to that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.fl_edit_input;
      RelativeLayout flEditInput = ViewBindings.findChildViewById(rootView, id);
      if (flEditInput == null) {
        break missingId;
      }

      id = R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.re_delete;
      RelativeLayout reDelete = ViewBindings.findChildViewById(rootView, id);
      if (reDelete == null) {
        break missingId;
      }

      id = R.id.search_et_input;
      EditText searchEtInput = ViewBindings.findChildViewById(rootView, id);
      if (searchEtInput == null) {
        break missingId;
      }

      id = R.id.search_iv_delete;
      ImageView searchIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (searchIvDelete == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups succeeded; the root is cast to LinearLayout.
      return new CommonBusinessDialogShellEggBinding((LinearLayout) rootView, flEditInput, positive,
          reDelete, searchEtInput, searchIvDelete, title, tvCancel);
    }
    // The resource name turns the numeric id into readable text for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
