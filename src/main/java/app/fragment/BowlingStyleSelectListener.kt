/*
 * Maps the text chosen in the bowling-style spinner back to a matching BowlingType and stores that
 * type's id, as a string, on the edit-profile activity.
 */
package app.fragment

import android.view.View
import android.widget.AdapterView

import androidx.appcompat.widget.AppCompatSpinner

import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.BowlingType
import com.norvirex.norvirex.user.EditUserProfileActivityKt

import java.util.ArrayList

class BowlingStyleSelectListener(val activity: EditUserProfileActivityKt, val bowlingTypes: ArrayList<BowlingType>) : AdapterView.OnItemSelectedListener {


    /**
     * Compares the spinner's selected text, ignoring case, with each type name. On a match the id
     * goes into activity.bowlingTypeId, which ProfileUpdateCallback later parses. If nothing
     * matches, the previous id stays.
     */
    override fun onItemSelected(adapterView: AdapterView<*>, view: View, i: Int, l: Long) {
        for (bowlinglIngModel in bowlingTypes) {
            val selectedBowlingStyle = activity.findViewById<AppCompatSpinner>(R.id.spinBowlingStyle).selectedItem.toString()
            if (selectedBowlingStyle.equals(bowlinglIngModel.type, true)) {
                activity.bowlingTypeId = bowlinglIngModel.pkBowlingTypeId.toString() + ""
            }
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }


}
