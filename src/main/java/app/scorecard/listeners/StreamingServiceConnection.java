/*
 * Links the scoreboard screen to the streaming service. On connect it stores the service interface
 * on the activity and starts a stream for the current match and user, with a title and description
 * built from the activity's match and tournament fields. On disconnect it clears the reference.
 * These fields are read at connect time, so they need their values before the bind completes.
 */
package app.scorecard.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;

import app.streaming.StreamingServiceCallback;

public class StreamingServiceConnection implements ServiceConnection {
    public final ScoreBoardActivity activity;

    public StreamingServiceConnection(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder so calls on streamingService go to the bound service.
        activity.streamingService = StreamingServiceCallback.StreamingStub.asInterface(service);
        try {
            User mCurrentUser = NorviRex.getInstance().getCurrentUser();
            // Logs the same formatted title that is sent below; nothing here is sent.
            com.orhanobut.logger.Logger.d("youtube id " + activity.matchId + ", " + mCurrentUser.getUserId() + ", " + mCurrentUser.getName() + ", " + activity.getString(R.string.match_streaming_title, activity.matchTitle, activity.matchStartTime + " " + activity.matchOversText, activity.tournamentTitle));
            // The title fills match_streaming_title with the match title, the start time and overs
            // text joined by one space (for example the time followed by " 20 overs" or " Test
            // Match"), and the tournament title. The description uses only the match and
            // tournament titles.
            com.orhanobut.logger.Logger.d("youtube id " + activity.streamingService.startStreaming(activity.matchId, mCurrentUser.getUserId(), mCurrentUser.getName(), mCurrentUser.getAccessToken(), activity.getString(R.string.match_streaming_title, activity.matchTitle, activity.matchStartTime + " " + activity.matchOversText, activity.tournamentTitle), activity.getString(R.string.match_streaming_desc, activity.matchTitle, activity.tournamentTitle)));
        } catch (RemoteException re) {
            // A RemoteException leaves streamingService set with no stream started; it is printed
            // only.
            re.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // The reference stays null until the service connects again.
        activity.streamingService = null;
    }
}
