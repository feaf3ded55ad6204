/*
 * Connects a QuizResultActivity to its inflated layout. The constructor fills the activity's view
 * fields from source by id and gives the share and view-questions buttons click listeners that
 * hold both this binding and the activity. unbind clears those fields and detaches both listeners,
 * and a second call throws.
 */
package com.norvirex.norvirex.quiz;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.lanvodex.QuizResultQuestionsClickListener;
import app.lanvodex.QuizResultShareClickListener;

/**
 * Binds the quiz result screen's views and routes its share and view-questions buttons.
 */
public class QuizResultActivity_ViewBinding implements Unbinder {
  public QuizResultActivity target;

  /**
   * The two button views are kept here so unbind can still reach them after the activity's own
   * fields are cleared.
   */
  public View viewBtnShare;

  public View viewBtnViewQuestions;

  public QuizResultActivity_ViewBinding(final QuizResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws at this point with the field named from the
    // quoted text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.layShare = Utils.findRequiredViewAsType(source, R.id.layShare, "field 'layShare'", LinearLayout.class);
    target.tvQuizTitle = Utils.findRequiredViewAsType(source, R.id.tvQuizTitle, "field 'tvQuizTitle'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.layQuestions = Utils.findRequiredViewAsType(source, R.id.layQuestions, "field 'layQuestions'", LinearLayout.class);
    // Each button is looked up once as a View and then cast, so the field and the click listener
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'btnShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new QuizResultShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnViewQuestions, "field 'btnViewQuestions' and method 'btnViewQuestions'");
    target.btnViewQuestions = Utils.castView(view, R.id.btnViewQuestions, "field 'btnViewQuestions'", Button.class);
    viewBtnViewQuestions = view;
    view.setOnClickListener(new QuizResultQuestionsClickListener(this, target));
  }

  @Override
  public void unbind() {
    QuizResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the null check.
    this.target = null;

    target.toolbar = null;
    target.layShare = null;
    target.tvQuizTitle = null;
    target.tvScore = null;
    target.layQuestions = null;
    target.btnShare = null;
    target.btnViewQuestions = null;

    // Detaching the listeners stops each button from holding on to this binding and the activity.
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnViewQuestions.setOnClickListener(null);
    viewBtnViewQuestions = null;
  }
}
