/*
 * Shows a dialog asking for a video title, built from a layout that also holds a reason text and a
 * thumbnail list. onCreateDialog inflates that layout, binds its views, then switches it to the
 * title form: the title field is shown, the reason and the list are hidden, and the buttons are
 * relabelled save and discard. Both buttons get listeners that receive this fragment. show adds
 * the fragment through a transaction that may commit after the host has saved its state.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.scorecard.listeners.VideoNameConfirmListener;
import app.scorecard.listeners.VideoNameDismissListener;

public class VideoNameDialogFragment extends DialogFragment {

    @BindView(com.norvirex.norvirex.R.id.tvMatchOver)
    public TextView tvMatchOver;
    @BindView(R.id.btnOk)
    public Button btnOk;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(com.norvirex.norvirex.R.id.tvSelectReason)
    public TextView tvSelectReason;
    @BindView(com.norvirex.norvirex.R.id.recycleThum)
    public RecyclerView recycleThum;
    @BindView(com.norvirex.norvirex.R.id.etVideoTitle)
    public EditText etVideoTitle;

    public static VideoNameDialogFragment newInstance() {
        return new VideoNameDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Create custom view
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rowView = inflater.inflate(com.norvirex.norvirex.R.layout.raw_dialog_fragment_video_thum, null);
        // Binding happens before the try block, so a missing view throws out of onCreateDialog
        // rather than being caught below.
        ButterKnife.bind(this, rowView);
        Bundle bundle = getArguments();

        try {

            btnOk.setText(getString(com.norvirex.norvirex.R.string.save));
            btnCancel.setText(getString(com.norvirex.norvirex.R.string.btn_discard));
            etVideoTitle.setVisibility(View.VISIBLE);
            tvMatchOver.setText(getString(com.norvirex.norvirex.R.string.video_title));
            tvMatchOver.setTextColor(getResources().getColor(com.norvirex.norvirex.R.color.red_link));
            tvSelectReason.setVisibility(View.GONE);
            recycleThum.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        btnOk.setOnClickListener(new VideoNameConfirmListener(this));
        btnCancel.setOnClickListener(new VideoNameDismissListener(this));
        builder.setView(rowView);

        return builder.create();

    }

    /**
     * commitAllowingStateLoss lets the dialog be shown after the host has saved its state without
     * throwing, but the dialog may then be absent if the host is later restored from that state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
