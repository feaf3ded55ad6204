package app.tournament.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.tournament.AddGroupActivityKt

/**
 * Click-listener that hides the keyboard and then switches the language of the notes.
 */
class AddGroupLanguageClickListener(private val activity: AddGroupActivityKt) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The keyboard is hidden first, so it is already down when the notes are set again.
        AppUtils.hideKeyboard(activity)
        AppUtils.toggleShowcaseLanguage(activity)
        activity.setLanguageTexts()
    }
}
