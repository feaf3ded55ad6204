/*
 * Dialog handler that acts only on the positive button. It builds a share link from a fixed base
 * address plus the activity's feedTitle, then shares the layShare view through the activity.
 */
package app.lanvodex;

import android.view.View;

import com.norvirex.norvirex.quiz.QuizResultActivity;
import com.norvirex.fcl.R;

public class QuizResultShareListener implements View.OnClickListener {

    public final QuizResultActivity activity;
    public QuizResultShareListener(QuizResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            QuizResultActivity.setShareUrl(activity,"https://sportsfeed.example/cricketfeed/"+activity.feedTitle);
            // Spaces become hyphens, so a title such as "Final Score" ends the link as
            // "Final-Score".
            QuizResultActivity.setShareUrl(activity,QuizResultActivity.getShareUrl(activity).replace(" ", "-"));
            QuizResultActivity.shareView(activity,activity.layShare);
        }
    }
}
