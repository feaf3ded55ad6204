/*
 * Handles each page of the notification list. Every outcome stops the progress and refresh views,
 * and an error shows its message only when the list is empty. A success parses the data into
 * NotificationModel objects, then builds the adapter and its touch helpers on the first load,
 * replaces the list on refresh, or appends for load-more. NotificationActivity holds the shared
 * state (the notifications list, adapter, last response and the hasMore and loading flags), and
 * every path except a parse failure resets those flags.
 */
package app.notification.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.NotificationModel;
import com.norvirex.norvirex.notification.NotificationActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationListCallback extends CallbackAdapter {
    public final NotificationActivity activity;
    /**
     * True replaces the whole list with this page and false appends it; the value is read only
     * once the adapter already exists.
     */
    public final boolean refreshing;

    public NotificationListCallback(final NotificationActivity activity, final boolean refreshing) {
        this.activity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void onApiResponse(final ErrorResponse error, final BaseResponse baseResponse) {
        activity.progressBar.setVisibility(View.GONE);
        activity.swipeLayout.setRefreshing(false);
        if (error != null) {
            // On error the rows already shown stay in place; the empty state with the error
            // message appears only if nothing has loaded.
            NotificationActivity.setHasMore(activity, true);
            NotificationActivity.setLoading(activity, false);

            Logger.d("err " + error);
            if (activity.notifications.size() == 0) {
                NotificationActivity.showEmptyState(activity, true, error.getMessage());
            }
        } else {
            NotificationActivity.showEmptyState(activity, false, "");
            // The response is stored so that later paging checks, both below and in
            // ShowLoadMoreTask, read the newest response.
            NotificationActivity.setBaseResponse(activity, baseResponse);
            // The data must be a JsonArray or this cast throws.
            final JsonArray jsonArray = (JsonArray) baseResponse.getData();
            if (jsonArray != null) {
                Logger.d("jsonArray " + jsonArray.toString());
                try {
                    final ArrayList<NotificationModel> notificationModels = new ArrayList<>();
                    // The Gson array is parsed again as org.json so each element can go to the
                    // NotificationModel constructor. Any element that is not an object throws
                    // JSONException, which drops the whole page and skips the flag resets at the
                    // end.
                    final JSONArray jsonArray2 = new JSONArray(jsonArray.toString());
                    for (int i = 0; i < jsonArray2.length(); ++i) {
                        final JSONObject jsonObject = jsonArray2.getJSONObject(i);
                        notificationModels.add(new NotificationModel(jsonObject));
                    }

                    // On the first response only, notifications is filled before it is handed to
                    // the adapter. The click listener, load-more listener, swipe helper and
                    // settings prompt are attached once, here.
                    if (activity.adapter == null) {
                        activity.notifications.addAll(notificationModels);
                        activity.adapter = new NotificationAdapter(activity, activity.notifications);
                        activity.recycleNotification.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
                        activity.adapter.setEnableLoadMore(true);
                        activity.recycleNotification.setAdapter(activity.adapter);
                        activity.recycleNotification.addOnItemTouchListener(new NotificationItemClickListener(this));

                        activity.adapter.setOnLoadMoreListener(activity, activity.recycleNotification);
                        // A first response without paging information has no further pages, so
                        // load-more is ended at once.
                        if (NotificationActivity.getBaseResponse(activity) != null && !NotificationActivity.getBaseResponse(activity).hasPage()) {
                            activity.adapter.loadMoreEnd(true);
                        }

                        // This passes no drag directions and swipe direction 4, which is
                        // ItemTouchHelper.LEFT; the activity receives finished swipes.
                        final SwipeDismissCallback simpleItemTouchCallback = new SwipeDismissCallback(0, 4, activity);
                        final androidx.recyclerview.widget.ItemTouchHelper mItemTouchHelper = new androidx.recyclerview.widget.ItemTouchHelper(simpleItemTouchCallback);
                        mItemTouchHelper.attachToRecyclerView(activity.recycleNotification);

                        // The 100 ms delay gives the list time to lay out row 0, which the task
                        // looks up to anchor the delete help.
                        new Handler().postDelayed(new ScrollToFirstItemTask(this), 100);

                        // Offer the notification settings dialog on the 1st, 5th and 10th load
                        final int count = PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).getInteger("pref_dialog_shown_for_noti_settings_count");
                        Logger.d("count " + count);
                        // Notifications must also be disabled for the app. For example, a stored 5
                        // shows the dialog and saves 6, while 6 saves 7 with no dialog; the count
                        // rises after every first load.
                        if (!androidx.core.app.NotificationManagerCompat.from(activity).areNotificationsEnabled() && (count == 1 || count == 5 || count == 10)) {

                            final OpenNotificationSettingsListener dialogListener = new OpenNotificationSettingsListener(this);

                            AppUtils.showAlertDialog(activity, activity.getString(R.string.notification_setting_info_title), activity.getString(R.string.notification_setting_info_msg), activity.getString(R.string.goto_settings), activity.getString(R.string.btn_cancel), true, dialogListener, true);
                        }

                        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("pref_dialog_shown_for_noti_settings_count", count + 1);
                    } else {
                        if (refreshing) {
                            // Both lists are cleared before the new page goes in, so no rows from
                            // older pages remain.
                            activity.adapter.getData().clear();
                            activity.notifications.clear();
                            activity.notifications.addAll(notificationModels);
                            activity.adapter.setNewData(activity.notifications);
                            activity.adapter.setEnableLoadMore(true);
                        } else {
                            // Load-more appends the page and ends the footer's loading state.
                            activity.adapter.addData((Collection) notificationModels);
                            activity.adapter.loadMoreComplete();
                        }

                        if (NotificationActivity.getBaseResponse(activity) != null && NotificationActivity.getBaseResponse(activity).hasPage()) {
                            // A next page of 0 means the server has nothing after this page.
                            if (NotificationActivity.getBaseResponse(activity).getPage().getNextPage() == 0L) {
                                activity.adapter.loadMoreEnd(true);
                            }
                        }
                    }

                    activity.swipeLayout.setRefreshing(false);
                    NotificationActivity.setHasMore(activity, true);
                    if (activity.notifications.size() == 0) {
                        NotificationActivity.showEmptyState(activity, true, activity.getString(R.string.no_notification_data_found));
                    }

                    NotificationActivity.setLoading(activity, false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Null data leaves the list untouched; the flags are reset and any pending
                // load-more is ended so the footer stops loading.
                NotificationActivity.setHasMore(activity, true);
                NotificationActivity.setLoading(activity, false);
                if (activity.adapter != null) {
                    activity.adapter.loadMoreComplete();
                }
            }
        }
    }
}
