/*
 * Binds poll answers to result rows showing the answer text, its percentage and a progress bar
 * that animates from 0 up to that percentage. The answer flagged by isAnswered equal to 1 gets
 * span-styled text and a text size taken from the sp_16 dimension.
 */
package app.lanvodex;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;
import app.core.common.util.ProgressBarAnimation;

import java.util.List;

public class PollResultAdapter extends BaseQuickAdapter<QuizAnswer, BaseViewHolder> {
    public Context context;
    public List<QuizAnswer> answers;

    public PollResultAdapter(Context context, List<QuizAnswer> answers) {
        super(R.layout.raw_poll_answer, answers);
        this.answers = answers;
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final QuizAnswer item) {
        helper.setText(R.id.tvAnswer, item.getAnswer());
        helper.setText(R.id.tvPercent, item.getPercentage()+"%");
        ProgressBar progressBar=(ProgressBar)helper.getView(R.id.progressBar);

        // The percentage arrives as a string: an empty one gives 0, and "45" gives a bar at 45. A
        // non-numeric string makes parseInt throw NumberFormatException.
        animateProgress(progressBar,AppUtils.isEmptyString(item.getPercentage())?0:Integer.parseInt(item.getPercentage()));
        if(item.getIsAnswered()==1) {
            helper.setText(R.id.tvAnswer, AppUtils.getSpanText(context, item.getAnswer(), item.getAnswer()));
            ((com.norvirex.android.view.TextView)helper.getView(R.id.tvAnswer)).setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp_16));
        }
        else{
            helper.setText(R.id.tvAnswer, item.getAnswer());
        }
    }

    /**
     * Each bind restarts the animation from 0 and runs it for 1000 ms, so a row that is bound
     * again animates again.
     */
    public final void animateProgress(ProgressBar view,int progress){
        ProgressBarAnimation anim = new ProgressBarAnimation(view, 0,progress);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }
}
