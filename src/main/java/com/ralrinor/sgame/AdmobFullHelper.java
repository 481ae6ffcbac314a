/*
 * Wraps a Google Mobile Ads interstitial so an activity can load it on the UI thread and show it
 * either on demand or as soon as it finishes loading. init and getInstance keep one shared helper,
 * while showAdmobFull builds a separate helper for each call. Callers set the ad unit id,
 * optionally set the show-after-load flag, then call load. The listener installed by load tracks
 * adState, shows the ad once if the flag is set, and requests a new ad after one is closed.
 */
package com.ralrinor.sgame;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobFullHelper {
	private Activity mContext = null;
	/**
	 * When false, _load sends no request and show does nothing, so the helper stays silent; it is
	 * set through setEnableAd.
	 */
	private boolean isShowAd = true;
	private InterstitialAd mAd = null;
	/**
	 * The first load result, success or failure, clears this flag, so each
	 * setShowAfterLoaded(true) gives at most one automatic show.
	 */
	private boolean showAdAfterLoadDone = false;
	private boolean _isInit = false;
	/**
	 * onAdLoaded sets this to 1; a failed load or a closed ad sets it back to 0. isAdLoaded
	 * returns it unchanged.
	 */
	private int adState = 0;// 0: chua load, 1: load xong
	private final static String TAG = "AdmobFullHelper";
	/**
	 * Only the first call creates the instance. Later calls bind it to their activity, so a
	 * recreated activity replaces the destroyed one.
	 */
	public static AdmobFullHelper init(Activity activity) {
		if (_singleton == null) {
			_singleton = new AdmobFullHelper(activity);
		} else {
			_singleton.mContext = activity;
		}
		return _singleton;
	}

	private static AdmobFullHelper _singleton = null;

	public static AdmobFullHelper getInstance() {
		return _singleton;
	}
	
	/**
	 * Builds a new helper instead of reusing the shared one, so each call makes its own
	 * interstitial. Setup runs on the UI thread, and the ad shows as soon as it loads.
	 */
	public static void showAdmobFull(final Activity context, final String admobId) {
		 Log.d(TAG,"admob 00000000");
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				new AdmobFullHelper(context).setAdUnitId(admobId).setShowAfterLoaded(true).load();
			}
		});
		
	}

	public int isAdLoaded() {
		return adState;
	}
	/**
	 * The interstitial is created here with this activity. A later init with another activity
	 * changes mContext but keeps this interstitial.
	 */
	public AdmobFullHelper(Activity context) {
        Log.d(TAG,"admob 11111");
		this._isInit = true;
		Log.d(TAG, "admob 2222");
		mContext = context;
		Log.d(TAG, "admob 33333");
		mAd = new InterstitialAd(mContext);
		Log.d(TAG, "admob 44444");
	}

	public AdmobFullHelper setEnableAd(boolean enable) {
		isShowAd = enable;
		return this;
	}

	/**
	 * Posts _load to mContext's UI thread, so load can be called from any thread; the request
	 * starts after load returns.
	 */
	public void load() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				_load();
			}
		});
	}

	private void _load() {
		if (isShowAd) {
			 Log.d(TAG,"admob 7777777777");
			AdRequest.Builder builder = new AdRequest.Builder();
			// add test devices
			builder.addTestDevice("932BC0F3A6CE1358D9188149103BBE6E")
					.addTestDevice("763FDD86ECB4C08618E736044A27EA7B")
					.addTestDevice("7FC51DDEC19DAEA781D4E2C53347FC12")
					.addTestDevice("DBC4C6A3929266CC110D6AC957B37ED3")
					.addTestDevice("7F56C24A74D304D798BC4B26CBE48FA6")
					.addTestDevice("15708F0D300B92635D05A45249A33E17");

			// add testing device id
			builder.addTestDevice("E7C3E06787B388290A6C323EF2222F92");
			AdRequest adRequest = builder.build();

			// Each _load call replaces the listener with a new one that works on this instance's
			// mAd and fields.
			mAd.setAdListener(new AdListener() {

				@Override
				public void onAdClosed() {
					// Closing a shown ad resets the state and requests a fresh ad at once, so one
					// can be ready for the next show call.
					adState = 0;
					super.onAdClosed();

					AdRequest.Builder builder = new AdRequest.Builder();

					// add test devices
					builder.addTestDevice("932BC0F3A6CE1358D9188149103BBE6E")
							.addTestDevice("763FDD86ECB4C08618E736044A27EA7B")
							.addTestDevice("7F56C24A74D304D798BC4B26CBE48FA6")
							.addTestDevice("761118FD5FED942571390A8CFB409576")
							.addTestDevice("15708F0D300B92635D05A45249A33E17");

					// add testing device id
					builder.addTestDevice("E7C3E06787B388290A6C323EF2222F92");
					AdRequest adRequest = builder.build();

					mAd.loadAd(adRequest);
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					adState = 0;
					super.onAdFailedToLoad(errorCode);
					if (showAdAfterLoadDone) {
						showAdAfterLoadDone = false;
					}
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adState = 1;
					// show checks isShowAd and isLoaded again on the UI thread before showing.
					if (showAdAfterLoadDone) {
						show();
						showAdAfterLoadDone = false;
					}
				}
			});

			mAd.loadAd(adRequest);
		}
	}

	public AdmobFullHelper setAdUnitId(String adunitid) {
		mAd.setAdUnitId(adunitid);
		 Log.d(TAG,"admob 555555555");

		return this;
	}

	public AdmobFullHelper setShowAfterLoaded(boolean showAfterLoad) {
		showAdAfterLoadDone = showAfterLoad;
	 Log.d(TAG,	"admob 6666666666");

		return this;
	}

	/**
	 * Only logs a warning when no ad has finished loading, so calling it early shows nothing and
	 * does not queue a later show.
	 */
	public void show() {
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isShowAd) {
					if (mAd.isLoaded()) {
						mAd.show();
					} else {
						Log.w("INTERSTITIAL", "NOT Done loading but show() called");
					}
				}
			}
		});
	}
}
