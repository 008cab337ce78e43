/*
 * Holds constants, two static bitmaps shared between screens, and bitmap and size helpers.
 * ResultPhotoAct displays, saves and shares tempImage. Only getAppsBg needs an instance, because
 * it reads resources through the stored Context.
 */
package com.elvitec.mugphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class Utility {

	public static final String DEV_ACC_NAME = "Pixel Harbor";
	public static final int CHOOSE_FROM_GALLEY = 100;
	public static final int CHOOSE_FROM_CAMERA = 101;
	public static final String IMAGE_MIME_TYPE = "image/*";
	public static Bitmap tempImage;
	public static Bitmap tempPhoto;

	private Context context;

	public Utility(Context context) {
		this.context = context;
	}

	// Scales the bitmap to cover the target size, then crops the centre.
	public static Bitmap getResizedBitmap(Bitmap bitmap, int newHeight,
			int newWidth) {
		Bitmap dest = null;
		try {
			int sourceWidth = bitmap.getWidth();
			int sourceHeight = bitmap.getHeight();
			float xScale = (float) sourceWidth / newWidth;
			float yScale = (float) sourceHeight / newHeight;
			// Taking the smaller ratio makes both scaled sides at least the target size. For a
			// 400x200 source and a 100x100 target, scale is 2, giving 200x100 with left 50 and top
			// 0, so the centre 100x100 is cut out.
			float scale = Math.min(xScale, yScale);
			float scaledWidth = sourceWidth * (1.0F / scale);
			float scaledHeight = sourceHeight * (1.0F / scale);
			float left = (scaledWidth - newWidth) / 2;
			float top = (scaledHeight - newHeight) / 2;
			dest = Bitmap.createScaledBitmap(bitmap, Math.round(scaledWidth),
					Math.round(scaledHeight), true);
			// If this crop throws, dest still holds the scaled but uncropped bitmap. If the
			// scaling itself throws, null is returned.
			dest = Bitmap.createBitmap(dest, (int) left, (int) top, newWidth,
					newHeight);
		} catch (Exception e) {
		}
		return dest;
	}

	public Bitmap getAppsBg(int drawableId) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(),
					drawableId);
		} catch (Exception e) {
		}
		// Returns null if decoding fails or throws.
		return bitmap;
	}

	public static List<String> getListOfFiles() {
		List<String> logopathList = new ArrayList<String>();
		// The list was just created and is always empty, so this branch always runs and returns
		// the 19 names f1 to f19.
		if (logopathList.size() == 0) {
			for (int i = 1; i <= 19; i++) {
				logopathList.add("f" + i);
			}
			return logopathList;
		}
		return logopathList;
	}

	public static int dpToPx(Context context, int dp) {
		DisplayMetrics d = context.getResources().getDisplayMetrics();
		// The cast truncates the result. For example, a density of 1.5 with 5 dp gives 7.5, which
		// becomes 7 px.
		return (int) (d.density * dp);
	}
}
