/*
 * Retry button handler that, once the network is back, swaps the offline view for the online view
 * and forwards the click to the wrapped retry listener.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.Button;

import com.norvirex.norvirex.BaseActivity;

import com.norvirex.android.util.AppUtils;

/**
 * Reusable retry listener.
 */

public class NetworkRetryClickListener implements View.OnClickListener {

    public final View.OnClickListener retryListener;
    public final Button retryButton;
    public final View offlineView;
    public final View onlineView;
    public final BaseActivity activity;

    public NetworkRetryClickListener(BaseActivity activity, View offlineView, View onlineView, View.OnClickListener retryListener, Button retryButton) {
        this.activity = activity;
        this.offlineView = offlineView;
        this.onlineView = onlineView;
        this.retryListener = retryListener;
        this.retryButton = retryButton;
    }

    @Override
    public void onClick(View view) {
        // With no network, the click does nothing and the offline view stays shown.
        if (AppUtils.isNetworkAvailable(view.getContext())) {
            offlineView.setVisibility(View.GONE);
            onlineView.setVisibility(View.VISIBLE);
            if (null != retryListener) {
                // The retry listener receives retryButton as its source view, not the view that
                // was actually clicked.
                retryListener.onClick(retryButton);
            }
        }
    }
}
