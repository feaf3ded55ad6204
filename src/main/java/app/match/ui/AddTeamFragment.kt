/*
 * Runs a form that creates a team from a typed name and city, with an optional logo, and then
 * leads the user to the next screen based on the hosting activity and its intent extras. On view
 * creation, intent extras (team id, tournament id, tournament-match flag, origin and city) are
 * copied into fields, the buttons and city autocomplete are wired, and an image picker and cropper
 * are built; their pending state is saved and restored with the fragment. Pressing Add validates
 * the fields, then either checks for similar teams or posts the new team, and the network
 * callbacks reach back into the fragment through the companion's forwarders. onActivityResult
 * dispatches on request codes to continue to the team profile, playing squad or player-add steps,
 * and hands unknown codes to the image helpers.
 */
package app.match.ui

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.android.util.AppUtils
import app.ui.handlers.LoadCallbacks
import app.db.TeamPlayerMappingTable
import app.media.ImageCropper
import app.media.ImagePicker
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.AddPlayerToTeamRequest
import com.norvirex.norvirex.api.request.AddTeamRequest
import com.norvirex.norvirex.api.request.CheckUserCreateMatchRequest
import com.norvirex.norvirex.api.request.ProgressRequestBody
import com.norvirex.norvirex.matches.MyMatchTeamSelection
import com.norvirex.norvirex.matches.PlayingSquadActivityNew
import com.norvirex.norvirex.matches.TeamProfileActivity
import com.norvirex.norvirex.matches.TeamSelectionActivity
import com.norvirex.norvirex.model.City
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.TeamPlayerMapping
import com.norvirex.norvirex.tournament.AddTeamsInTournamentActivityKt
import com.norvirex.fcl.R
import com.google.gson.JsonArray
import kotlinx.android.synthetic.main.fragment_add_team.*
import app.logging.Logger
import com.andrognito.flashbar.Flashbar
import java.io.File

/**
 * Serves as its own click listener for the logo, Add and Cancel views, and as the LoadCallbacks
 * target: onLoadStart opens the gallery, onFinish starts the camera path, and onSuccess and
 * onFailure do nothing.
 */
class AddTeamFragment : Fragment(), View.OnClickListener, LoadCallbacks {

    /**
     * Set from the "MainActivity" boolean extra; when true the title changes, and after creation
     * the team profile is opened to add players instead of going to the squad screen.
     */
    private var fromMainActivity = false
    /**
     * Path of the chosen logo image, set by the pick-image result; uploadTeamLogo builds its
     * upload file from it.
     */
    var photoPath: String? = null
    /**
     * Starts as the logged-in user's city or the saved preference, a "city_id" extra overrides it,
     * and it is recomputed from the typed city name before each request; 0 means the name matched
     * no known city.
     */
    var cityId = 0
    private var imagePicker: ImagePicker? = null
    var imageResultHandler: ImageCropper? = null
    var photoFile: File? = null
    /**
     * From the "teamId" extra; when non-zero, a team chosen in the requestSelectedTeam result goes
     * through checkUserCreateMatch with this value sent as the match id.
     */
    var teamId = 0
    /**
     * Sent as a string in AddTeamRequest; stays 0 when neither the extra nor a
     * MyMatchTeamSelection host supplies it.
     */
    var tournamentId = 0
    /**
     * When true, team results from the search and selection screens are returned straight to the
     * host activity, which then finishes.
     */
    var tournamentMatch = false
    /**
     * Read by callbacks through the companion's shouldRefresh; set to true when a pick-image
     * result carries a photo path.
     */
    var shouldRefresh = true
    /**
     * The team just created (main-activity path) or returned from the profile screen;
     * addPlayersToTeam and saveTeamPlayers dereference it with !!, so it must be set before either
     * runs.
     */
    private var team: Team? = null
    /**
     * Shown by checkSimilarTeams and reused by addTeam so a second dialog is not opened; getDialog
     * exposes it to callbacks.
     */
    private var progressDialog: Dialog? = null

    /**
     * Arguments are read first because readActivityArguments also wires the buttons and fills the
     * city field; the image helpers come next, then the keyboard action listener on the city
     * field.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        readActivityArguments()

        initImageHelpers()

        atCityTown.setOnEditorActionListener(SearchActionListener(this))
    }

    /**
     * Restores the picker's and cropper's pending state, mirroring onSaveInstanceState; safe calls
     * are used because the helpers exist only once onViewCreated has run.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        imagePicker?.restoreState(savedInstanceState)
        imageResultHandler?.restoreState(savedInstanceState)
    }

    /**
     * Also registers click listeners and builds the city adapter. City precedence: the user's city
     * when logged in, otherwise the "pref_city_id" preference; a "city_id" extra wins and is the
     * only case that fills the city text. Example: logged out with preference 7 and extra 12 gives
     * cityId 12, and the field shows city 12's name.
     */
    private fun readActivityArguments() {
        if (activity!!.intent != null && activity!!.intent.hasExtra("teamId"))
            teamId = activity!!.intent.extras!!.getInt("teamId")

        // The intent extra takes precedence over the host's own tournamentId; with neither, the
        // field stays 0.
        if (activity!!.intent != null && activity!!.intent.hasExtra("tournament_id"))
            tournamentId = activity!!.intent.extras!!.getInt("tournament_id")
        else if (activity is MyMatchTeamSelection) {
            tournamentId = (activity as MyMatchTeamSelection).tournamentId
        }

        if (activity!!.intent != null && activity!!.intent.hasExtra("is_tournament_match")) {
            tournamentMatch = activity!!.intent.extras!!.getBoolean("is_tournament_match")
        }

        imgVTeamProfilePicture.setOnClickListener(this)
        fromMainActivity = activity!!.intent.getBooleanExtra("MainActivity", false)
        if (fromMainActivity)
            activity!!.title = getString(R.string.create_your_team)

        btnAdd.setOnClickListener(this)
        btnCancel.setOnClickListener(this)

        // Logged in, the current user is dereferenced with !!, so a logged-in state without a user
        // would throw here.
        if (!NorviRex.getInstance().isLoggedOut) {
            cityId = NorviRex.getInstance().currentUser!!.cityId
        } else {
            val pref = PrefsHelper.getInstance(activity, PrefKeys.prefsName)
            cityId = pref!!.getInt("pref_city_id")
        }

        if (activity!!.intent.hasExtra("city_id")) {
            cityId = activity!!.intent.extras!!.getInt("city_id")
            fillCityFromId()
        }

        //setup auto complete
        setupCityAdapter()
    }


    /**
     * The picker reports a chosen file to ImageFileListener and the cropper reports its output to
     * CropResultListener; both listeners hold this fragment.
     */
    private fun initImageHelpers() {
        imagePicker = ImagePicker(activity)
        imagePicker!!.setListener(ImageFileListener(this))

        imageResultHandler = ImageCropper(this)
        imageResultHandler!!.setListener(CropResultListener(this))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {
        // Dispatches on view id: the logo opens the source dialog, Add runs validation and a
        // request, and Cancel hides the two buttons.
        when (v.id) {
            R.id.imgVTeamProfilePicture -> {
                val title = getString(R.string.add_team_logo)
                showImageSourceDialog(title)

            }
            R.id.btnAdd -> {

                // validateInputs has already shown the field error and moved focus, so returning
                // is enough.
                if (!validateInputs()) {
                    return
                }
                Logger.debug("" + fromMainActivity)

                // The MyMatchTeamSelection host gets its flag set before any request is sent.
                if (activity is MyMatchTeamSelection) {
                    (activity as MyMatchTeamSelection).isRequiredPermissionEnabled = true
                }

                // Only these two hosts check for duplicate names first; every other host creates
                // the team directly.
                if (activity is AddTeamsInTournamentActivityKt || activity is TeamSelectionActivity)
                    checkSimilarTeams()
                else
                    addTeam()
            }

            // Only hides both buttons and leaves the inputs as they are; a requestSearchTeam
            // result without a team shows them again.
            R.id.btnCancel -> {
                btnCancel.visibility = View.GONE
                btnAdd.visibility = View.GONE
            }
        }
    }

    /**
     * Resolves the city from the typed text rather than from the autocomplete selection, so a name
     * missing from the local city list gives 0 and a toast, and no request is sent. The query
     * carries the trimmed team name and city id; SimilarTeamsCallback handles the answer and can
     * reach addTeam through callAddTeam.
     */
    private fun checkSimilarTeams() {
        cityId = NorviRex.getInstance().appManager.getCityIdByName(atCityTown.text.toString())
        if (cityId == 0) {
            AppUtils.showToast(
                activity,
                getString(R.string.city_no_available), 1, false
            )
            return
        }
        // Kept in the field so that a following addTeam reuses this dialog.
        progressDialog = AppUtils.showProgressDialog(activity, true)
        val apiCallManager = NorviRex.apiClient.checkSimilarTeamsExists(
            AppUtils.getAccessKey(activity),
            NorviRex.getInstance().authToken, etSearchName.text!!.toString().trim { it <= ' ' }, cityId
        )

        ApiCallManager.enqueue("check_user_clone_match", apiCallManager, SimilarTeamsCallback(this))

    }

    /**
     * Uses the same city resolution as checkSimilarTeams; the request carries the ids as strings,
     * so city 12 with no tournament sends "12" and "0".
     */
    fun addTeam() {
        cityId = NorviRex.getInstance().appManager.getCityIdByName(atCityTown!!.text.toString())
        if (cityId == 0) {
            AppUtils.showToast(
                activity,
                getString(R.string.city_no_available), 1, false
            )
            return
        }

        val request = AddTeamRequest(
            etSearchName.text!!.toString().trim { it <= ' ' },
            cityId.toString(), tournamentId.toString()
        )
        // After checkSimilarTeams the dialog is already showing and is reused; otherwise a new one
        // is opened.
        if (progressDialog == null)
            progressDialog = AppUtils.showProgressDialog(activity, true)
        val apiCallManager = NorviRex.apiClient.addTeam(
            AppUtils.getAccessKey(activity),
            NorviRex.getInstance().authToken, request
        )

        // CreateTeamCallback receives the result and can reach onTeamAdded and uploadTeamLogo
        // through the companion forwarders.
        ApiCallManager.enqueue("add_team", apiCallManager,
            CreateTeamCallback(this@AddTeamFragment)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results are handled; cancelled results from any screen, image helpers
        // included, are dropped.
        if (resultCode == Activity.RESULT_OK) {
            // Shows the picked photo in the logo view and relabels the overlay as edit.
            if (requestCode == requestPickImage) {
                if (data!!.hasExtra(PrefKeys.photoPath))
                    shouldRefresh = true
                photoPath = data.extras!!.getString(PrefKeys.photoPath)
                tvCircleOverlayButton!!.text = getString(R.string.btn_edit)
                AppUtils.loadImage(
                    activity, "", imgVTeamProfilePicture, true, true, -1, true,
                    File(photoPath), "",""
                )
            } else if (requestCode == requestTeamProfile) {
                // From the main activity the profile step ends the host; otherwise the team
                // returned under "team_name" becomes selectedTeam and the squad screen opens.
                if (fromMainActivity) {
                    activity!!.finish()
                } else {
                    val extras = data!!.extras
                    if (extras != null)
                        team = extras.getParcelable("team_name")
                    selectedTeam = team
                    // Without a returned team the flow stops here and no squad screen opens.
                    if (selectedTeam == null)
                        return
                    val intent = Intent(activity, PlayingSquadActivityNew::class.java)

                    intent.putExtra("selected_team_name", selectedTeam)
                    startActivityForResult(intent, requestPlayingSquad)
                }
            } else if (requestCode == requestPlayingSquad) {
                // The squad result is sent back to the host with the selected team added under
                // "Selected Team", and the host finishes.
                data!!.putExtra("Selected Team", selectedTeam)
                activity!!.setResult(Activity.RESULT_OK, data)
                activity!!.finish()
            } else if (requestCode == requestPlayerList) {
                // The host is backed out before the players are posted; the request then uses
                // team, which onTeamAdded set on the main-activity path.
                if (activity != null)
                    activity!!.onBackPressed()
                if (data != null && data.hasExtra("player_list")) {
                    val players = data.getParcelableArrayListExtra<Player>("player_list")
                    addPlayersToTeam(players)
                }
            } else if (requestCode == requestSelectedTeam) {
                // This result carries a list under "Selected Team", and only its first element is
                // used.
                if (data != null && data.hasExtra("Selected Team")) {
                    if (tournamentMatch && activity != null) {
                        activity!!.setResult(Activity.RESULT_OK, data)
                        activity!!.finish()
                    } else {

                        val bundle = data.extras
                        val list = bundle!!.getParcelableArrayList<Team>("Selected Team")
                        if (list != null && list.size > 0) {

                            selectedTeam = list[0]
                            if (selectedTeam == null)
                                return
                            // With a non-zero teamId the server check runs; the team's pk_teamID
                            // goes through a string to reach an Int.
                            if (teamId != 0) {
                                checkUserCreateMatch(
                                    teamId, selectedTeam!!.pk_teamID.toString().toInt(), tournamentId
                                )
                            } else {
                                val intent = Intent(activity, PlayingSquadActivityNew::class.java)
                                intent.putExtra("selected_team_name", selectedTeam)
                                intent.putExtra("from_search", true)
                                startActivityForResult(intent, requestPlayingSquad)
                                // Records that the squad screen was reached from search.
                                AppUtils.setFromSearch(activity, true)
                            }
                        }

                    }
                }
            } else if (requestCode == requestSelectTeam) {

                // Here "Selected Team" holds a single Team; a result without it means the user
                // chose to create a new team, so addTeam runs.
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null && data.hasExtra("Selected Team")) {
                        if (tournamentMatch && activity != null) {
                            activity!!.setResult(Activity.RESULT_OK, data)
                            activity!!.finish()
                        } else {
                            val intent = Intent(activity, PlayingSquadActivityNew::class.java)

                            val bundle = data.extras
                            selectedTeam = bundle!!.getParcelable("Selected Team")
                            intent.putExtra("selected_team_name", selectedTeam)
                            intent.putExtra("from_search", true)
                            startActivityForResult(intent, requestPlayingSquad)
                        }
                    } else {
                        addTeam()
                    }
                }
            } else if (requestCode == requestSearchTeam) {

                // A team result is handled as in requestSelectTeam; otherwise any returned search
                // text goes into the name field with the caret at its end and the keyboard shown,
                // and Add and Cancel become visible again.
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null && data.hasExtra("Selected Team")) {
                        if (tournamentMatch && activity != null) {
                            activity!!.setResult(Activity.RESULT_OK, data)
                            activity!!.finish()
                        } else {
                            val intent = Intent(activity, PlayingSquadActivityNew::class.java)

                            val bundle = data.extras
                            selectedTeam = bundle!!.getParcelable("Selected Team")
                            intent.putExtra("selected_team_name", selectedTeam)
                            intent.putExtra("from_search", true)
                            startActivityForResult(intent, requestPlayingSquad)
                        }
                    } else {
                        if (data != null && data.hasExtra("search")) {
                            etSearchName.setText(data.extras!!.getString("search"))
                            etSearchName.requestFocus()
                            etSearchName.setSelection(etSearchName.text!!.length)
                            AppUtils.showKeyboard(activity, etSearchName)
                        }
                        btnAdd.visibility = View.VISIBLE
                        btnCancel.visibility = View.VISIBLE

                    }
                }
            } else {
                // Any other request code is given to both helpers, and each decides whether the
                // code belongs to it.
                if (imagePicker != null)
                    imagePicker!!.onActivityResult(requestCode, resultCode, data)
                if (imageResultHandler != null)
                    imageResultHandler!!.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Caps the captured image at 1000 by 1000 before starting the camera; reached only after the
     * camera permission is held.
     */
    private fun openImagePicker() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.startCamera(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Counts the permission as granted only when there is exactly one result and it is
        // PERMISSION_GRANTED; other request codes go to the picker.
        if (requestCode == requestCameraPermission) {
            if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else
                Toast.makeText(
                    activity, "You need to grant camera permission to use camera",
                    Toast.LENGTH_LONG
                ).show()
        } else {
            if (imagePicker != null)
                imagePicker!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }


    }

    /**
     * LoadCallbacks entry that opens the gallery with the same 1000 by 1000 cap.
     */
    override fun onLoadStart() {
        imagePicker!!.setMaxSize(1000, 1000)
        imagePicker!!.pickFromGallery(this)
    }

    /**
     * Cancels, by the tags passed to enqueue, the calls this fragment starts while the user is on
     * it; the similar-team check is cancelled in onDestroyView instead.
     */
    override fun onStop() {
        ApiCallManager.cancelCall("add_player_to_team")
        ApiCallManager.cancelCall("add_team")
        ApiCallManager.cancelCall("upload_media")
        ApiCallManager.cancelCall("get-tournaments-by-scorer")
        ApiCallManager.cancelCall("check_user_create_match")
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_team, container, false)
    }

    /**
     * Builds the logo source dialog; the camera row goes to AddTeamCameraClickListener and the
     * gallery row to GalleryPickListener, and both receive the dialog.
     */
    fun showImageSourceDialog(title: String) {
        val dialog = Dialog(activity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_select_image)
        val txtTitle = dialog.findViewById<View>(R.id.txt_title) as TextView
        val txtCamera = dialog.findViewById<View>(R.id.tvCamera) as TextView
        val imgPhoto = dialog.findViewById<View>(R.id.imgPhoto) as ImageView
        imgPhoto.setImageResource(R.drawable.upload_icon)

        val txtGallery = dialog.findViewById<View>(R.id.tvGallery) as TextView

        txtCamera.text = getString(R.string.upload_from_your_device)
        txtGallery.text = getString(R.string.select_from_our_gallery)
        txtTitle.text = title


        val relCamera = dialog.findViewById<View>(R.id.rel_camera) as RelativeLayout
        val layVideo = dialog.findViewById<View>(R.id.layVideo) as LinearLayout

        relCamera.setOnClickListener(AddTeamCameraClickListener(this, dialog))
        val relGallery = dialog.findViewById<View>(R.id.rel_gallery) as RelativeLayout
        relGallery.setOnClickListener(GalleryPickListener(this, dialog))

        dialog.show()
    }

    /**
     * A null text leaves the field unchanged; otherwise the text is set with the caret at its end
     * and the keyboard hidden, unlike the search-result path, which shows it.
     */
    public fun fillSearchName(searchText: String?) {
        if (searchText == null) {
            return
        }

        etSearchName.setText(searchText)
        etSearchName.requestFocus()
        etSearchName.setSelection(etSearchName.text!!.length)
        AppUtils.hideKeyboard(activity, etSearchName)
    }

    /**
     * Shows the tip in a bottom bar with an OK action. The highlighted part is "Tip:" plus the
     * text after the last "Tip:": "Save first. Tip: add a logo" highlights "Tip: add a logo", and
     * a tip without "Tip:" is highlighted whole with the prefix added. spanTip must not be null.
     */
    fun showTipDialog(spanTip: String?) {
        val typeface = Typeface.createFromAsset(activity!!.assets, getString(R.string.font_sourcesans_pro_regular))

        val snackbarContainer = Flashbar.Builder(activity!!)
        snackbarContainer.gravity(Flashbar.Gravity.BOTTOM)

        snackbarContainer.message(
            AppUtils.getSpanTextSingleItem(
                activity!!, spanTip!!,
                "Tip:" + spanTip.split("Tip:")[spanTip.split("Tip:").size - 1]
            )
        )
        snackbarContainer.messageTypeface(typeface)
        snackbarContainer.messageSizeInPx(AppUtils.dpToPx(activity!!, 16).toFloat())
        snackbarContainer.messageColorRes(R.color.black_text)
        snackbarContainer.positiveActionText("OK")
        snackbarContainer.positiveActionTapListener(BarDismissListener())
        snackbarContainer.build().show()
    }

    /**
     * Stops at the first failure, in this order: an empty name, a name rejected by
     * AppUtils.isValidName, an empty city. The city is only checked for emptiness here; a city
     * that matches nothing is caught later when cityId resolves to 0.
     */
    private fun validateInputs(): Boolean {
        if (TextUtils.isEmpty(etSearchName.text!!.toString().trim { it <= ' ' })) {
            ilName.error = getString(R.string.error_please_enter_name)
            etSearchName.requestFocus()
            return false
        } else if (!AppUtils.isValidName(etSearchName.text!!.toString().trim { it <= ' ' })) {
            ilName.error = getString(R.string.error_please_valid_name)
            etSearchName.requestFocus()
            return false
        }

        if (TextUtils.isEmpty(atCityTown.text.toString().trim { it <= ' ' })) {
            ilLocation.error = getString(R.string.error_please_enter_location)
            atCityTown.requestFocus()
            return false
        }
        return true
    }

    /**
     * City names go into the adapter array in the list's order, suggestions appear after two typed
     * characters, and the item listener gets both the list and the adapter to map a choice back to
     * a city.
     */
    private fun setupCityAdapter() {
        val list = NorviRex.getInstance().appManager.allCities
        val adapterName = arrayOfNulls<String>(list.size)
        for (i in list.indices)
            adapterName[i] = (list[i] as City).cityName
        val adapter = ArrayAdapter(
            activity!!,
            R.layout.raw_autocomplete_city_item, adapterName
        )
        atCityTown!!.threshold = 2
        atCityTown!!.setAdapter<ArrayAdapter<*>>(adapter)
        atCityTown!!.onItemClickListener = AddTeamCityItemClickListener(this, list, adapter)
    }

    /**
     * Fill city box with city name
     */
    private fun fillCityFromId() {
        // Leaves the field as it is when the id resolves to an empty name.
        val cityName = NorviRex.getInstance().appManager.getCityNameById(cityId)
        if (!AppUtils.isEmptyString(cityName)) {
            atCityTown.setText(cityName)
        }
    }

    /**
     * Empties both fields before the fragment moves on to the team profile.
     */
    private fun clearInputs() {
        atCityTown.setText("")
        etSearchName.setText("")
    }

    /**
     * Collects the player ids into a JSON array and posts them for the created team's id;
     * AddTeamPlayersCallback keeps the player list, which it can pass to saveTeamPlayers.
     */
    private fun addPlayersToTeam(players: ArrayList<Player>) {
        val playerIds = JsonArray()
        players.forEach {
            playerIds.add(it.pkPlayerId)
        }
        Logger.debug("PLAYER IDS $playerIds")
        val request = AddPlayerToTeamRequest(playerIds, team!!.pk_teamID.toString())

        val apiCallManager = NorviRex.apiClient.addPlayerToTeam(
            AppUtils.getAccessKey(activity),
            NorviRex.getInstance().authToken, request
        )

        ApiCallManager.enqueue("add_player_to_team", apiCallManager,
            AddTeamPlayersCallback(this@AddTeamFragment, players)
        )
    }

    /**
     * Does nothing unless the fragment is attached. A tournament match returns an empty OK result
     * and finishes; the main-activity origin stores the team, opens its profile for
     * requestPlayerList and backs out of the host; otherwise the profile opens for
     * requestTeamProfile with "FromStartMatch" copied from the host intent.
     */
    fun onTeamAdded(team: Team) {
        if (isAdded) {
            if (tournamentMatch) {
                val intent = Intent()
                activity!!.setResult(Activity.RESULT_OK, intent)
                activity!!.finish()
            } else if (fromMainActivity) {
                val intent = Intent(activity, TeamProfileActivity::class.java)
                clearInputs()
                this.team = team
                intent.putExtra("team_name", team)
                intent.putExtra("new_team_added", true)
                intent.putExtra("player_ids", "")
                startActivityForResult(intent, requestPlayerList)
                activity!!.onBackPressed()
            } else {
                val intent = Intent(activity, TeamProfileActivity::class.java)
                intent.putExtra(
                    "FromStartMatch",
                    activity!!.intent.getBooleanExtra("FromStartMatch", false)
                )
                clearInputs()
                intent.putExtra("team_name", team)
                startActivityForResult(intent, requestTeamProfile)
            }
        }
    }

    /**
     * Requires photoPath to be set. The access token is sent only when logged in, and only the
     * team id and file part are filled among the upload's parameters; the progress dialog is given
     * to AddTeamLogoCallback along with the team.
     */
    fun uploadTeamLogo(team: Team) {

        val file = File(photoPath)
        val filePart = ProgressRequestBody.createMultipartBodyPart(file, null)
        val dialog = AppUtils.showProgressDialog(activity, true)
        val apiCallManager = NorviRex.apiClient.uploadMedia(
            AppUtils.getAccessKey(activity),
            if (!NorviRex.getInstance().isLoggedOut) NorviRex.getInstance().currentUser!!.accessToken else null, null,
            team.pk_teamID, null, null, null, null, null, null,
            null, null, null, filePart
        )
        ApiCallManager.enqueue(
            "upload_media",
            apiCallManager,
            AddTeamLogoCallback(this, dialog, team)
        )
    }

    /**
     * LoadCallbacks finish hook that starts the camera path through the permission check.
     */
    override fun onFinish() {
        checkCameraPermission()
    }

    /**
     * Without the camera permission the rationale dialog is shown first, and
     * AddTeamCameraPermissionListener carries on from there.
     */
    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(activity!!, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showPermissionRationale()
        } else {
            openImagePicker()
        }
    }

    override fun onSuccess() {
    }

    override fun onFailure() {
    }

    private fun showPermissionRationale() {
        AppUtils.showPermissionDialog(activity, R.drawable.camera_graphic,
            getString(R.string.permission_title), getString(R.string.camera_permission_msg), getString(R.string.im_ok),
            getString(R.string.not_now), AddTeamCameraPermissionListener(this))
    }

    /**
     * Saves the helpers' pending state so onViewStateRestored can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imagePicker?.saveState(outState)
        imageResultHandler?.saveState(outState)
    }

    /**
     * The similar-team check is tied to the view's lifetime, not to onStop.
     */
    override fun onDestroyView() {
        ApiCallManager.cancelCall("check_user_clone_match")
        super.onDestroyView()
    }

    /**
     * Lets callbacks dismiss or reuse the dialog opened by checkSimilarTeams or addTeam.
     */
    fun getDialog(): Dialog? {
        return progressDialog
    }

    /**
     * Saves the team's players to the local database
     * @param mPlayers players to map to the team
     *
     */
    fun saveTeamPlayers(mPlayers: ArrayList<Player>) {
        // Builds one row per player, with isMe set to 1 when the player id equals the current
        // user's id and 0 otherwise; it needs a logged-in user and a set team, and all rows are
        // written in a single bulk insert.
        val values = arrayOfNulls<ContentValues>(mPlayers.size)
        for (i in mPlayers.indices) {
            val isMe = if (NorviRex.getInstance().currentUser!!.userId == mPlayers[i].pkPlayerId)
                1
            else
                0
            values[i] = TeamPlayerMapping(
                team!!.pk_teamID,
                mPlayers[i].pkPlayerId,
                isMe, mPlayers[i].playerSkill
            ).contentValue
        }
        NorviRex.getInstance().appManager.bulkInsert(TeamPlayerMappingTable.tableName, values)
    }

    /**
     * The team id goes in as the match id here; PlayingSquadCallback gets the progress dialog and
     * handles the answer.
     */
    private fun checkUserCreateMatch(matchID: Int, teamID: Int, tournamentID: Int) {
        val dialog = AppUtils.showProgressDialog(activity, true)

        val request = CheckUserCreateMatchRequest(matchID, teamID, tournamentID)

        val apiCallManager = NorviRex.apiClient.checkUserCreateMatch(
            AppUtils.getAccessKey(activity),
            NorviRex.getInstance().authToken, request
        )

        ApiCallManager.enqueue("check_user_create_match", apiCallManager,
            PlayingSquadCallback(this@AddTeamFragment, dialog)
        )
    }

    /**
     * Request codes must stay distinct, because onActivityResult tells the result paths apart by
     * these values.
     */
    companion object {
        val requestPickImage = 3
        val requestCameraPermission = 23
        val requestPlayerList = 10
        val requestPlayingSquad = 12
        val requestTeamProfile = 1001
        val requestSelectedTeam = 15

        val requestSelectTeam = 16
        val requestSearchTeam = 4
        /**
         * Held at companion level, so it is shared by every instance and survives a new fragment.
         */
        var selectedTeam: Team? = null

        // Forwarders the callbacks and listeners of this fragment call.
        fun showTip(fragment: AddTeamFragment, tip: String?) = fragment.showTipDialog(tip)
        /**
         * These return the field values at call time, so a callback sees any change made after its
         * request was enqueued.
         */
        fun getPhotoPath(fragment: AddTeamFragment) = fragment.photoPath
        fun shouldRefresh(fragment: AddTeamFragment) = fragment.shouldRefresh
        fun forwardUploadTeamLogo(fragment: AddTeamFragment, team: Team) = fragment.uploadTeamLogo(team)
        fun forwardTeamAdded(fragment: AddTeamFragment, team: Team) = fragment.onTeamAdded(team)
        fun forwardSaveTeamPlayers(fragment: AddTeamFragment, players: ArrayList<Player>) = fragment.saveTeamPlayers(players)
        fun callAddTeam(fragment: AddTeamFragment) = fragment.addTeam()
        fun getCityId(fragment: AddTeamFragment) = fragment.cityId
        fun getTeamId(fragment: AddTeamFragment) = fragment.teamId
        fun getTournamentId(fragment: AddTeamFragment) = fragment.tournamentId
        fun isTournamentMatch(fragment: AddTeamFragment) = fragment.tournamentMatch
    }
}
