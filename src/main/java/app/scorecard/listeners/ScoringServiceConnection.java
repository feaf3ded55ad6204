/*
 * Links the scoreboard screen to the scoring service. On connect it stores the service interface
 * on the activity and starts scoring for the current match and user, logging what comes back. On
 * disconnect it clears that reference. The activity's match fields and scoringData are read at
 * connect time, so they should hold this match's values before the bind completes.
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

import app.streaming.StreamingServiceState;

public class ScoringServiceConnection implements ServiceConnection {
    public final ScoreBoardActivity activity;

    public ScoringServiceConnection(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // asInterface wraps the binder so calls on scoringService go to the bound service.
        activity.scoringService = StreamingServiceState.ScoringStub.asInterface(service);
        try {
            User mCurrentUser = NorviRex.getInstance().getCurrentUser();
            // Logs the match id, user and formatted streaming title; nothing from this line is
            // passed to the service.
            com.orhanobut.logger.Logger.d("youtube id " + activity.matchId + ", " + mCurrentUser.getUserId() + ", " + mCurrentUser.getName() + ", " + activity.getString(R.string.match_streaming_title, activity.matchTitle, activity.matchStartTime + " " + activity.matchOversText, activity.tournamentTitle));
            // startScoring receives the user's access token together with scoringData, and its
            // return value is only logged.
            com.orhanobut.logger.Logger.d("youtube id " + activity.scoringService.startScoring(activity.matchId, mCurrentUser.getUserId(), mCurrentUser.getName(), mCurrentUser.getAccessToken(), activity.scoringData));
        } catch (RemoteException re) {
            // On a RemoteException scoringService stays set but scoring was not started; the error
            // is printed and not retried.
            re.printStackTrace();
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After a drop the field stays null until the next connect.
        activity.scoringService = null;

    }
}
