/*
 * Dialog fragment that holds only a done button, which view binding fills in by its id.
 */
package com.norvirex.norvirex.scorecard;

import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.norvirex.norvirex.R;

public class AdditionalScorerFragment extends DialogFragment {
    @BindView(R.id.btnAdditionalScorerDone)
    public Button btnAdditionalScorerDone;
}
