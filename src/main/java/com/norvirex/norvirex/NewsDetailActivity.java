/*
 * Shows one news item fetched from the server and lets the user open its full article or share it.
 * onCreate reads the extras and wires every click, then requests the item only when the network is
 * up; otherwise it shows an offline view with a retry button. NewsDetailCallback receives the
 * response and uses the static helpers at the end of the class to reach this screen, while
 * updateNewsUi renders whatever newsData holds. Sharing sends the title and link to a chosen app,
 * or through AppUtils when no package is given or that app is not installed. A share guide is
 * scheduled once per install, the first time content is shown.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Media;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.booking.ui.MediaSlidePagerAdapter;
import app.ui.handlers.NewsDetailCallback;
import app.ui.handlers.NewsDetailClickListener;
import app.ui.handlers.NewsDetailRetryClickListener;
import app.ui.handlers.NewsDetailOffsetListener;
import app.ui.handlers.NewsDetailShareRunnable;
import app.ui.handlers.PermissionClickListener;
import app.ui.handlers.NewsDetailShowcaseListener;
import widget.popup.ShowcaseView;

/**
 * One news article, loaded by the "newsId" extra ("isAssociationNews" picks the association's
 * news): title, date, HTML body, image slides, a link to the full article and share buttons.
 */
public class NewsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView tvNewsTitle;
    public TextView tvDate;
    public WebView webView;
    public Button btnArticle;
    public Button btnScore;
    public ImageView img_left;
    public ImageView img_right;
    public ImageView ivDefault;
    public Toolbar toolbar;
    public CollapsingToolbarLayout collapsing_toolbar;
    public View viewEmpty;
    public TextView tvTitle;
    public TextView tvDetail;
    public ImageView ivImage;
    public ImageView ivWhatsApp;
    public ImageView ivFacebook;
    public ImageView ivTwitter;
    public ImageView ivMore;
    public android.widget.Button btnRetry;
    public View vHide;
    public CoordinatorLayout coordinatorLayout;
    public ProgressBar progressBar;
    public AppBarLayout appBarLayout;
    public LinearLayout layNewsDetails;
    public ViewPager pagerImages;
    public CircleIndicator indicator;

    public ShowcaseView showcaseView;
    public int newsId;
    public boolean isAssociationNews;
    public JSONObject newsData;
    public String newsTitle = "";
    public String articleUrl = "";
    public ArrayList<Media> mediaList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Not null here, because setSupportActionBar has just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsing_toolbar.setTitle(" ");
        appBarLayout.addOnOffsetChangedListener(new NewsDetailOffsetListener(this));

        // A missing "newsId" extra requests id 0.
        newsId = getIntent().getIntExtra("newsId", 0);
        isAssociationNews = getIntent().getBooleanExtra("isAssociationNews", false);

        btnArticle.setOnClickListener(this);
        btnScore.setVisibility(View.GONE);
        img_left.setOnClickListener(this);
        img_right.setOnClickListener(this);
        ivWhatsApp.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);
        ivTwitter.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        // The offline view and its retry button get their own handlers, separate from this
        // activity's onClick.
        vHide.setOnClickListener(new NewsDetailClickListener(this));
        btnRetry.setOnClickListener(new NewsDetailRetryClickListener(this));

        // With no network nothing is requested, and the content area and collapsing toolbar stay
        // hidden until a retry.
        if (AppUtils.isNetworkAvailable(this)) {
            vHide.setVisibility(View.GONE);
            fetchNewsDetail();
        } else {
            vHide.setVisibility(View.VISIBLE);
            coordinatorLayout.setVisibility(View.GONE);
            collapsing_toolbar.setVisibility(View.GONE);
        }
    }

    public final void fetchNewsDetail() {
        progressBar.setVisibility(View.VISIBLE);
        // The association flag is sent as 1 or 0.
        ApiCallManager.enqueue("get_news_detail", NorviRex.apiClient.getLocalNewsDetail(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), newsId, isAssociationNews ? 1 : 0), new NewsDetailCallback(this));
    }

    /**
     * Shows the stored news: title, date, HTML body, the image slides (or the default image when
     * there are none) and the article button when a link came with it.
     */
    public void updateNewsUi() {
        // Nothing is drawn until setNewsData has stored a response.
        if (newsData == null) {
            return;
        }
        // optString returns an empty string for a missing key, so a news item without "source_url"
        // hides the article button.
        newsTitle = newsData.optString("title");
        articleUrl = newsData.optString("source_url");
        tvNewsTitle.setText(newsTitle);
        tvDate.setText(newsData.optString("date"));
        // The description is HTML loaded with a null base URL and decoded as UTF-8.
        webView.loadDataWithBaseURL(null, newsData.optString("description"), "text/html", "UTF-8", null);
        btnArticle.setVisibility(AppUtils.isEmptyString(articleUrl) ? View.GONE : View.VISIBLE);

        // Cleared first, so calling this again does not add the same images twice.
        mediaList.clear();
        JSONArray media = newsData.optJSONArray("media");
        if (media != null) {
            for (int i = 0; i < media.length(); i++) {
                JSONObject item = media.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (item != null) {
                    mediaList.add(new Media(item));
                }
            }
        }
        if (mediaList.isEmpty()) {
            ivDefault.setVisibility(View.VISIBLE);
            pagerImages.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            ivDefault.setVisibility(View.GONE);
            pagerImages.setVisibility(View.VISIBLE);
            pagerImages.setAdapter(new MediaSlidePagerAdapter(this, mediaList));
            // For example, one image shows the pager with no indicator and no arrows; two or more
            // images also show the indicator and both arrows.
            indicator.setVisibility(mediaList.size() > 1 ? View.VISIBLE : View.GONE);
            indicator.setViewPager(pagerImages);
        }
        img_left.setVisibility(mediaList.size() > 1 ? View.VISIBLE : View.GONE);
        img_right.setVisibility(mediaList.size() > 1 ? View.VISIBLE : View.GONE);
        layNewsDetails.setVisibility(View.VISIBLE);
        onContentShown();
    }

    /**
     * Points the share showcase at the toolbar's share action once, the first time news is shown.
     */
    public final void onContentShown() {
        // The flag is written before the guide is scheduled, so it is offered only once, even if
        // the delayed runnable ends up showing nothing.
        if (!PrefsHelper.getInstance(this, PrefKeys.APP_PREF).getBoolean("key_news_share_help", false)) {
            PrefsHelper.getInstance(this, PrefKeys.APP_PREF).putBoolean("key_news_share_help", true);
            new Handler().postDelayed(new NewsDetailShareRunnable(this), 1000);
        }
    }

    public final void showShareShowcase(View view) {
        // No target view, or a closing activity, means no guide.
        if (view == null || isFinishing()) {
            return;
        }
        // The previous guide is dismissed first, so only one is on screen.
        if (showcaseView != null) {
            showcaseView.dismiss();
        }
        showcaseView = new ShowcaseView(this, view);
        showcaseView.setTitle(AppUtils.getFormattedString(this, R.string.share))
                .setDescription(AppUtils.getFormattedString(this, R.string.help_share_news))
                .setLanguage(AppUtils.getFormattedString(this, R.string.guide_language))
                .setDismissOnTouch(true).setOverlayEnabled(true)
                .setViewClickListener(view.getId(), new NewsDetailShowcaseListener(this, view));
        showcaseView.show();
    }

    public final void showEmptyView(boolean show, String message) {
        // Hiding the empty view does not bring the details back; updateNewsUi does that.
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            layNewsDetails.setVisibility(View.GONE);
            ivImage.setImageResource(R.drawable.news_blank_state);
            tvTitle.setText(message);
            tvDetail.setVisibility(View.GONE);
        }
    }

    public final String getShareText() {
        // For example, a title with a link gives the title, a newline, then the link; without a
        // link, only the title is shared.
        return newsTitle + (AppUtils.isEmptyString(articleUrl) ? "" : "\n" + articleUrl);
    }

    public final void shareWith(String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getShareText());
        // A null package, or an app that is not installed, falls back to AppUtils.shareContent
        // with the same text.
        if (packageName != null && AppUtils.isAppInstalled(packageName, this)) {
            share.setPackage(packageName);
            startActivity(share);
        } else {
            AppUtils.shareContent(this, getShareText());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnArticle) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_url", articleUrl);
            startActivity(intent);
        } else if (id == R.id.img_left) {
            // Clamped at 0, so the left arrow on the first image stays on it.
            pagerImages.setCurrentItem(Math.max(0, pagerImages.getCurrentItem() - 1));
        } else if (id == R.id.img_right) {
            // Clamped at the last index; with three images, a right tap on index 2 stays on 2.
            pagerImages.setCurrentItem(Math.min(mediaList.size() - 1, pagerImages.getCurrentItem() + 1));
        } else if (id == R.id.ivWhatsApp) {
            shareWith("com.whatsapp");
        } else if (id == R.id.ivFacebook) {
            shareWith("com.facebook.katana");
        } else if (id == R.id.ivTwitter) {
            shareWith("com.twitter.android");
        } else if (id == R.id.ivMore) {
            shareWith(null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_share) {
            shareWith(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The transition is applied after finish so that the close animation replaces the default
        // one.
        finish();
        AppUtils.applyTransition(this, false);
    }

    @Override
    public void onStop() {
        // Cancels the request fetchNewsDetail enqueued under the same tag.
        ApiCallManager.cancelCall("get_news_detail");
        super.onStop();
    }

    // Static forms the callbacks and listeners of this screen call.
    public static void setEmptyView(NewsDetailActivity a, boolean show, String message) { a.showEmptyView(show, message); }
    public static void setNewsData(NewsDetailActivity a, JSONObject data) { a.newsData = data; }
    public static void onContentShown(NewsDetailActivity a) { a.onContentShown(); }
    public static void loadNewsDetail(NewsDetailActivity a) { a.fetchNewsDetail(); }
    public static void showShowcase(NewsDetailActivity a, View view) { a.showShareShowcase(view); }
    public static String getNewsTitle(NewsDetailActivity a) { return a.newsTitle; }
}
