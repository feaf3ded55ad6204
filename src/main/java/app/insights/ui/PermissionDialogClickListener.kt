/*
 * Handles the two buttons of the storage-permission dialog on FaceOffFragment. The negative button
 * sets the fragment's showRationale flag, and the positive button asks for WRITE_EXTERNAL_STORAGE.
 */
package app.insights.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View
import com.norvirex.fcl.R

class PermissionDialogClickListener(private val fragment: FaceOffFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            // Clicks on any other view id are ignored.
            when(v!!.id){
                R.id.btnNegative->{
                    fragment.showRationale=true
                }
                R.id.btnPositive->{
                    // 102 is the request code for the storage permission
                    fragment.requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), 102)
                }
            }
        }
    }
