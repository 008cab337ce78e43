/*
 * Entry screen with two choices: open MainActivity, or open a store search for the publisher's
 * other apps. Opening the main screen goes through the interstitial ad when one has loaded. The
 * click stores the button id in the field id and shows the ad. When the ad closes, onAdClosed
 * reads that id and calls loadSetWall. With no ad ready, loadSetWall runs at once.
 */
package com.elvitec.mugphotoframe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreen extends Activity {

	private InterstitialAd interstitial;
	/**
	 * Stays 0 until the first button is clicked. The ad listener uses it to decide which action to
	 * resume after the ad closes.
	 */
	protected int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		loadAd();
		addListner();
	}

	private void addListner() {

		findViewById(R.id.btnSetAsWallpaperForSlapSceen).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Must be set before show(), because onAdClosed reads it to continue to
						// the main screen.
						id = R.id.btnSetAsWallpaperForSlapSceen;
						// If the ad is still loading or failed to load, the user goes on without
						// waiting for it.
						if (interstitial != null && interstitial.isLoaded()) {
							interstitial.show();
						} else {
							loadSetWall();
						}
					}
				});
		findViewById(R.id.btnMoreWallpaperForSlapScreen).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						loadGetMore();
					}
				});

	}

	public void loadAd() {
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.aminter));
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Only the main-screen id resumes navigation. Any other value, including 0,
				// ignores the close.
				switch (id) {
				case R.id.btnSetAsWallpaperForSlapSceen:
					loadSetWall();
					break;
				default:
					break;
				}
			}
		});

	}

	private void loadSetWall() {
		startActivity(new Intent(this, MainActivity.class));
		// Finishing removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
	}

	private void loadGetMore() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The market scheme opens a store search for the publisher account named in
		// Utility.DEV_ACC_NAME.
		intent.setData(Uri.parse("market://search?q=pub:"
				+ Utility.DEV_ACC_NAME));
		startActivity(intent);
	}

	/**
	 * Yes logs and runs the same store search as the second button. Both buttons dismiss the
	 * dialog.
	 */
	private void showGetMoreDailog() {
		final Dialog builder = new Dialog(this, R.style.dialog);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.custom_dialogc);
		builder.show();
		TextView dialogHeading = builder.findViewById(R.id.tv_title);
		TextView dialogMessage = builder
				.findViewById(R.id.tv_message);
		dialogMessage.setText("Get more application?");
		Button btnYes = builder.findViewById(R.id.btn_yes);
		Button btnNo = builder.findViewById(R.id.btn_no);
		btnYes.setText("Yes");
		btnNo.setText("No");
		btnYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.i("tag", "Getmore call");
				loadGetMore();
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
