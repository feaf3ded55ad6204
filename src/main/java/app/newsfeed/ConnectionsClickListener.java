/*
 * Click handler that opens ConnectionsActivityKt from SuggestedPlayerActivity with the app's start
 * animation pair.
 */
package app.newsfeed;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.newsfeed.SuggestedPlayerActivity;
import com.norvirex.norvirex.user.ConnectionsActivityKt;
import com.norvirex.fcl.R;

public class ConnectionsClickListener implements View.OnClickListener {
    public final SuggestedPlayerActivity activity;

    public ConnectionsClickListener(SuggestedPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConnectionsActivityKt.class);
        activity.startActivity(intent);
        // overridePendingTransition has to come right after startActivity to replace the default
        // transition for this launch.
        activity.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }
}
