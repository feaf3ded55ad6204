/*
 * Connects a QuizActivity to its inflated layout: the constructor looks up each view by id in
 * source, stores it in the activity's public fields, and gives the next button a
 * QuizNextClickListener that holds both this binding and the activity. unbind undoes that work. It
 * may run only once, after the constructor, when the views are no longer needed.
 */
package com.norvirex.norvirex.quiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.lanvodex.QuizNextClickListener;

/**
 * Binds the quiz screen's views and routes the next button to btnNextQue.
 */
public class QuizActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is what makes a second unbind throw.
   */
  public QuizActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's btnNext field has
   * been cleared.
   */
  public View viewBtnNext;

  public QuizActivity_ViewBinding(final QuizActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws when source has no view with that id or the view is
    // of another class, and the quoted text names the field in the message. A layout missing any
    // of these views therefore fails here, not later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.layMain = Utils.findRequiredViewAsType(source, R.id.layMain, "field 'layMain'", RelativeLayout.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tvQuestionCount, "field 'tvQuestionCount'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    target.rvAnswers = Utils.findRequiredViewAsType(source, R.id.rvAnswers, "field 'rvAnswers'", RecyclerView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The next button is fetched once as a plain View and then cast for the field, so btnNext and
    // the click listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextQue'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewBtnNext = view;
    view.setOnClickListener(new QuizNextClickListener(this, target));
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.layMain = null;
    target.tvQuestionCount = null;
    target.tvQuestion = null;
    target.ivQuestion = null;
    target.rvAnswers = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.btnNext = null;

    // Removing the listener drops the view's reference, through QuizNextClickListener, to this
    // binding and the activity.
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
