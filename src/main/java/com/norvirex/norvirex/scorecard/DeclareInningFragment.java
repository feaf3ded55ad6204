/*
 * Shows a yes-or-no alert and reports the answer to a DeclareInningListener, taken from
 * newInstance or else from the host activity.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.norvirex.norvirex.R;

/**
 * Asks whether the batting side declares its innings (matches of two innings a side); the answer
 * goes to the host through DeclareInningListener: declared with result 1, or not declared.
 */
public class DeclareInningFragment extends DialogFragment {
    /**
     * Result code sent with a declaration; a cancel sends 0 instead.
     */
    public static final int RESULT_DECLARED = 1;

    public interface DeclareInningListener {
        void onInningDeclared(boolean isDeclare, int declareResult);
    }

    /**
     * Held only in memory, not in the arguments, so a fragment recreated by the system starts with
     * this field null.
     */
    public DeclareInningListener listener;

    public static DeclareInningFragment newInstance(DeclareInningListener listener) {
        DeclareInningFragment fragment = new DeclareInningFragment();
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Falling back to the activity covers that recreated case, when the host implements the
        // interface.
        if (listener == null && getActivity() instanceof DeclareInningListener) {
            listener = (DeclareInningListener) getActivity();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.declare_innings)
                .setMessage(R.string.declare_innings_confirm)
                .setPositiveButton(R.string.declare_innings, (dialog, which) -> listener.onInningDeclared(true, RESULT_DECLARED))
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> listener.onInningDeclared(false, 0))
                .create();
    }
}
