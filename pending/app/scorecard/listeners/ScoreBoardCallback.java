package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import d.n.a.e_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Raw-typed callback that only logs the reply. Neither success nor failure changes the activity's
 * state.
 */
public class ScoreBoardCallback implements Callback {
    public final ScoreBoardActivity activity;

    public ScoreBoardCallback(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    // Override onFailure
    public void onFailure(Call call, Throwable t) {
        // Failure is logged and the call cancelled; nothing is retried.
        t.printStackTrace();

        // Cancel the request
        call.cancel();
    }

    // Override onResponse
    public void onResponse(Call call, Response response) {
        e_2.a((Object) ("response " + response.isSuccessful()));
        e_2.a((Object) ("response code " + response.code()));
        e_2.a((Object) ("response msg " + response.message()));
        e_2.a((Object) ("response body " + response.body()));
    }
}
