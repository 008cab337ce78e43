/*
 * Robolectric tests for the result screen. Each one launches it with a 400x400 blank bitmap in
 * Utility.tempImage, which the screen reads when it is created. Save and share are checked by
 * polling: the click helper idles the main looper until a condition holds.
 */
package com.elvitec.mugphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultPhotoActTest {
	private ResultPhotoAct result;

	@Before
	public void open() {
		Utility.tempImage = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		result = Robolectric.buildActivity(ResultPhotoAct.class).setup().get();
	}

	/**
	 * Polls up to 500 times with 10ms pauses (about 5 seconds), running queued main-thread work
	 * each time. If the condition never holds it just returns, and the assertions that follow
	 * fail.
	 */
	private void click(int id, BooleanSupplier done) throws InterruptedException {
		result.findViewById(id).performClick();
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsTheImageAndBanner() {
		ImageView iv = result.findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto);
		assertSame(Utility.tempImage, ((BitmapDrawable) iv.getDrawable()).getBitmap());
		assertTrue(result.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void saveWritesAPng() throws Exception {
		// The folder is found through the activity's own output-path method before saving, so the
		// test searches where the PNG should appear.
		File folder = result.getOutputMediaFile(result, "image").getParentFile();
		click(R.id.ibtnSaveForResultEditor, () -> ShadowToast.getLatestToast() != null);
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		assertTrue(folder.listFiles((dir, name) -> name.endsWith(".png"))[0].length() > 0);
	}

	@Test
	public void shareOpensAChooserWithTheStoredImage() throws Exception {
		Intent[] next = new Intent[1];
		// The lambda stores the intent in an array slot, because a lambda cannot assign a local
		// variable. getNextStartedActivity removes the intent, so it is kept the first time it is
		// not null.
		click(R.id.ibtnShareForResultEditor, () -> (next[0] = shadowOf(result).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
		Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		// The image is shared through a content URI, not a file path.
		assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
	}

	@Test
	public void editClearsTheImageAndCloses() {
		// Edit drops the composed image and finishes, which returns to the editor.
		result.findViewById(R.id.ibtnEditForResultEditor).performClick();
		assertNull(Utility.tempImage);
		assertTrue(result.isFinishing());
	}
}
