/*
 * Runnable that replaces the MainActivity's percentage text with the check image and starts the
 * image's animation when the drawable supports it.
 */
package app.ui.handlers;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.fcl.R;

public class ShowCheckAnimationTask implements Runnable {

	public final MainActivity activity;

	public ShowCheckAnimationTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.getPercentageText(activity).setVisibility(View.GONE);
		activity.checkImage.setVisibility(View.VISIBLE);

		// Context.getDrawable needs API 21. Below that, the image keeps its current drawable and
		// is animated only if that drawable is Animatable.
		if (Build.VERSION.SDK_INT >= 21) {
			activity.checkImage.setImageDrawable(activity.getDrawable(R
					.drawable.animated_vector_check));
		}

		Drawable drawable = activity.checkImage.getDrawable();
		if (drawable instanceof Animatable) {
			((Animatable) drawable).start();
		}
	}
}
