/*
 * Handles broadcasts from notification action buttons. When the intent carries a
 * "filter_data_list" map, ACTION_ONE opens the screen that the notification points to and cancels
 * the notification, and ACTION_TWO shares the item, attaching a downloaded photo when one is
 * present and may be stored, and sending text only otherwise. Without that map, ACTION_CLOSE stops
 * MatchScoreNotificationService. PhotoShareTask downloads the photo off the main thread and then
 * hands it to shareFeed.
 */
package com.norvirex.norvirex.notification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class NotificationActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);

        String action = intent.getAction();
        Logger.d("action " + action);
        if (intent.hasExtra("filter_data_list")) {
            // Defaults to 0 when the notification did not pass its id.
            int notificationId = intent.getExtras().getInt("id", 0);
            Logger.d("notification id --- receive" + notificationId);

            // Unchecked cast; a missing or null map skips both actions.
            HashMap<String, String> filterDataHashMap = (HashMap<String, String>) intent.getExtras().getSerializable("filter_data_list");

            if (filterDataHashMap != null) {
                if ("ACTION_ONE".equals(action)) {
                    // The map must contain "type"; without it this call throws a
                    // NullPointerException.
                    if (filterDataHashMap.get("type").equalsIgnoreCase("ARRANGE_MATCH")) {
                        Intent i = new Intent(context, TeamDetailProfileActivity.class);
                        i.setAction(action);
                        i.putExtra("teamId", filterDataHashMap.get("id"));
                        // The mapping id must be a decimal integer string; a missing or
                        // non-numeric value throws NumberFormatException before the activity
                        // starts.
                        i.putExtra("arrangeMatchId", Integer.parseInt(filterDataHashMap.get("mapping_id")));
                        i.putExtra("filter_data_list", filterDataHashMap);
                        i.putExtra("isArrangeMatch", true);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        cancelNotification(manager, notificationId, context);
                    } else if (filterDataHashMap.get("type").equalsIgnoreCase("ADMIN_NEWSFEED") || filterDataHashMap.get("type").equalsIgnoreCase("MATCH") ||
                            filterDataHashMap.get("type").equalsIgnoreCase("UPCOMING_MATCH") || filterDataHashMap.get("type").equalsIgnoreCase("UPCOMING_MATCH_SCHEDULE")
                            || filterDataHashMap.get("type").equalsIgnoreCase("HEROES_TOURNAMENT") || filterDataHashMap.get("type").equalsIgnoreCase("BATSMAN_TOURNAMENT") ||
                            filterDataHashMap.get("type").equalsIgnoreCase("BOWLER_TOURNAMENT") || filterDataHashMap.get("type").equalsIgnoreCase("PRO_FEATURE") ||
                            filterDataHashMap.get("type").equalsIgnoreCase("PRO_FOLLOWER_NOTIFY") || filterDataHashMap.get("type").equalsIgnoreCase("PRO_FEATURE_TRIAL")) {
                        // The listed types and every other type take the same path, opening the
                        // target and cancelling the notification.
                        openNotificationTarget(filterDataHashMap, context);
                        cancelNotification(manager, notificationId, context);
                    } else {
                        openNotificationTarget(filterDataHashMap, context);
                        cancelNotification(manager, notificationId, context);
                    }

                } else if ("ACTION_TWO".equals(action)) {
                    // Collapses the notification shade so the share chooser is visible.
                    context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                    if (!AppUtils.isEmpty(filterDataHashMap.get("photo"))) {
                        // Below API 23 storage permission is granted at install, so the photo is
                        // downloaded without a runtime check.
                        if (Build.VERSION.SDK_INT < 23) {
                            new PhotoShareTask(intent, context).execute();
                            return;
                        }

                        // On API 23 and above the photo is downloaded only if storage permission
                        // is granted; otherwise a text-only share is sent.
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            new PhotoShareTask(intent, context).execute();
                        } else {
                            shareFeed(context, null, filterDataHashMap);
                        }
                    } else {
                        shareFeed(context, null, filterDataHashMap);
                    }

                }
            }
        } else if ("ACTION_CLOSE".equalsIgnoreCase(action)) {
            context.stopService(new Intent(context, MatchScoreNotificationService.class));
        }
    }

    public final void cancelNotification(NotificationManager manager, int notificationId, Context context) {
        // With no manager nothing is cancelled and the shade is left open.
        if (manager != null) {
            manager.cancel(notificationId);
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    /**
     * This method used to open notification target screen
     */
    public final void openNotificationTarget(HashMap<String, String> filterDataHashMap, Context context) {
        String id = filterDataHashMap.get("id");
        boolean isQuiz = false;
        // Quiz mode applies only to ADMIN_NEWSFEED with linktext "quiz"; for that type a missing
        // "linktext" key throws here, while other types never read it.
        if (filterDataHashMap.get("type").equalsIgnoreCase("ADMIN_NEWSFEED") && filterDataHashMap.get("linktext").equalsIgnoreCase("quiz")) {
            isQuiz = true;
        }

        // Stays 0 when the map has no "mapping_id".
        int mappingId = 0;
        if (filterDataHashMap.containsKey("mapping_id")) {
            mappingId = Integer.parseInt(filterDataHashMap.get("mapping_id"));
        }

        // When the helper finds no screen for the type, the fallback opens
        // AssociationMainActivity; the quiz flag is only passed on in that case.
        Intent intent = AppUtils.getTargetIntent(context, filterDataHashMap.get("type"), id, mappingId, true, true);
        if (intent == null) {
            intent = new Intent(context, AssociationMainActivity.class);
            intent.putExtra("extra_is_quiz", isQuiz);
        }
        // NEW_TASK is required because a receiver context has no activity task; CLEAR_TOP removes
        // activities above the target if it is already in the stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void shareFeed(Context context, Bitmap bitmap, HashMap<String, String> filterDataHashMap) {
        String share = "";
        if (filterDataHashMap.get("type").equalsIgnoreCase("ADMIN_NEWSFEED")) {
            // Spaces are turned into hyphens, so an id of "12 ab" yields a link ending in
            // "/12-ab".
            String url = "https://feedshare.example/cricketfeed/" + filterDataHashMap.get("id");
            String body = filterDataHashMap.get("body");
            url = url.replace(" ", "-");
            if (!AppUtils.isEmpty(url)) {
                share = body + "\n" + context.getString(R.string.share_feed, url);
            }
        } else {
            // Other types share their prepared "share_message" text as it stands.
            share = filterDataHashMap.get("share_message");
        }
        AppUtils.shareContent(context, bitmap, bitmap == null ? "text/plain" : "image/*", "Share via", share, true, "News share", filterDataHashMap.get("body"));
    }

    private class PhotoShareTask extends AsyncTask<String, String, String> {
        public Intent intent;
        public Context context;
        public HashMap<String, String> data;
        public Bitmap photo = null;

        public PhotoShareTask(Intent intent, Context context) {
            this.intent = intent;
            this.context = context;
            // Reads the same map from the intent as onReceive did, so the background work uses the
            // original notification data.
            this.data = (HashMap<String, String>) intent.getExtras().getSerializable("filter_data_list");
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public String doInBackground(String... string) {
            // The photo stays null when the "photo" value is empty, which makes shareFeed send
            // text only.
            if (!AppUtils.isEmpty(data.get("photo"))) {
                photo = AppUtils.getBitmapFromUrl(data.get("photo"));
            }

            return "";
        }

        @Override
        public void onPostExecute(String s) {

            // Runs on the main thread after the download, sharing with the photo or with null.
            shareFeed(context, photo, data);

        }
    }

}
