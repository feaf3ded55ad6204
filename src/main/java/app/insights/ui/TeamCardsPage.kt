package app.insights.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.ui.common.tooltip.TooltipManager
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R

/**
 * A team page of insights cards (team insights, team compare): help icons show their text as a tooltip, and
 * share icons share one card at a time as a picture with its share text and title.
 */
abstract class TeamCardsPage : Fragment() {
    // The card to share (set by the share icons) with its text and title.
    var rootView: View? = null
    var shareText: String? = null
    var shareTitle: String? = null
    var isSelected = false
    var selectedFlag = false
    private var permissionDialog: android.app.Dialog? = null

    /** The info, filter and share icons of the cards; hidden while a card is drawn for sharing. */
    protected abstract val iconIds: IntArray
    /** The content type the share sheet reports. */
    protected abstract val shareContentType: String
    /** The answer to the storage-permission dialog (request 102). */
    protected abstract fun permissionListener(): View.OnClickListener

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    // The names the pages' share listeners set the share's choice, text and title under.
    @JvmName("setSelectedState")
    fun setSelected(selected: Boolean) {
        isSelected = selected
    }

    var selected: Boolean
        @JvmName("getSelectedValue") get() = isSelected
        @JvmName("setSelectedValue") set(value) {
            isSelected = value
        }

    @JvmName("applyShareText")
    fun setShareText(text: String?) {
        shareText = text
    }

    @JvmName("applyTitle")
    fun setTitle(text: String?) {
        shareTitle = text
    }

    /** A help icon's text as a tooltip under the icon. */
    fun showTooltip(view: View, msg: String?, duration: Long) {
        val builder = TooltipManager.TooltipBuilder(101)
        builder.setStyle(R.style.ToolTipLayout)
        builder.anchor(view, TooltipManager.TooltipPosition.BOTTOM)
        builder.option(TooltipManager.TooltipOption.DURATION, duration)
        builder.clickToHide(true)
        builder.text(msg ?: "")
        builder.fadeIn(false)
        builder.withArrow(true)
        builder.build()
        TooltipManager.create(requireActivity(), builder).show()
    }

    fun showInfo(view: View, msg: String?, duration: Long) = showTooltip(view, msg, duration)

    /** A card is fully visible when all of its height lies in the scrolled window, or, taller than the window, when it fills it. */
    fun isFullyVisible(view: View): Boolean {
        val bounds = Rect()
        val window = Rect()
        return view.visibility == View.VISIBLE && view.getLocalVisibleRect(bounds) && (bounds.height() >= view.height
                || (view.parent as View).getLocalVisibleRect(window) && bounds.height() >= window.height())
    }

    protected fun setIconsVisible(visible: Boolean) {
        val root = view ?: return
        for (id in iconIds)
            root.findViewById<View>(id)?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Shares the chosen card once: asks for the storage permission first where it is missing (the answer comes
     * back in onRequestPermissionsResult); the icons come back after the share sheet opens.
     */
    fun shareCard() {
        if (rootView == null || permissionDialog?.isShowing == true)
            return
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            openShareSheet()
        } else {
            permissionDialog = AppUtils.showImageDialog(activity, R.drawable.files_graphic, getString(R.string.permission_title),
                    getString(R.string.file_permission_msg), getString(R.string.im_ok), getString(R.string.not_now),
                    permissionListener())
        }
    }

    private fun openShareSheet() {
        val card = rootView ?: return
        rootView = null
        try {
            showCardShareSheet(card, shareText, shareTitle, shareContentType)
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils.showMessage(activity, getString(R.string.something_wrong), 1, false)
        }
        setIconsVisible(true)
    }

    /** The permission dialog is gone; a refusal ("not now") drops the share and brings the icons back. */
    fun closePermissionDialog(refused: Boolean) {
        permissionDialog?.dismiss()
        permissionDialog = null
        if (refused) {
            rootView = null
            setIconsVisible(true)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 102) {
            permissionDialog = null
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                openShareSheet()
            } else {
                closePermissionDialog(true)
                AppUtils.showMessage(activity, getString(R.string.permission_not_granted), 1, false)
            }
        }
    }
}
