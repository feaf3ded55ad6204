/*
 * Shows a dismissed ball's runs and way of getting out. The no-ball choice and the returned result
 * are handled by EditBallActivity's companion functions. Change opens SelectOutTypeActivity with
 * the ball's current dismissal, total runs and extra type; its result replaces dismissTypeId and
 * refreshes the label. The intent must carry extra_ball_statistics, since every later use
 * dereferences ball with !!.
 */
package com.norvirex.norvirex.scorecardedit

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.scorecard.edit.EditBallOutRunWatcher
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.OverBall
import kotlinx.android.synthetic.main.activity_edit_ball.*

/**
 * Edits a ball with a dismissal: its runs as on the plain ball editor, and the way of getting out
 * through SelectOutTypeActivity, which refuses a way that does not fit the ball.
 */
class EditBallOutActivity : BaseActivity() {
    var ball: OverBall? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_ball)
        setTitle(R.string.title_edit_ball)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ball = intent.getParcelableExtra("extra_ball_statistics")
        tvEditBallTitle.text = getString(R.string.ball, ball!!.ball)
        edtRun.addTextChangedListener(EditBallOutRunWatcher(this))
        // A ball with an extra type shows its extra runs; otherwise it shows its plain runs.
        edtRun.setText((if (ball!!.extraTypeId > 0) ball!!.extraRun else ball!!.run).toString())
        EditBallActivity.checkNoBallRuns(ball!!, layBye)
        layBye.setOnCheckedChangeListener { _, checkedId -> EditBallActivity.applyNoBallRuns(ball!!, checkedId) }
        tvOutType.visibility = View.VISIBLE
        showOutType()
        btnChangeOutType.visibility = View.VISIBLE
        btnChangeOutType.setOnClickListener {
            val intent = Intent(this, SelectOutTypeActivity::class.java)
            intent.putExtra("out_type", ball!!.dismissTypeId)
            // Runs and extra runs are summed, so 1 run plus 1 extra sends 2.
            intent.putExtra("run", ball!!.run + ball!!.extraRun)
            // A null extra type code is sent as an empty string.
            intent.putExtra("ball_type", ball!!.extraTypeCode ?: "")
            intent.putExtra("extra_type_ID", ball!!.extraTypeId)
            startActivityForResult(intent, REQUEST_OUT_TYPE)
        }
        btnSaveBall.setOnClickListener { EditBallActivity.finishWithBall(this, ball!!) }
    }

    private fun showOutType() {
        val type = NorviRex.getInstance().appManager.getDismissType(ball!!.dismissTypeId)
        // An unknown dismissal id leaves the label blank.
        tvOutType.text = type?.type ?: ""
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OUT_TYPE && resultCode == RESULT_OK && data != null) {
            // Without the extra, the current dismissal stays.
            ball!!.dismissTypeId = data.getIntExtra("extra_dismiss_type_id", ball!!.dismissTypeId)
            showOutType()
        }
    }

    companion object {
        const val REQUEST_OUT_TYPE = 1
    }
}
