package app.award.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.security.MessageDigest;

public class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

	public RenderScript renderScript;

	/**
	 * One RenderScript context is made per instance and reused for every bitmap.
	 */
	public BlurTransformation(Context context) {
		renderScript = RenderScript.create(context);
	}

	/**
	 * The copy is mutable ARGB_8888, so the source bitmap stays untouched and the layout matches
	 * the four-byte U8_4 element.
	 */
	@Override public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth,
										 int outHeight) {
		// Create another bitmap that will hold the results of the filter.
		Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

		// Allocate memory for Renderscript to work with
		Allocation input = Allocation.createFromBitmap(
				renderScript,
				blurredBitmap,
				Allocation.MipmapControl.MIPMAP_FULL,
				Allocation.USAGE_SHARED
		);
		Allocation output = Allocation.createTyped(renderScript, input.getType());

		// Load up an instance of the specific script that we want to use.
		ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		// ScriptIntrinsicBlur accepts radii up to 25, so the radius of 20 is within range.
		script.setInput(input);

		// Set the blur radius
		script.setRadius(20);

		// Start the ScriptIntrinisicBlur
		script.forEach(output);

		// Copy the output to the blurred bitmap
		output.copyTo(blurredBitmap);

		input.destroy();
		output.destroy();
		script.destroy();

		return blurredBitmap;
	}

	/**
	 * This fixed string identifies the transformation. If the blur changes, the string must change
	 * too, or earlier results count as equal.
	 */
	@Override public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update("blur transformation".getBytes());
	}
}
