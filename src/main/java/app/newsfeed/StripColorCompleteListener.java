/*
 * Reads the strip color from Firebase Remote Config once a fetch finishes and applies it to the
 * activity's strip view. Fetched values are activated only when the fetch succeeded; on failure
 * the color already active is read instead. An empty value leaves the strip unchanged.
 */
package app.newsfeed;

import android.graphics.Color;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

@SuppressWarnings("deprecation")
public class StripColorCompleteListener implements OnCompleteListener<Void> {
    public final NewsFeedActivityOld activity;
    public StripColorCompleteListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        try {
            // A failed fetch does not return here, so the color below still comes from the values
            // already active.
            if (task.isSuccessful()) {
                NewsFeedActivityOld.getRemoteConfig(activity).activateFetched();
            }

            // Stored on the activity before it is checked and applied.
            NewsFeedActivityOld.setStripColor(activity, NewsFeedActivityOld.getRemoteConfig(activity).getString("strip_color"));
            Logger.d("stripColor remote " + NewsFeedActivityOld.getStripColor(activity));
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB; any other text throws,
            // and the catch below leaves the strip as it was.
            if (!AppUtils.isNullOrEmpty(NewsFeedActivityOld.getStripColor(activity)))
                NewsFeedActivityOld.getStripView(activity).setBackgroundColor(Color.parseColor(NewsFeedActivityOld.getStripColor(activity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
