/*
 * Acts on the delete-confirmation dialog for a round. The negative button only closes it, while
 * the positive button closes it and asks the activity to delete whichever round sits at the stored
 * position when the button is pressed.
 */
package app.tournament.ui

import android.content.DialogInterface

class RoundDeleteListener(
    val adapter: RoundItemClickListener,
    val position: Int
) : DialogInterface.OnClickListener {

    /**
     * onClick
     *
     * @param dialogInterface DialogInterface
     * @param which Int
     */
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialogInterface.dismiss()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                dialogInterface.dismiss()
                adapter.activity.deleteRound(
                    adapter.activity.rounds[position],
                    position
                )
            }

        }
    }
}
