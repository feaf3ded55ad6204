/*
 * Binds quiz answer rows and styles each as plain, selected (green and raised) or wrong (red and
 * raised, with a close icon). In answer mode, the row whose layout position equals
 * selectedPosition is styled selected. With showResult set, each row is styled from its answer's
 * correct and answered flags instead. Click listeners call selectAnswer, which records the choice
 * and rebinds every row.
 */
package app.lanvodex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.model.QuizAnswer;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import java.util.List;

public class QuizAnswerAdapter extends BaseQuickAdapter<QuizAnswer, BaseViewHolder> {

    /**
     * -1 means no answer is chosen, so no row matches it in convert.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<QuizAnswer> answers;
    public boolean showResult;
    /**
     * Holds the last answer passed to selectAnswer; null until the first selection.
     */
    public QuizAnswer selectedAnswer;

    public QuizAnswerAdapter(Context context, List<QuizAnswer> answers) {
        super(R.layout.raw_quiz_answer, answers);
        this.answers = answers;
        this.context = context;
    }

    /**
     * Resets a row to the plain look: white card, both selection views hidden, low elevation.
     * Every bind needs this because row views are recycled and may still carry a selected or wrong
     * style.
     */
    public final void styleUnselected(View convertView) {
        CardView cardView = (CardView) convertView.findViewById(R.id.card_view);
        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
        convertView.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        convertView.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);

        cardView.setCardElevation(4);
    }


    public final void styleSelected(View convertView) {
        CardView cardView = (CardView) convertView.findViewById(R.id.card_view);

        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.green_background_color));

        ImageView iv = (ImageView) convertView.findViewById(R.id.imgSelected);
        // styleWrong stashes the original drawables in the views' tags. Restoring them here puts
        // the selected icon and background back on a recycled row that last showed the wrong
        // style.
        if (iv.getTag() instanceof Drawable) {
            iv.setImageDrawable((Drawable) iv.getTag());
        }
        CircleImageView selectedBackground = (CircleImageView) convertView.findViewById(R.id.cvSelectedBackground);
        if (selectedBackground.getTag() instanceof Drawable) {
            selectedBackground.setImageDrawable((Drawable) selectedBackground.getTag());
        }

        convertView.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);

        cardView.setCardElevation(10);
    }


    public final void styleWrong(View convertView) {
        CardView cardView = (CardView) convertView.findViewById(R.id.card_view);

        cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.red_link));

        ImageView iv = (ImageView) convertView.findViewById(R.id.imgSelected);

        iv.setVisibility(View.VISIBLE);
        // The original drawable is saved only on the first call, so later calls never overwrite
        // the stash with the close icon.
        if (iv.getTag() == null) {
            iv.setTag(iv.getDrawable());
        }
        iv.setImageResource(R.drawable.close_tick);

        CircleImageView selectedBackground = (CircleImageView) convertView.findViewById(R.id.cvSelectedBackground);
        selectedBackground.setVisibility(View.VISIBLE);
        if (selectedBackground.getTag() == null) {
            selectedBackground.setTag(selectedBackground.getDrawable());
        }
        selectedBackground.setImageResource(R.color.red_link);

        cardView.setCardElevation(10);
    }

    @Override
    public void convert(BaseViewHolder convertView, QuizAnswer item) {
        convertView.setText(R.id.tvAnswer, item.getAnswer());
        // The label comes from the layout position, so it follows row order rather than the answer
        // data.
        final String answerLabelChar = AppUtils.getAnswerLabel(convertView.getLayoutPosition());
        convertView.setText(R.id.tvLater, answerLabelChar);

        // In result mode, correct answers show green, answered wrong ones red, and other rows
        // plain.
        if (showResult) {
            if (item.getIsCorrect() == 1) {
                styleSelected(convertView.convertView);
            } else {
                if (item.getIsAnswered() == 1) {
                    styleWrong(convertView.convertView);
                } else {
                    styleUnselected(convertView.convertView);
                }
            }
        } else {
            // Only one position can match, so at most one row is styled selected at a time.
            if (selectedPosition == convertView.getLayoutPosition()) {
                styleSelected(convertView.convertView);
            } else {
                styleUnselected(convertView.convertView);
            }
        }
    }

    public void selectAnswer(int position, QuizAnswer item) {
        selectedPosition = position;
        // Rebinds all rows so the previously selected row loses its highlight; notifying only the
        // new row would leave the old one styled selected.
        notifyDataSetChanged();

        this.selectedAnswer = item;
    }
}
