package app.insights.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View
import com.norvirex.fcl.R

class PermissionDialogClickListener(private val dialog: FaceOffFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            when(v!!.id){
                R.id.btnNegative->{
                    dialog.showRationale=true
                }
                R.id.btnPositive->{
                    // 102 is the request code for the storage permission
                    dialog.requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), 102)
                }
            }
        }
    }
