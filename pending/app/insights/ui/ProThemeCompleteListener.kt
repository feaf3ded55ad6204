/*
 * Handles completion of a remote config fetch for the go-pro screen. On success it activates the
 * fetched values, then stores the "become_pro_theme" string on the activity. It applies the orange
 * theme when that string contains "orange" and the green theme otherwise. A null or empty value
 * applies neither theme.
 */
package app.insights.ui

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.orhanobut.logger.Logger

internal class ProThemeCompleteListener(private val activity: GoProActivityKt) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        try {
            // Activation runs only on success, but the value below is read in every case, so a
            // failed fetch still reads whatever the client returns.
            if (task.isSuccessful) {
                GoProActivityKt.readRemoteConfigClient(activity)!!.activate()
            }
            GoProActivityKt.setBecomeProThemeStatic(
                activity,
                GoProActivityKt.readRemoteConfigClient(
                    activity
                )!!.getString("become_pro_theme")
            )
            Logger.d("becomeProTheme remote " + GoProActivityKt.readBecomeProTheme(activity))
            val becomeProTheme = GoProActivityKt.readBecomeProTheme(activity)
            if (!AppUtils.isNullOrEmpty(becomeProTheme)) {
                if (becomeProTheme!!.contains("orange")) {
                    GoProActivityKt.invokeApplyOrangeTheme(activity)
                } else {
                    GoProActivityKt.invokeApplyGreenTheme(activity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
