/*
 * Robolectric tests that drive the editor through real clicks and simulated activity results. They
 * check request codes, how the photo and frame are stored, and the composed output. Every test
 * builds a fresh activity after clearing the static Utility.tempPhoto, because that field
 * otherwise carries over from earlier tests.
 */
package com.elvitec.mugphotoframe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.graphics.Bitmap.Config.ARGB_8888;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity editor;

	@Before
	public void open() {
		// Must be cleared before the activity is built; the done test depends on there being no
		// photo at first.
		Utility.tempPhoto = null;
		editor = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Works only for views filled through setImageBitmap, which hold a BitmapDrawable.
	 */
	private Bitmap shown(int id) {
		return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
	}

	private IntentForResult click(int id) {
		editor.findViewById(id).performClick();
		// Gives null if the click started nothing for a result.
		return shadowOf(editor).getNextStartedActivityForResult();
	}

	@Test
	public void galleryImageBecomesThePhoto() throws Exception {
		IntentForResult request = click(R.id.ibtnGalleryForMainEditor);
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		// This pins Utility.CHOOSE_FROM_GALLEY to 100; the camera test pins CHOOSE_FROM_CAMERA to
		// 101.
		assertEquals(100, request.requestCode);
		// A real 64x48 PNG file lets decodeStream read through the content resolver. Height 48
		// proves the decoded image was stored.
		File png = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(64, 48, ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals(48, Utility.tempPhoto.getHeight());
	}

	@Test
	public void cameraBitmapBecomesThePhotoOnlyWhenOk() {
		IntentForResult request = click(R.id.ibtnCameraForMainEditor);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
		assertEquals(101, request.requestCode);
		Intent data = new Intent().putExtra("data", Bitmap.createBitmap(30, 20, ARGB_8888));
		// The cancelled result is sent first and must leave tempPhoto null. The same data with
		// RESULT_OK then sets it to the 30x20 bitmap.
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_CANCELED, data);
		assertNull(Utility.tempPhoto);
		shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, data);
		assertEquals(20, Utility.tempPhoto.getHeight());
		// The view shows the very bitmap object stored in tempPhoto.
		assertSame(Utility.tempPhoto, shown(R.id.ivPhotoForMainEditor));
	}

	@Test
	public void eachFrameHasAThumbnailThatChoosesIt() {
		LinearLayout frames = editor.findViewById(R.id.llFramesForMainEditor);
		// 19 pins the number of frame names. The 400-pixel width belongs to the default f1 frame.
		assertEquals(19, frames.getChildCount());
		Bitmap first = shown(R.id.ivFrameForMainEditor);
		assertEquals(400, first.getWidth());
		frames.getChildAt(4).performClick();
		// This only proves a different bitmap object is shown after tapping the fifth thumbnail.
		assertNotSame(first, shown(R.id.ivFrameForMainEditor));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void doneNeedsAPhotoThenFitsItIntoTheFrame() {
		// With no photo, this click only shows a toast. The single started activity checked below
		// proves it launched nothing.
		editor.findViewById(R.id.ibtnDoneForMainEditor).performClick();
		Utility.tempPhoto = Bitmap.createBitmap(640, 480, ARGB_8888);
		Utility.tempPhoto.eraseColor(Color.RED);
		editor.findViewById(R.id.ibtnDoneForMainEditor).performClick();
		assertEquals(400, Utility.tempImage.getWidth());
		assertEquals(400, Utility.tempImage.getHeight());
		// A 640x480 red photo fitted to the 400x400 frame must still be red at the centre,
		// 200,200.
		assertEquals(Color.RED, Utility.tempImage.getPixel(200, 200));
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(ResultPhotoAct.class.getName(), next.getComponent().getClassName());
		assertNull(shadowOf(editor).getNextStartedActivity());
		// done() opens the result screen without finishing the editor.
		assertFalse(editor.isFinishing());
	}

	@Test
	public void resizeCoversTheTargetAndKeepsTheMiddle() {
		Bitmap stripe = Bitmap.createBitmap(new int[] {Color.BLUE, Color.RED, Color.BLUE}, 3, 1, ARGB_8888);
		// A blue-red-blue 3x1 strip shrunk to 1x1 yields red, the middle column.
		assertEquals(Color.RED, Utility.getResizedBitmap(stripe, 1, 1).getPixel(0, 0));
		Bitmap square = Bitmap.createBitmap(85, 85, ARGB_8888);
		assertEquals(400, Utility.getResizedBitmap(square, 400, 400).getWidth());
	}
}
