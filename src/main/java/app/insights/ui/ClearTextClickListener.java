/*
 * Forwards a debounced click on the select-player screen to the activity's clearText, holding the
 * view binding that created the listener.
 */
package app.insights.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.insights.SelectPlayerActivity;
import com.norvirex.norvirex.insights.SelectPlayerActivity_ViewBinding;

public class ClearTextClickListener extends DebouncingOnClickListener{
    public final SelectPlayerActivity_ViewBinding binding;
    public final SelectPlayerActivity activity;

    public ClearTextClickListener(SelectPlayerActivity_ViewBinding binding, SelectPlayerActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * DebouncingOnClickListener routes accepted clicks through doClick, so this is the only hook
     * needed.
     */
    @Override
    public void doClick(View v) {
        activity.clearText();
    }
}
