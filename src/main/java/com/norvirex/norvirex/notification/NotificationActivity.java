/*
 * Shows the signed-in user's notifications in a paged list with pull-to-refresh, swipe-to-delete,
 * mark-as-read and guided help bubbles. onCreate checks the network first; only when online does
 * setupViews configure the list and start the first load. loadNotifications clears hasMore and
 * sets loading before it enqueues a request, and NotificationListCallback receives the result. The
 * fields hasMore, loading and baseResponse are the shared paging state: onLoadMoreRequested and
 * onRefresh read them to decide whether another request may start. The static helpers at the end
 * let other classes read and change this state and call the activity's private-use methods.
 */
package com.norvirex.norvirex.notification;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.android.view.WrapContentLinearLayoutManager;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ReadNotificationRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.NotificationModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.notification.ui.ActivityThreadLocal;
import app.notification.ui.NotificationAdapter;
import app.notification.ui.NotificationBackClickListener;
import app.notification.ui.NotificationDetailCallback;
import app.notification.ui.NotificationListCallback;
import app.notification.ui.NotificationMarkReadCallback;
import app.notification.ui.NotificationTourListener;
import app.notification.ui.ShowLoadMoreTask;
import app.notification.ui.ShowcaseRunnable;
import app.notification.ui.ShowcaseStepListener;
import app.notification.ui.SwipeDismissCallback;
import app.notification.ui.ToolbarSetupRunnable;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Acts as the listener for three things: the adapter's load-more requests, the swipe layout's
 * pull-to-refresh and the swipe callback's dismiss gesture.
 */
public class NotificationActivity extends BaseActivity implements
		BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener, SwipeDismissCallback.SwipeListener {


    @BindView(R.id.recycle_notification)
    public RecyclerView recycleNotification;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.layoutNoInternet)
    public LinearLayout layoutNoInternet;
    @BindView(R.id.layoutEmptyView)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;


    public WrapContentLinearLayoutManager layoutManager;
    /**
     * onSwiped reads this list by adapter position, so it is expected to hold items in the same
     * order as the adapter.
     */
    public ArrayList<NotificationModel> notifications = new ArrayList<>();
    public NotificationAdapter adapter;
    /**
     * Both flags start false. loadNotifications sets loading to true and hasMore to false, and
     * onLoadMoreRequested asks for a page only when loading is false and hasMore is true.
     */
    public boolean hasMore, loading = false;
    /**
     * Holds the last list response; its page gives the next page number and the datetime sent with
     * the next request.
     */
    public BaseResponse baseResponse;

    public ShowcaseView helpShowcase;
    public View anchorView;

    // Load the next page when available; otherwise finish the load-more state after a delay
    @Override
    public void onLoadMoreRequested() {
        // Trace: with loading false, hasMore true and a page whose hasNextPage is true, the next
        // page is requested with no loader and the method returns. In every other case, such as
        // loading still true or no page in the response, ShowLoadMoreTask runs 1500 ms later.
        if (!loading && hasMore) {
            if (baseResponse != null && baseResponse.hasPage()) {
                if (baseResponse.getPage().hasNextPage()) {
                    loadNotifications(baseResponse.getPage().getNextPage(), baseResponse.getPage().getDatetime(),
                            false);
                    return;
                } else {
                    new Handler().postDelayed(new ShowLoadMoreTask(this), 1500);
                    return;
                }
            }
        }
        new Handler().postDelayed(new ShowLoadMoreTask(this), 1500);
    }

    @Override
    public void onRefresh() {
        // A refresh that arrives while a request is in flight is ignored. Null page and datetime
        // ask for the first page, and the loader flag is true here.
        if (!loading) {
            loadNotifications(null, null, true);
        }
    }

    /**
     * Sets the layout manager and refresh listener before the first load, so list results have
     * somewhere to go. The first load passes false for the loader flag.
     */
    public final void setupViews() {
        layoutManager = new WrapContentLinearLayoutManager(this);
        recycleNotification.setLayoutManager(layoutManager);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark, com.norvirex.norvirex.R.color.blue);
        loadNotifications(null, null, false);
    }

    public final ThreadLocal<Object> localState = new ActivityThreadLocal(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_notification);
        ButterKnife.bind(this);

        toolbar.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        layoutNoInternet.setVisibility(View.GONE);
        // When offline, setupViews is skipped, so no request is made and the list has no layout
        // manager or refresh listener.
        if (!AppUtils.isNetworkAvailable(this)) {
            progressBar.setVisibility(View.GONE);
            showNoInternetView(R.id.layoutNoInternet, R.id.swipeLayout, new NotificationBackClickListener(this));
        } else {
            setupViews();
        }
        // The action bar exists here because setSupportActionBar ran above on both paths.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(com.norvirex.norvirex.R.string.title_notification_activity));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_squd_refresh, menu);
        MenuItem menuItem = menu.findItem(com.norvirex.norvirex.R.id.action_settings);
        // Both the settings and the refresh items are hidden when the menu is created.
        menuItem.setVisible(false);
        menu.findItem(com.norvirex.norvirex.R.id.action_refresh).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                AppUtils.finishWithAnimation(this);
                break;
            case com.norvirex.norvirex.R.id.action_settings:
                Intent intent = new Intent(this, NotificationCategoriesActivityKt.class);
                startActivity(intent);
                AppUtils.startActivityAnimation(this, true);
                break;
        }
        // The superclass still receives the item after the home or settings branch has run.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            // The custom font span covers the whole title, from 0 to its length.
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(NotificationActivity.this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * Dismisses any open bubble first, so only one showcase is on screen at a time. The same
     * listener handles clicks on the target view and on the language label.
     */
    public final void showSettingsHelp(View anchorView) {
        if (anchorView == null) {
            return;
        }
        dismissHelp();
        NotificationTourListener listener = new NotificationTourListener(this, anchorView);
        helpShowcase = new ShowcaseView(this, anchorView);
        helpShowcase.setShowcaseId(0).setTitle(AppUtils.getStringWithArgs(this, com.norvirex.norvirex.R.string.notification_settings_help_title)).setDescription(AppUtils.getStringWithArgs(this, com.norvirex.norvirex.R.string.notification_settings_help))
                .setLanguageLabel(AppUtils.getStringWithArgs(this, com.norvirex.norvirex.R.string.guide_language)).setTargetPadding((float) AppUtils.getDpToPx(this, 4)).setTargetClickListener(anchorView.getId(), listener)
                .setViewClickListener(com.norvirex.norvirex.R.id.tvShowCaseLanguage, listener);
        helpShowcase.show();
    }

    public void dismissHelp() {
        if (helpShowcase != null) {
            helpShowcase.dismiss();
        }

    }

    /**
     * The preference is written as soon as the runnable is posted, before it runs 500 ms later. If
     * the screen closes in between, the delete help is still counted as shown.
     */
    public final void showDeleteHelpOnce(View anchorView) {


        if (anchorView == null) {
            Logger.d("VIEW NULL");
            return;
        }

        // The delete help is shown only once
        boolean helpCheck = PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("key_notification_delete", false);
        if (helpCheck) {
            return;
        }

        try {
            new Handler().postDelayed(new ShowcaseRunnable(this,anchorView), 500);
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putBoolean("key_notification_delete", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the settings help, this bubble closes on a touch outside it and lets touches reach
     * the target view. Clicks on the anchor go to ShowcaseStepListener.
     */
    public final void showDeleteHelp(View anchorView) {

        if (anchorView == null) {
            return;
        }
        ShowcaseStepListener listener = new ShowcaseStepListener(this,anchorView);
        if (helpShowcase != null) {
            helpShowcase.dismiss();
        }

        helpShowcase = new ShowcaseView(this, anchorView);
        helpShowcase.setShowcaseId(1).setTitle(AppUtils.getStringWithArgs(this, com.norvirex.norvirex.R.string.noti_delete_help_title)).setDescription(AppUtils.getStringWithArgs(this, com.norvirex.norvirex.R.string.delete_noti_help_detail)).setLanguageLabel(AppUtils.getStringWithArgs(this, com.norvirex.norvirex.R.string.guide_language)).setDismissOnTouchOutside(true).setTargetTouchable(true)
                .setViewClickListener(anchorView.getId(), listener);
        helpShowcase.show();
    }

    /**
     * The progress bar is shown only when hasMore was false. For example, the first load (hasMore
     * false) shows it, while a load-more call (hasMore true) does not. Each request asks for up to
     * 100 items of type "ALL", and sends user id 0 when logged out.
     */
    public final void loadNotifications(Long nextPage, Long nextDateTime, final boolean showLoader) {
        if (!hasMore) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Clearing hasMore stops onLoadMoreRequested from starting another page until something
        // sets it true again, for example through setHasMore.
        hasMore = false;
        loading = true;
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.getNotifications(AppUtils.getDeviceId(NotificationActivity.this),
                NorviRex.getInstance().getAuthToken(), NorviRex.getInstance().isLoggedOut() ? 0 : NorviRex.getInstance().getCurrentUser().getUserId(), "ALL", 100, nextPage,
                nextDateTime), new NotificationListCallback(this, showLoader));

    }

    /**
     * Shows the progress bar and sends the delete request for the notification's id.
     * NotificationDetailCallback handles the result.
     */
    public final void deleteNotification(NotificationModel notificationModel) {
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.deleteNotification(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), notificationModel.getNotificationId()),
                new NotificationDetailCallback(this));
    }

    /**
     * Wraps the notification id in a ReadNotificationRequest. The notification itself also goes to
     * the callback, so the callback can act on that item.
     */
    public final void markNotificationRead(NotificationModel notification) {
        progressBar.setVisibility(View.VISIBLE);
        ReadNotificationRequest request = new ReadNotificationRequest(notification.getNotificationId());
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.readNotification(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request), new NotificationMarkReadCallback(this, notification));
    }


    /**
     * When shown, the empty view uses a fixed blank-state image and the given message as its
     * title, and hides the detail line.
     */
    public final void showEmptyState(boolean showState, String tvMessage) {
        if (!showState) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.notification_blankstate);
            tvTitle.setText(tvMessage);
            tvDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Negative positions and positions at or past the end of the list are ignored, so nothing
        // is removed or deleted for them.
        if (viewHolder.getAdapterPosition() < 0 || viewHolder.getAdapterPosition() >= notifications.size()) {
            return;
        }
        // The model is read before removeItem, while the position still points at the swiped item.
        // It is then passed to deleteNotification.
        NotificationModel notificationModel = notifications.get(viewHolder.getAdapterPosition());
        adapter.removeItem(viewHolder.getAdapterPosition());
        deleteNotification(notificationModel);
    }

    public void scheduleLayoutRefresh() {
        try {
            // Runs ToolbarSetupRunnable 200 ms later, on the handler of the calling thread's
            // looper.
            new Handler().postDelayed(new ToolbarSetupRunnable(this), 200);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * These static helpers forward to the instance's fields and methods, giving outside code
     * access to paging state and UI actions.
     */
    public static void setupViews(NotificationActivity activity) {
        activity.setupViews();
    }

    public static void setHasMore(NotificationActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
    }

    public static boolean getHasMore(NotificationActivity activity) {
        return activity.hasMore;
    }

    public static void setLoading(NotificationActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static BaseResponse getBaseResponse(NotificationActivity activity) {
        return activity.baseResponse;
    }

    public static void setBaseResponse(NotificationActivity activity, BaseResponse baseResponse) {
        activity.baseResponse = baseResponse;
    }

    public static void showEmptyState(NotificationActivity activity, boolean showState, String message) {
        activity.showEmptyState(showState, message);
    }

    public static void markNotificationRead(NotificationActivity activity, NotificationModel notification) {
        activity.markNotificationRead(notification);
    }

    public static void showSettingsHelp(NotificationActivity activity, View anchorView) {
        activity.showSettingsHelp(anchorView);
    }

    public static void showDeleteHelpOnce(NotificationActivity activity, View anchorView) {
        activity.showDeleteHelpOnce(anchorView);
    }

    public static void showDeleteHelp(NotificationActivity activity, View anchorView) {
        activity.showDeleteHelp(anchorView);
    }
}
