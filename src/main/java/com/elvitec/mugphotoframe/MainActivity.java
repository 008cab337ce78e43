/*
 * Editor screen that combines a photo with a chosen frame. onCreate runs init, bindView and
 * addListner in that order. The gallery or camera result is stored in the static
 * Utility.tempPhoto, and the thumbnail strip sets the frame field. done() draws both into one
 * bitmap and leaves it in Utility.tempImage for ResultPhotoAct to show. Because both bitmaps are
 * static fields, they outlive this activity.
 */
package com.elvitec.mugphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class MainActivity extends Activity implements AppInterface,
		View.OnClickListener {
	private ImageView ivPhoto;
	private ImageView ivFrame;
	private Bitmap frame;
	private Utility utility;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// init must come first: bindView calls setFrame, which needs utility and ivFrame.
		init();
		bindView();
		addListner();
	}

	@Override
	public void init() {
		utility = new Utility(this);
		ivPhoto = findViewById(R.id.ivPhotoForMainEditor);
		ivFrame = findViewById(R.id.ivFrameForMainEditor);
	}

	@Override
	public void bindView() {
		LinearLayout llFrames = findViewById(R.id.llFramesForMainEditor);
		// Thumbnails are 80dp squares, converted to pixels for addView.
		int size = Utility.dpToPx(this, 80);
		for (String name : Utility.getListOfFiles()) {
			// Each listed name is looked up as a drawable of this package. It is final so that the
			// click listener below can capture it.
			final int drawableId = getResources().getIdentifier(name,
					"drawable", getPackageName());
			ImageView ivThumb = new ImageView(this);
			ivThumb.setImageResource(drawableId);
			ivThumb.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setFrame(drawableId);
				}
			});
			llFrames.addView(ivThumb, size, size);
		}
		// A frame is set before any click, so done() always has a frame to size against.
		setFrame(R.drawable.f1);
	}

	private void setFrame(int drawableId) {
		// The bitmap is kept because done() uses its width and height as the output size.
		frame = utility.getAppsBg(drawableId);
		ivFrame.setImageBitmap(frame);
	}

	@Override
	public void addListner() {
		findViewById(R.id.ibtnGalleryForMainEditor).setOnClickListener(this);
		findViewById(R.id.ibtnCameraForMainEditor).setOnClickListener(this);
		findViewById(R.id.ibtnDoneForMainEditor).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from other views match no case and do nothing.
		switch (v.getId()) {
		case R.id.ibtnGalleryForMainEditor:
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType(Utility.IMAGE_MIME_TYPE);
			startActivityForResult(intent, Utility.CHOOSE_FROM_GALLEY);
			break;
		case R.id.ibtnCameraForMainEditor:
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
					Utility.CHOOSE_FROM_CAMERA);
			break;
		case R.id.ibtnDoneForMainEditor:
			done();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns here and leaves the current photo as it is.
		if (resultCode != RESULT_OK) {
			return;
		}
		try {
			if (requestCode == Utility.CHOOSE_FROM_GALLEY) {
				Utility.tempPhoto = BitmapFactory.decodeStream(
						getContentResolver().openInputStream(data.getData()));
			} else if (requestCode == Utility.CHOOSE_FROM_CAMERA) {
				// A capture intent without an output location returns a small bitmap in the "data"
				// extra.
				Utility.tempPhoto = (Bitmap) data.getExtras().get("data");
			}
			ivPhoto.setImageBitmap(Utility.tempPhoto);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void done() {
		if (Utility.tempPhoto == null) {
			Toast.makeText(this, "Please choose a photo first",
					Toast.LENGTH_LONG).show();
			return;
		}
		// The output takes the frame's size. For example, a 400x400 frame gives a 400x400 result
		// whatever the photo size.
		Bitmap result = Bitmap.createBitmap(frame.getWidth(),
				frame.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// The photo is resized to the frame, passed height then width, and drawn first. The frame
		// is drawn over it, so only the frame's transparent areas show the photo.
		canvas.drawBitmap(Utility.getResizedBitmap(Utility.tempPhoto,
				frame.getHeight(), frame.getWidth()), 0, 0, null);
		canvas.drawBitmap(frame, 0, 0, null);
		Utility.tempImage = result;
		startActivity(new Intent(this, ResultPhotoAct.class));
	}
}
