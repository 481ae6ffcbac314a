/*
 * Loads and shows a Google Mobile Ads interstitial whose ad unit id is picked from a fixed set by
 * the clock. Flags in the "AdmobAsyncTask" shared preferences decide whether any request is made.
 * load checks those flags, installs a listener and requests an ad; the listener can show the ad as
 * soon as it loads, notifies an optional MyListener, and requests a new ad after one is closed.
 * show checks the same two flags before showing a finished ad. None of these methods switches
 * threads, so the caller picks the thread.
 */
package com.soldarel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.soldarel.tasks.AdmobAsyncTask;
import com.soldarel.tasks.IpTask;

public class AdMobInterstitialHelper {
	private final InterstitialAd mAd;

	public static final int NUM_STOP_SHOW_ADS = 2;

	private boolean showAdAfterLoadDone = false;

	private SharedPreferences prefs = null;

	private MyListener listener = null;

	private static final String INIT_ADMOBS[] = {
			"ca-app-pub-0000000000000000/0000000001",
			"ca-app-pub-0000000000000000/0000000002",
			"ca-app-pub-0000000000000000/0000000003" };

	// picks one of the ad unit ids depending on the current time
	private static String getAdmobId() {
		// adId starts at the first entry, which is returned if the body throws. The clock value is
		// positive, so the remainder is 0, 1 or 2; for example, 1000 ms gives 1000 % 3 = 1, which
		// picks the second id.
		String adId = INIT_ADMOBS[0];
		try {
			long i = System.currentTimeMillis();
			adId = i % 3 == 0 ? INIT_ADMOBS[0] : i % 3 == 1 ? INIT_ADMOBS[1]
					: INIT_ADMOBS[2];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return adId;
	}

	/**
	 * onDone is called from onAdLoaded after every successful load, including reloads after a
	 * close, and after any automatic show.
	 */
	public interface MyListener {
		public void onDone();
	}

	/**
	 * Opens the same preferences that load and show read, and sets a clock-chosen ad unit id on a
	 * new interstitial; the show-after-load flag stays false.
	 */
	public AdMobInterstitialHelper(Context context) {
		prefs = context.getSharedPreferences("AdmobAsyncTask",
				Context.MODE_PRIVATE);

		mAd = new InterstitialAd(context);
		int enableAds = prefs.getInt(AdmobAsyncTask.KEY_ADMOB_ENABLE, AdmobAsyncTask.ADS_ID_ADMOB);
		if (enableAds == AdmobAsyncTask.ADS_ID_ADMOB) {
			mAd.setAdUnitId(getAdmobId());
		} else {
			mAd.setAdUnitId(getAdmobId());
		}
	}

	/**
	 * @param context
	 * @param showAdAfterLoadDone
	 *            : show the Interstitial as soon as ad is ready
	 */
	public AdMobInterstitialHelper(Context context, boolean showAdAfterLoadDone) {
		prefs = context.getSharedPreferences("AdmobAsyncTask",
				Context.MODE_PRIVATE);
		mAd = new InterstitialAd(context);

		int enableAds = prefs.getInt(AdmobAsyncTask.KEY_ADMOB_ENABLE, AdmobAsyncTask.ADS_ID_ADMOB);
		if (enableAds == AdmobAsyncTask.ADS_ID_ADMOB) {
			mAd.setAdUnitId(getAdmobId());
		} else {
			mAd.setAdUnitId(getAdmobId());
		}
		// Read by the listener that load installs: the first load result clears it, and only a
		// success shows the ad.
		this.showAdAfterLoadDone = showAdAfterLoadDone;
	}

	/**
	 * Returns without a request when "IS_REMOVED_ADS" or IpTask.KEY_VN is true, or when the stored
	 * mode is neither ADS_ID_ADMOB nor ADS_ID_STARTAPP. A missing mode reads as ADS_ID_ADMOB.
	 */
	public void load() {
		boolean isAdsRemoval = prefs.getBoolean("IS_REMOVED_ADS", false);
		if (isAdsRemoval) {
			Log.i("tt", "remove ads already");
			return;
		}
		boolean isCannotLoadAd = prefs.getBoolean(IpTask.KEY_VN, false);
		if (isCannotLoadAd) {
			Log.i("tt", "cannot load ads");
			return;
		}
		int enableAds = prefs.getInt(AdmobAsyncTask.KEY_ADMOB_ENABLE, AdmobAsyncTask.ADS_ID_ADMOB);
		if (enableAds == AdmobAsyncTask.ADS_ID_ADMOB) {
			Log.d("www", "show admob");
		} else if (enableAds != AdmobAsyncTask.ADS_ID_STARTAPP) {
			Log.d("www", "show NOthing");
			return;
		} else {
			// In the ADS_ID_STARTAPP mode the ad still loads, but after 10000 ms the
			// show-after-load flag is cleared, so an ad that loads later is not shown
			// automatically. new Handler() binds to the calling thread's Looper, so this branch
			// needs a thread that has one.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					Log.d("www", "show startapp");
					showAdAfterLoadDone = false;
				}
			}, 10000);
		}
		AdRequest.Builder builder = new AdRequest.Builder();

		// add test devices
		builder.addTestDevice("932BC0F3A6CE1358D9188149103BBE6E")
				.addTestDevice("763FDD86ECB4C08618E736044A27EA7B")
				.addTestDevice("B53FB0A64A7E1F79B0014B6A494BF37E")
				.addTestDevice("C2BC5B3947C1F9C9F2E9A7452583C299")
				.addTestDevice("761118FD5FED942571390A8CFB409576")
				.addTestDevice("3FAE4E2976A0D9E37A6AA1DA607D9D1D")
				.addTestDevice("D00843E546ECFB688B6871EC88E40B21")
				.addTestDevice("2E326DF75AAD727026C9310CFF849395")
				.addTestDevice("7FC51DDEC19DAEA781D4E2C53347FC12")
				.addTestDevice("DBC4C6A3929266CC110D6AC957B37ED3")
				.addTestDevice("7F56C24A74D304D798BC4B26CBE48FA6")
				.addTestDevice("2E326DF75AAD727026C9310CFF849395")
				.addTestDevice("15708F0D300B92635D05A45249A33E17");
		// add testing device id

		builder.addTestDevice("E7C3E06787B388290A6C323EF2222F92");
		final AdRequest adRequest = builder.build();
		Log.d("INTERSTITIAL", "Loading...");

		// Each call to load replaces the listener with a new one that works on the same fields.
		mAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();

				AdRequest.Builder builder = new AdRequest.Builder();

				// add test devices
				builder.addTestDevice("932BC0F3A6CE1358D9188149103BBE6E")
						.addTestDevice("763FDD86ECB4C08618E736044A27EA7B")
						.addTestDevice("B53FB0A64A7E1F79B0014B6A494BF37E")
						.addTestDevice("C2BC5B3947C1F9C9F2E9A7452583C299")
						.addTestDevice("3FAE4E2976A0D9E37A6AA1DA607D9D1D")
						.addTestDevice("7FC51DDEC19DAEA781D4E2C53347FC12")
						.addTestDevice("2E326DF75AAD727026C9310CFF849395")
						.addTestDevice("DBC4C6A3929266CC110D6AC957B37ED3")
						.addTestDevice("D00843E546ECFB688B6871EC88E40B21")
						.addTestDevice("7F56C24A74D304D798BC4B26CBE48FA6")
						.addTestDevice("761118FD5FED942571390A8CFB409576")
						.addTestDevice("15708F0D300B92635D05A45249A33E17");
				// add testing device id

				builder.addTestDevice("E7C3E06787B388290A6C323EF2222F92");
				final AdRequest adRequest = builder.build();

				mAd.loadAd(adRequest);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Clearing the flag here means any later load result will not show the ad
				// automatically.
				super.onAdFailedToLoad(errorCode);
				if (showAdAfterLoadDone) {
					showAdAfterLoadDone = false;
				}
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// Shows at most once, then clears the flag; the listener below runs whether or not
				// the ad was shown.
				if (showAdAfterLoadDone) {
					show();
					showAdAfterLoadDone = false;
				}

				if (listener != null) {
					listener.onDone();
				}
			}
		});

		mAd.loadAd(adRequest);
	}

	public AdMobInterstitialHelper setListener(MyListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Checks the same two flags as load, so an ad loaded before one of them was set is still not
	 * shown. Otherwise it shows only a finished ad and just logs when none is ready.
	 */
	public void show() {
		boolean isAdsRemoval = prefs.getBoolean("IS_REMOVED_ADS", false);
		if (isAdsRemoval) {
			Log.i("tt", "remove ads already");
			return;
		}
		boolean isCannotLoadAd = prefs.getBoolean(IpTask.KEY_VN, false);
		if (isCannotLoadAd) {
			return;
		}

		if (mAd.isLoaded()) {
			Log.d("INTERSTITIAL", "Done loading");

			mAd.show();
		} else {
			Log.w("INTERSTITIAL", "NOT Done loading but show() called");
		}
	}

}
