package com.norvirex.norvirex.scorecardedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import app.scorecard.edit.EditBallBoundaryListener
import app.scorecard.edit.EditBallRunWatcher
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OverBall
import kotlinx.android.synthetic.main.activity_edit_ball.*

/**
 * Edits the runs of one ball of a finished scorecard (boundary, and for a no ball whether the runs
 * came off the bat, as byes or as leg byes). The edited ball goes back with the positions it was
 * opened with.
 */
class EditBallActivity : BaseActivity() {
    lateinit var ball: OverBall

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_ball)
        setTitle(R.string.title_edit_ball)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ball = intent.getParcelableExtra("extra_ball_statistics")!!
        tvEditBallTitle.text = getString(R.string.ball, ball.ball)
        edtRun.addTextChangedListener(EditBallRunWatcher(this))
        edtRun.setText((if (ball.extraTypeId > 0) ball.extraRun else ball.run).toString())
        cbIsBoundary.isChecked = ball.boundry == 1
        cbIsBoundary.setOnCheckedChangeListener(EditBallBoundaryListener(this))
        checkNoBallRuns(ball, layBye)
        layBye.setOnCheckedChangeListener { _, checkedId -> applyNoBallRuns(ball, checkedId) }
        btnSaveBall.setOnClickListener { finishWithBall(this, ball) }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        /** No ball codes by where the runs came from; extra type ids 2, 6 and 7 are the no ball kinds. */
        fun applyNoBallRuns(ball: OverBall, checkedId: Int) {
            val code = when (checkedId) {
                R.id.cbBye -> "NB-B"
                R.id.cbLegBye -> "NB-LB"
                R.id.cbFromBat -> "NB"
                else -> return
            }
            val typeId = NorviRex.getInstance().appManager.getExtraTypeId(code)
            if (typeId > 0) {
                ball.extraTypeId = typeId
                ball.extraTypeCode = code
            }
        }

        fun checkNoBallRuns(ball: OverBall, group: RadioGroup) {
            when (ball.extraTypeCode) {
                "NB-B" -> group.check(R.id.cbBye)
                "NB-LB" -> group.check(R.id.cbLegBye)
                "NB" -> group.check(R.id.cbFromBat)
            }
        }

        fun finishWithBall(activity: Activity, ball: OverBall) {
            val data = Intent()
            data.putExtra("position", activity.intent.getIntExtra("position", 0))
            data.putExtra("extra_parent_position", activity.intent.getIntExtra("extra_parent_position", 0))
            data.putExtra("extra_ball_statistics", ball)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
