/*
 * Lets the user pick a new dismissal type for a scorecard entry and returns its numeric id to the
 * activity that launched it. onCreate reads the current out type, runs, ball type and extra type
 * id from the launching Intent, then points every button at onClick. onClick maps the tapped
 * button to a dismiss type id and runs it through a series of rule checks keyed on the current out
 * type. Each check tests the chosen id against one of the private id-set helpers. The first
 * conflict shows a toast and keeps the screen open; if nothing conflicts, the id is sent back with
 * RESULT_OK and the activity finishes.
 */
package com.norvirex.norvirex.scorecardedit

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.NorviRex
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

/**
 * Acts as the click listener for all of its own buttons, so every choice goes through the single
 * onClick below.
 */
class SelectOutTypeActivity : BaseActivity(), View.OnClickListener {
    /**
     * Id of the dismissal being changed; it alone decides which rule checks in onClick apply.
     */
    private var outType = 0
    /**
     * Only two cases matter to the checks: the value 1, and the set 2, 6, 7 tested by
     * isExtraTypeSpecial.
     */
    private var extraType = 0
    /**
     * Only runs greater than 0 changes behaviour, in the check for out types 6, 18, 13 and 14.
     */
    var runs = 0
    var ballType = ""

    /**
     * The launching Intent must carry extras, including a non-null "ball_type" string, or the !!
     * operators throw; missing int keys just read as 0.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_how)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.title_change_out_type)
        outType = intent.extras!!.getInt("out_type")
        runs = intent.extras!!.getInt("run")
        ballType = intent.extras!!.getString("ball_type")!!
        extraType = intent.extras!!.getInt("extra_type_ID")

        val btnBowled = findViewById<Button>(R.id.btnBowled)
        val btnCaught = findViewById<Button>(R.id.btnCaught)
        val btnCaughtBehind = findViewById<Button>(R.id.btnCaughtBehind)
        val btnCaughtAndBowled = findViewById<Button>(R.id.btnCaughtAndBowled)
        val btnStumped = findViewById<Button>(R.id.btnStumped)
        val btnRunOut = findViewById<Button>(R.id.btnRunOut)
        val btnLBW = findViewById<Button>(R.id.btnLBW)
        val btnHitWicket = findViewById<Button>(R.id.btnHitWicket)
        val btnHitTheBallTwice = findViewById<Button>(R.id.btnHitTheBallTwice)
        val btnHandledTheBall = findViewById<Button>(R.id.btnHandledTheBall)
        val btnObstrTheField = findViewById<Button>(R.id.btnObstrTheField)
        val btnTimedOut = findViewById<Button>(R.id.btnTimedOut)
        val btnRetiredHurt = findViewById<Button>(R.id.btnRetiredHurt)
        val btnRetiredOut = findViewById<Button>(R.id.btnRetiredOut)
        val btnMankad = findViewById<Button>(R.id.btnMankad)
        val btnOther = findViewById<Button>(R.id.btnOther)
        val btnAbsent = findViewById<Button>(R.id.btnAbsent)

        btnBowled.setOnClickListener(this)
        btnCaught.setOnClickListener(this)
        btnCaughtBehind.setOnClickListener(this)
        btnCaughtAndBowled.setOnClickListener(this)
        btnStumped.setOnClickListener(this)
        btnRunOut.setOnClickListener(this)
        btnLBW.setOnClickListener(this)
        btnHitWicket.setOnClickListener(this)
        btnHitTheBallTwice.setOnClickListener(this)
        btnHandledTheBall.setOnClickListener(this)
        btnObstrTheField.setOnClickListener(this)
        btnTimedOut.setOnClickListener(this)
        btnRetiredHurt.setOnClickListener(this)
        btnRetiredOut.setOnClickListener(this)
        btnMankad.setOnClickListener(this)
        btnOther.setOnClickListener(this)
        btnAbsent.setOnClickListener(this)

        // The Retired Hurt button is wired like the rest but hidden, so id 13 cannot be picked
        // from this screen.
        btnRetiredHurt.visibility = View.GONE
    }

    // Extra type ids 2, 6 and 7
    private val isExtraTypeSpecial: Boolean
        get() = extraType == 2 || extraType == 6 || extraType == 7

    // Dismiss type ids follow the button mapping below; a choice that conflicts with the
    // current out type, extra type or runs is rejected with a message.
    override fun onClick(view: View) {
        // Stays 0 only for a view id not listed below; every registered button sets it.
        var currentOut = 0
        when (view.id) {
            R.id.btnBowled -> currentOut = 1
            R.id.btnCaught -> currentOut = 2
            R.id.btnCaughtBehind -> currentOut = 10
            R.id.btnCaughtAndBowled -> currentOut = 4
            R.id.btnStumped -> currentOut = 3
            R.id.btnRunOut -> currentOut = 6
            R.id.btnLBW -> currentOut = 5
            R.id.btnHitWicket -> currentOut = 8
            R.id.btnHitTheBallTwice -> currentOut = 9
            R.id.btnHandledTheBall -> currentOut = 7
            R.id.btnObstrTheField -> currentOut = 11
            R.id.btnTimedOut -> currentOut = 12
            R.id.btnRetiredHurt -> currentOut = 13
            R.id.btnRetiredOut -> currentOut = 14
            R.id.btnMankad -> currentOut = 20
            R.id.btnOther -> currentOut = 15
            R.id.btnAbsent -> currentOut = 21
        }

        // Both lookups only supply the type names for the toast text, passed as (new, current).
        val currantOutType = NorviRex.getInstance().appManager.getDismissType(outType)
        val outTypeVal = currantOutType.type
        val newOutType = NorviRex.getInstance().appManager.getDismissType(
            currentOut
        )
        val newOutTypeVal = newOutType.type
        // For example, with current out type 5, tapping Other gives 15; isAbsentOrOtherOut(15) is
        // true, so the choice is rejected.
        if (outType == 1 || outType == 2 || outType == 3 || outType == 4 || outType == 5 || outType == 6 || outType == 8 || outType == 9 || outType == 10 || outType == 11) {
            if (isAbsentOrOtherOut(currentOut)) {
                AppUtils.showToast(
                    this,
                    getString(
                        R.string.this_out_type_will_not_apply,
                        newOutTypeVal, outTypeVal
                    ),
                    3,
                    false
                )
                return
            }
        }

        // Every check shows the same message and returns, so the order of checks only decides
        // which one fires first, not whether a choice is rejected.
        if (outType == 2 || outType == 8) {
            if (extraType == 1) {
                if (isBowlerCreditedOut(currentOut)) {
                    AppUtils.showToast(
                        this,
                        getString(
                            R.string.this_out_type_will_not_apply,
                            newOutTypeVal, outTypeVal
                        ),
                        3,
                        false
                    )
                    return
                }
            }
        }


        // For example, out type 6 with runs 2: Bowled (1) is in isCatchTypeOut and is rejected,
        // while Run Out (6) passes this check.
        if (outType == 6 || outType == 18 || outType == 13 || outType == 14) {
            if (runs > 0) {
                if (isCatchTypeOut(currentOut)) {
                    AppUtils.showToast(
                        this,
                        getString(
                            R.string.this_out_type_will_not_apply,
                            newOutTypeVal, outTypeVal
                        ),
                        3, false
                    )
                    return
                }
            }
        }

        // Same bowler-credited test as for out types 2 and 8, applied when extraType is 1.
        if (outType == 6 || outType == 18 || outType == 13) {
            val extraType = extraType
            if (extraType == 1) {
                if (isBowlerCreditedOut(currentOut)) {
                    AppUtils.showToast(
                        this,
                        getString(
                            R.string.this_out_type_will_not_apply,
                            newOutTypeVal, outTypeVal
                        ),
                        3, false
                    )
                    return
                }
            }
        }

        if (outType == 6 || outType == 18 || outType == 13) {

            // Applies only when extraType is 2, 6 or 7; Hit The Ball Twice (9) is outside
            // isFielderCreditedOut and passes.
            if (isExtraTypeSpecial && isFielderCreditedOut(currentOut)) {
                AppUtils.showToast(
                    this,
                    getString(
                        R.string.this_out_type_will_not_apply,
                        newOutTypeVal,
                        outTypeVal
                    ),
                    3, false
                )
                return
            }
        }


        // Out type 11 is itself in the isDeadBallOut set, but this check concerns extraType 1
        // only.
        if (outType == 14 || outType == 11) {
            if (extraType == 1) {
                if (isBowlerCreditedOut(currentOut)) {
                    AppUtils.showToast(
                        this,
                        getString(
                            R.string.this_out_type_will_not_apply,
                            newOutTypeVal, outTypeVal
                        ),
                        3, false
                    )
                    return
                }
            }
        }

        if (outType == 14 || outType == 11) {

            // Uses isNonStrikerOut, which, unlike isFielderCreditedOut, rejects 9 and allows 3.
            if (isExtraTypeSpecial && isNonStrikerOut(currentOut)) {
                AppUtils.showToast(
                    this,
                    getString(
                        R.string.this_out_type_will_not_apply,
                        newOutTypeVal,
                        outTypeVal
                    ),
                    3, false
                )
                return
            }
        }


        // For out type 9 only the extraType 2, 6 or 7 test applies, not the extraType 1 test.
        if (outType == 9) {
            if (isExtraTypeSpecial && isFielderCreditedOut(currentOut)) {
                AppUtils.showToast(
                    this,
                    getString(
                        R.string.this_out_type_will_not_apply,
                        newOutTypeVal,
                        outTypeVal
                    ),
                    3, false
                )
                return
            }
        }

        if (outType == 13 || outType == 14) {
            // ballType is compared as an exact string, so any other value skips this check.
            if (ballType == "dot_ball" && isDeadBallOut(currentOut)) {
                AppUtils.showToast(
                    this,
                    getString(
                        R.string.this_out_type_will_not_apply,
                        newOutTypeVal,
                        outTypeVal
                    ),
                    3, false
                )
                return
            }
        }

        // Out type 8 is also covered by the check above, so its extraType 1 rule is tested twice
        // with the same result.
        if (outType == 3 || outType == 8) {
            if (extraType == 1) {
                if (isBowlerCreditedOut(currentOut)) {
                    AppUtils.showToast(
                        this,
                        getString(
                            R.string.this_out_type_will_not_apply,
                            newOutTypeVal, outTypeVal
                        ),
                        3, false
                    )
                    return
                }
            }
        }

        // The caller reads the chosen id under "extra_dismiss_type_id"; nothing else is returned.
        val data = Intent()
        data.putExtra("extra_dismiss_type_id", currentOut)
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Covers Timed Out, Other, Mankad and Absent (12, 15, 20, 21), and is used only for the first
     * check.
     */
    private fun isAbsentOrOtherOut(outTypeId: Int): Boolean {
        return (outTypeId == 12
                || outTypeId == 15
                || outTypeId == 20
                || outTypeId == 21)
    }


    /**
     * Holds 1, 2, 4, 5, 9 and 10 plus the four ids of isAbsentOrOtherOut; 3, 6, 7, 8, 11 and 14
     * are never rejected by it.
     */
    private fun isBowlerCreditedOut(outTypeId: Int): Boolean {
        return (outTypeId == 1
                || outTypeId == 2
                || outTypeId == 4
                || outTypeId == 5
                || outTypeId == 9
                || outTypeId == 10
                || outTypeId == 12
                || outTypeId == 15
                || outTypeId == 20
                || outTypeId == 21)
    }

    /**
     * Holds every button id except 6, 7, 11, 13 and 14, so under the runs check only those remain
     * selectable.
     */
    private fun isCatchTypeOut(outTypeId: Int): Boolean {
        return (outTypeId == 1
                || outTypeId == 2
                || outTypeId == 3
                || outTypeId == 4
                || outTypeId == 5
                || outTypeId == 8
                || outTypeId == 9
                || outTypeId == 10
                || outTypeId == 12
                || outTypeId == 15
                || outTypeId == 20
                || outTypeId == 21)
    }

    /**
     * Same ids as isCatchTypeOut except 9.
     */
    private fun isFielderCreditedOut(outTypeId: Int): Boolean {
        return (outTypeId == 1
                || outTypeId == 2
                || outTypeId == 3
                || outTypeId == 4
                || outTypeId == 5
                || outTypeId == 8
                || outTypeId == 10
                || outTypeId == 12
                || outTypeId == 15
                || outTypeId == 20
                || outTypeId == 21)
    }

    /**
     * Differs from isFielderCreditedOut by holding 9 and not holding 3.
     */
    private fun isNonStrikerOut(outTypeId: Int): Boolean {
        return (outTypeId == 1
                || outTypeId == 2
                || outTypeId == 4
                || outTypeId == 5
                || outTypeId == 8
                || outTypeId == 9
                || outTypeId == 10
                || outTypeId == 12
                || outTypeId == 15
                || outTypeId == 20
                || outTypeId == 21)
    }

    /**
     * Unlike the other sets it holds 11 but not 9 or 15.
     */
    private fun isDeadBallOut(outTypeId: Int): Boolean {
        return (outTypeId == 1
                || outTypeId == 2
                || outTypeId == 3
                || outTypeId == 4
                || outTypeId == 5
                || outTypeId == 8
                || outTypeId == 20
                || outTypeId == 21
                || outTypeId == 10
                || outTypeId == 11
                || outTypeId == 12)
    }

    /**
     * The Up arrow finishes without calling setResult, so the caller gets RESULT_CANCELED and no
     * id.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Still passes the item to the superclass, including the home item already handled.
        return super.onOptionsItemSelected(item)
    }
}
