/*
 * Shows the finished bitmap from Utility.tempImage and lets the user save it as a PNG file, share
 * it, or go back to editing. onCreate loads the ads first, then puts the bitmap on screen, then
 * makes this activity the click listener for the three buttons. Save and share each run on a new
 * background thread. They come back to the UI thread only for the toast or the share chooser. The
 * shared static tempImage has to be set before this screen opens, and the edit button clears it on
 * the way out.
 */
package com.elvitec.mugphotoframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultPhotoAct extends Activity implements AppInterface,
		View.OnClickListener {
	private String stPath;
	private InterstitialAd interstitial;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_editor);
		loadAd();
		bindView();
		addListner();
	}

	@Override
	public void bindView() {
		try {
			ImageView ivFinal = findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto);
			// A null tempImage just leaves the view empty. Any exception here, such as a missing
			// view, is printed and the screen still opens.
			ivFinal.setImageBitmap(Utility.tempImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void addListner() {
		ImageButton ibtnSave = findViewById(R.id.ibtnSaveForResultEditor);
		ibtnSave.setOnClickListener(this);
		ImageButton ibtnShare = findViewById(R.id.ibtnShareForResultEditor);
		ibtnShare.setOnClickListener(this);
		ImageButton ibtnEdit = findViewById(R.id.ibtnEditForResultEditor);
		ibtnEdit.setOnClickListener(this);

	}

	@Override
	public void init() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnSaveForResultEditor:
			savePhoto();
			break;
		case R.id.ibtnShareForResultEditor:
			shareImage();
			break;
		case R.id.ibtnEditForResultEditor:
			// Drops the shared result before closing. This class reads the bitmap only in
			// bindView, savePhoto and shareImage.
			Utility.tempImage = null;
			finish();
			break;
		}

	}

	public void savePhoto() {
		new Thread() {
			public void run() {
				// Asking for type "image" gives a timestamped .png name. The folder is created
				// here if it does not exist yet.
				File f = getOutputMediaFile(ResultPhotoAct.this, "image");
				try {
					FileOutputStream out = new FileOutputStream(f);
					// PNG is lossless, so the quality value of 90 has no effect on the output.
					Utility.tempImage.compress(Bitmap.CompressFormat.PNG, 90,
							out);
					out.close();
					// A toast must be shown on the UI thread, so it is posted back. It is reached
					// only if the write and close both succeeded. Any exception, such as a null
					// tempImage or an unwritable folder, is printed and the user sees nothing.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ResultPhotoAct.this, "Image Saved",
									Toast.LENGTH_LONG).show();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	@SuppressLint("SimpleDateFormat")
	public File getOutputMediaFile(Context mContext, String type) {
		File imageFileFolder;
		// When external storage is mounted, files go in a folder named after the app at its root.
		// Otherwise they go in the app's private cache directory.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			imageFileFolder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
		} else {
			imageFileFolder = mContext.getCacheDir();
		}
		if (!imageFileFolder.exists()) {
			imageFileFolder.mkdirs();
		}
		// Names have one-second resolution. A FileOutputStream replaces an existing file, so two
		// saves within the same second write to the same file.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		// Any type other than "image" (case-insensitive) gets a .mp4 name instead.
		if (type.equalsIgnoreCase("image")) {
			return new File(imageFileFolder, timeStamp + ".png");
		}
		return new File(imageFileFolder, timeStamp + ".mp4");

	}

	public void shareImage() {
		new Thread() {
			public void run() {
				try {
					// insertImage copies the bitmap into the shared image store and returns a
					// content URI string. That string is kept in stPath and parsed into the stream
					// extra.
					stPath = MediaStore.Images.Media.insertImage(
							getContentResolver(), Utility.tempImage, "title",
							null);
					final Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/png");
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(stPath));
					// The text extra adds a store link built from this app's package name.
					shareIntent.putExtra(Intent.EXTRA_TEXT, "Get Exclusive " + getString(R.string.app_name) +" from : https://play.google.com/store/apps/details?id=" + getPackageName());
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Starting an activity belongs on the UI thread, so the chooser is
							// posted back from the worker thread.
							startActivity(Intent.createChooser(shareIntent,"Share Your New Suit..."));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * The banner and the interstitial load with the same AdRequest.
	 */
	public void loadAd() {
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.aminter));
		interstitial.loadAd(adRequest);

	}

	/**
	 * Yes runs the same shareImage as the share button and then dismisses the dialog. No only
	 * dismisses it.
	 */
	private void showShareDailog() {
		final Dialog builder = new Dialog(this, R.style.dialog);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.custom_dialogc);
		builder.show();
		TextView dialogHeading = builder.findViewById(R.id.tv_title);
		TextView dialogMessage = builder
				.findViewById(R.id.tv_message);
		dialogMessage.setText("Share this application?");
		Button btnYes = builder.findViewById(R.id.btn_yes);
		Button btnNo = builder.findViewById(R.id.btn_no);
		btnYes.setText("Yes");
		btnNo.setText("No");
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareImage();
				builder.dismiss();
			}
		});
		btnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				builder.dismiss();
			}
		});
	}
}
