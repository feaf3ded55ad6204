/*
 * Shows either a welcome image or a what's-new image, chosen from the boolean "new_user" intent
 * extra, after ButterKnife binds the views in onCreate. The start button is handed to
 * WhatsNewDoneListener with this activity, and back press returns RESULT_OK and finishes.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;

import app.ui.handlers.WhatsNewDoneListener;

import com.norvirex.android.util.AppUtils;

public class WhatsNewActivity extends Activity {
    public boolean isNewUser;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.recycleview)
    public RecyclerView recyclerView;

    @BindView(R.id.btn_start)
    public Button btn_start;

    @BindView(R.id.ivWhatsNew)
    public ImageView ivWhatsNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.whats_new_screen);
        ButterKnife.bind(this);

        setupViews();
    }

    public final void setupViews() {

        // Without the extra, isNewUser keeps its default false and the what's-new image is shown.
        if (this.getIntent().hasExtra("new_user")) {
            isNewUser = this.getIntent().getBooleanExtra("new_user", false);
        }

        // if new user then show welcome screen otherwise show what's new screen
        if (isNewUser) {
            ivWhatsNew.setImageResource(R.drawable.welcome_screen);
        } else {
            ivWhatsNew.setImageResource(R.drawable.whats_new);
        }
        btn_start.setOnClickListener(new WhatsNewDoneListener(this));
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish() so it is in place when the activity closes.
        setResult(RESULT_OK);
        finish();
        AppUtils.finishActivity(WhatsNewActivity.this, false);
    }
}
