package app.core.main.match;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

/**
 * Watches the city field of the start match screen. When the field is cleared, the ground
 * suggestions go back to every ground; a picked city narrows them through CityItemClickListener.
 */
public class CityTextWatcher implements TextWatcher {
    public final StartMatchActivityNew activity;

    public CityTextWatcher(StartMatchActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().trim().isEmpty()) {
            activity.loadGrounds(0);
        }
    }
}
