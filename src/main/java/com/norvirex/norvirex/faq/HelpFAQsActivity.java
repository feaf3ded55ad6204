/*
 * Shows FAQ entries fetched from the API in a RecyclerView. onCreate sets the layout, binds views
 * and starts loadFaqs, which resets the faqs list, opens a progress dialog and enqueues the
 * "get_faqs" call with a FaqLoadCallback that holds this activity and that dialog. The static
 * refreshFaqList renders whatever faqs holds at the time it is called. onStop cancels the call
 * under the same "get_faqs" tag, so a response cannot arrive after the screen has stopped.
 */
package com.norvirex.norvirex.faq;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;

import com.norvirex.android.util.AppUtils;
import app.faq.FaqAdapter;
import app.faq.FaqLoadCallback;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class HelpFAQsActivity extends BaseActivity {

    @BindView(R.id.rvFaqs)
    public RecyclerView rvFaqs;

    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    public ArrayList<MultiItemEntity> faqs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_faqs);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Binding must follow setContentView, because the bound views exist only after the layout
        // is inflated.
        ButterKnife.bind(this);
        setTitle(getString(R.string.title_help_faqs));

        loadFaqs();
    }

    public final void loadFaqs() {
        // A fresh list is made on each load, so entries from an earlier load are dropped.
        faqs = new ArrayList<>();
        final Dialog dialog = AppUtils.showProgress(this, true);

        ApiCallManager.enqueue("get_faqs", NorviRex.apiClient.getFaqs(),new FaqLoadCallback(this,dialog));
    }

    public static void refreshFaqList(HelpFAQsActivity activity) {
        activity.showFaqs();
    }

    public final void showFaqs() {
        // An empty list leaves the RecyclerView with no adapter; otherwise a new adapter and
        // layout manager are set on every call.
        if (faqs.size() > 0) {

            FaqAdapter adapter = new FaqAdapter(faqs);
            rvFaqs.setLayoutManager(new LinearLayoutManager(this));
            rvFaqs.setAdapter(adapter);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // The tag must match the one used in loadFaqs for the cancel to find the call.
        ApiCallManager.cancelCall("get_faqs");
        super.onStop();
    }

}
