/*
 * Binds poll answers to radio-style rows for single selection. Each row shows the answer text and
 * an active or inactive radio icon. The icon is chosen by comparing the row's adapter position
 * with selectedPosition, which an item click listener updates through setSelectedPosition.
 */
package app.lanvodex;

import android.content.Context;

import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PollAnswerAdapter extends BaseQuickAdapter<QuizAnswer, BaseViewHolder> {
    public boolean selectable;
    public Context context;
    public List<QuizAnswer> answers;
    /**
     * -1 marks no selection, since adapter positions start at 0.
     */
    public int selectedPosition = -1;

    public PollAnswerAdapter(Context context, List<QuizAnswer> answers) {
        super(R.layout.raw_filter_radio_new, answers);
        this.answers = answers;
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is needed so that the previously selected row also redraws with the
        // inactive icon.
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, final QuizAnswer item) {
        helper.setText(R.id.txt_filter_title, item.getAnswer());

        if (selectedPosition == helper.getAdapterPosition()) {
            helper.setImageResource(R.id.txt_filter_check, R.drawable.poll_radio_active);
        } else {
            helper.setImageResource(R.id.txt_filter_check, R.drawable.poll_radio_inactive);
        }
    }
}
