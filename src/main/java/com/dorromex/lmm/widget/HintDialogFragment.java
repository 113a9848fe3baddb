/*
 * Builds an AlertDialog from the title, message and request code that newInstance stores in the
 * fragment's arguments, and routes both buttons to the host it is attached to. Keeping the values
 * in arguments rather than fields lets the system rebuild the dialog with the same content after
 * recreation. The callback is the host context, taken in onAttach and dropped in onDetach.
 */
package com.dorromex.lmm.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dorromex.lmm.R;

/**
 * Title + message dialog with "go to settings" and "cancel" buttons (used after a permission was
 * denied for good). The hosting activity must implement {@link DialogFragmentCallback}; both
 * buttons hand back the request code the dialog was created with.
 */
public class HintDialogFragment extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_REQUEST_CODE = "requestCode";

    private DialogFragmentCallback callback;

    /**
     * Create the dialog with this factory, not the constructor. Without arguments, onCreateDialog
     * would get null from getArguments.
     */
    public static HintDialogFragment newInstance(String title, String message, int requestCode) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement
        // DialogFragmentCallback.
        callback = (DialogFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Declared final so both button listeners can capture it, and both report the same code.
        final int requestCode = args.getInt(KEY_REQUEST_CODE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getString(KEY_TITLE))
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(R.string.own_go_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes itself after either button, so the callback only
                        // decides what happens next.
                        callback.doPositiveClick(requestCode);
                    }
                })
                .setNegativeButton(R.string.own_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.doNegativeClick(requestCode);
                    }
                })
                .create();
    }

    public interface DialogFragmentCallback {
        void doPositiveClick(int requestCode);

        void doNegativeClick(int requestCode);
    }
}
