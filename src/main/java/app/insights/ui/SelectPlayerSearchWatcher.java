/*
 * Calls the activity's refreshList on every change to the search text, deletions included; the
 * before and after callbacks do nothing.
 */
package app.insights.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.insights.SelectPlayerActivity;

public class SelectPlayerSearchWatcher implements TextWatcher {
    public final SelectPlayerActivity activity;

    public SelectPlayerSearchWatcher(SelectPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SelectPlayerActivity.refreshList(activity);
    }
}
