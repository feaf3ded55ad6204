/*
 * When the overs field loses focus and holds non-blank text, clears the error on its surrounding
 * TextInputLayout.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

public class OversFocusListener implements View.OnFocusChangeListener {
    public final StartMatchActivityNew activity;

    public OversFocusListener(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus, or leaving the field blank or whitespace only, keeps any error already
        // shown.
        if (!hasFocus && !(activity.etOvers.getText().toString().trim().length() <= 0)) {
            TextInputLayout textInputLayout = (TextInputLayout) activity.findViewById(R.id.ilOvers);
            textInputLayout.setErrorEnabled(false);
            textInputLayout.setError(null);
        }
    }
}
