/*
 * Builds a ProgressDialog from the fragment's arguments and keeps that dialog instance in
 * progressDialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A progress dialog with the message given under the "message" argument.
 */
public class LoadingDialogFragment extends DialogFragment {
    public ProgressDialog progressDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        progressDialog = new ProgressDialog(getActivity());
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give an empty message.
        progressDialog.setMessage(arguments == null ? "" : arguments.getString("message", ""));
        // A tap outside the dialog does not close it.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
