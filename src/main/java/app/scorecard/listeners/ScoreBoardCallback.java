/*
 * Untyped Retrofit callback that only logs. On failure it prints the stack trace and cancels the
 * call. On a response it logs the success flag, the status code, the message and the body; nothing
 * is handed back to the activity.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import com.orhanobut.logger.Logger;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScoreBoardCallback implements Callback {
    public final ScoreBoardActivity activity;

    public ScoreBoardCallback(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    // Override onFailure
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();

        // Cancel the request
        call.cancel();
    }

    // Override onResponse
    public void onResponse(Call call, Response response) {
        Logger.d("response " + response.isSuccessful());
        Logger.d("response code " + response.code());
        Logger.d("response msg " + response.message());
        // For non-2xx responses body() is null, so this logs null, and the error body is not read.
        Logger.d("response body " + response.body());
    }
}
