/*
 * Handles the team face-off response for AverageRunsFragment. On success it parses the payload
 * into Statistics and keeps that result and the list adapter on the fragment. It then shows the
 * face-off section, fills its list and hands the statements to the fragment. On an error it logs
 * the error and hides the face-off card.
 */
package app.insights.ui

import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Statistics
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class FaceOffStatsCallback(val fragment: AverageRunsFragment) :
    CallbackAdapter() {
    override fun onApiResponse(
        errorResponse: ErrorResponse?,
        baseResponse: BaseResponse?,
    ) {
        // Without this check, requireView below would throw if the response arrives after the
        // fragment has been detached.
        if (!fragment.isAdded) {
            return;
        }

        if (errorResponse == null) {
            fragment.gson = Gson();

            // A success with a null baseResponse throws here.
            Logger.d("getTeamFaceOff " + baseResponse!!.data.toString());
            // The payload has to be a JSON object before it is parsed
            val jsonObject = baseResponse.data as JsonObject;
            // Parsing uses the string form of data, and the result is kept on the fragment so that
            // the code below reads the same Statistics.
            fragment.statistics =
                fragment.gson!!.fromJson(baseResponse.data.toString(), Statistics::class.java)


            // The outer face-off layout is shown on every successful response, even when the card
            // inside it is hidden.
            fragment.requireView().findViewById<LinearLayout>(R.id.lnrFaceOff).visibility = View.VISIBLE;


            if (fragment.statistics != null) {

                // graphConfig must be present, or the !! throws.
                fragment.requireView().findViewById<TextView>(R.id.tvFaceOff).text =
                    fragment.statistics!!.graphConfig!!.name;

                fragment.requireView().findViewById<CardView>(R.id.cardFaceOff)!!.visibility = View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.rvFaceOff)
                    .setLayoutManager(
                        LinearLayoutManager(
                            fragment.activity,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                    )
                // With nested scrolling off, this list scrolls with its parent instead of on its
                // own.
                fragment.requireView().findViewById<RecyclerView>(R.id.rvFaceOff)
                    .setNestedScrollingEnabled(false);
                // The adapter gets the face-off rows and teamB, and uses the raw_statistics row
                // layout.
                fragment.titleAdapter = TitleValueComparisonAdapter(
                    com.norvirex.fcl.R.layout.raw_statistics,
                    fragment.statistics!!.faceOffData,
                    fragment.statistics!!.teamB,
                    false
                )
                fragment.requireView().findViewById<RecyclerView>(R.id.rvFaceOff)
                    .setAdapter(fragment.titleAdapter)
                fragment.requireView().findViewById<TextView>(R.id.tvFaceOff).text =
                    fragment.statistics!!.graphConfig!!.name;
            } else {
                fragment.requireView().findViewById<CardView>(R.id.cardFaceOff).visibility = View.GONE
            }

            // This runs for every successful response, after the card branch. It passes the
            // statements, their list, their divider and 0 to the fragment.
            fragment.populateStatements(
                fragment.statistics!!.statements, fragment.requireView()
                    .findViewById<RecyclerView>(R.id.rvFaceOffStatement),
                fragment.requireView().findViewById<View>(R.id.rawFaceOffDivider),
                0
            )

        } else {
            // On an error only the card is hidden, and lnrFaceOff keeps whatever visibility it
            // had.
            Logger.d("getTeamFaceOff err $errorResponse");
            fragment.requireView().findViewById<CardView>(R.id.cardFaceOff).visibility = View.GONE

        }
    }
}
