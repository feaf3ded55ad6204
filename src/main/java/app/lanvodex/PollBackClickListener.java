/*
 * Click handler that passes a back-button tap to PollActivity.goBack for the activity it was built
 * with.
 */
package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.quiz.PollActivity;

public class PollBackClickListener implements View.OnClickListener{

    public final PollActivity activity;
    public PollBackClickListener(PollActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PollActivity.goBack(activity);
    }
}
