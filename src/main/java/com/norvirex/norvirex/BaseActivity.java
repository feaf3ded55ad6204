package com.norvirex.norvirex;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.NetworkRetryClickListener;

/**
 * Base of the app's screens. Shows the no-internet layout in place of a screen's content; its
 * retry button (btnRetry) brings the content back once the device is online again and then runs
 * the screen's own retry listener.
 */
public class BaseActivity extends AppCompatActivity {

    public void showNoInternetLayout(int offlineLayoutId, int contentId, View.OnClickListener retryListener) {
        View offlineView = findViewById(offlineLayoutId);
        View onlineView = findViewById(contentId);
        if (offlineView == null || onlineView == null) {
            return;
        }
        offlineView.setVisibility(View.VISIBLE);
        onlineView.setVisibility(View.GONE);
        Button retryButton = offlineView.findViewById(R.id.btnRetry);
        if (retryButton != null) {
            retryButton.setOnClickListener(
                    new NetworkRetryClickListener(this, offlineView, onlineView, retryListener, retryButton));
        }
    }

    public void showNoInternetLayout(int offlineLayoutId, int contentId) {
        showNoInternetLayout(offlineLayoutId, contentId, null);
    }

    public void showNoInternetView(int offlineLayoutId, int contentId, View.OnClickListener retryListener) {
        showNoInternetLayout(offlineLayoutId, contentId, retryListener);
    }

    public void initOfflineLayout(int offlineLayoutId, int contentId) {
        showNoInternetLayout(offlineLayoutId, contentId, null);
    }

    public void showNoInternetView(int offlineLayoutId, int contentId) {
        showNoInternetLayout(offlineLayoutId, contentId, null);
    }
}
