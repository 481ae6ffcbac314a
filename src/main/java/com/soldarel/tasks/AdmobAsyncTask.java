/*
 * Writes a fixed set of ad settings into the shared preferences file named "AdmobAsyncTask" on a
 * background thread. loadAdmobConfig starts this task and IpTask side by side on the thread pool;
 * both tasks, and AppConfigTask, use the same preferences file, so all their keys share one store.
 * A static flag makes a run that overlaps another one return without writing.
 */
package com.soldarel.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

public class AdmobAsyncTask extends AsyncTask<Void, Void, Void> {


    private static final String ADMOB_ID_LINK = "http://adsconfig.example/bs/int_series.txt";

    public static final String KEY_ADMOB_ENABLE = "Keys.KEY_ADMOB_ENABLE";
    public static final String KEY_ADMOB_ID = "Keys.KEY_ADMOB_ID";
    public static final String KEY_INT_PLUS = "Keys.KEY_INT_PLUS";
    public static final String KEY_INT_RANDOM = "Keys.KEY_INT_RANDOM";
    public static final String KEY_INT_SMART = "Keys.KEY_INT_SMART";

    /**
     * Shared by every instance: set on entry and cleared in finally, so a second call that starts
     * while one is still running returns at once.
     */
    private static boolean isRunning;


    private Context mContext = null;
    private SharedPreferences prefs = null;
    private String mPackage = null;

    public AdmobAsyncTask(Context mContext) {
        this.mContext = mContext;
        // Same file name as AppConfigTask and IpTask use, which is what puts all their keys in one
        // store.
        prefs = mContext.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE);
        mPackage = mContext.getPackageName();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (isRunning) return null;
        try {
            isRunning = true;
            // Stores the selector value 1; ADS_ID_STARTAPP is the other defined value but is never
            // written here. Each apply call commits its own edit asynchronously.
            prefs.edit().putInt(KEY_ADMOB_ENABLE, ADS_ID_ADMOB).apply();
            prefs.edit().putString(KEY_ADMOB_ID, "ca-app-pub-0000000000000000/0000000000").apply();
            prefs.edit().putInt(KEY_INT_PLUS, 2).apply();
            prefs.edit().putInt(KEY_INT_RANDOM, 3).apply();
            prefs.edit().putInt(KEY_INT_SMART, 1).apply();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isRunning = false;
        }
        return null;
    }

    public static void loadAdmobConfig(Context mContext) {
        // The thread-pool executor lets both tasks run at the same time instead of one after the
        // other on the serial default executor.
        new AdmobAsyncTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        new IpTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public static final int ADS_ID_ADMOB = 1;
    public static final int ADS_ID_STARTAPP = 2;

}
