/*
 * Inflates its layout through view binding and wires three buttons: one clears the input, one
 * cancels and one confirms. Confirm checks the typed text, then either starts the activity and
 * closes, or clears the field and stays open for another try.
 */
package com.pelnemex.common.business.utils.shell;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelnemex.common.business.R;
import com.pelnemex.common.business.databinding.CommonBusinessDialogShellEggBinding;

/**
 * Asks for the egg-shell password (EggShellUtils.checkPassword); the right one opens the
 * EggShellActivity.
 */
public class EggShellDialog extends Dialog {

    public EggShellDialog(@NonNull Context context) {
        super(context, R.style.CommonBusiness_CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CommonBusinessDialogShellEggBinding binding = CommonBusinessDialogShellEggBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // the theme's window is not floating (BottomDialog sizes its own): this one wraps its content
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The delete icon only empties the field, and the dialog stays open.
        binding.searchIvDelete.setOnClickListener(v -> binding.searchEtInput.setText(""));
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.positive.setOnClickListener(v -> {
            if (EggShellUtils.Companion.checkPassword(binding.searchEtInput.getText().toString())) {
                Intent intent = new Intent(getContext(), EggShellActivity.class);
                // NEW_TASK lets the start succeed when the dialog's context is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                dismiss();
            } else {
                // A wrong password clears the field and leaves the dialog open, with no limit on
                // retries.
                binding.searchEtInput.setText("");
            }
        });
    }
}
