/*
 * Downloads a text file with one JSON object per line, looks for the line whose "id" equals the
 * app's package name, and stores that line's code flag and two code strings in the shared
 * "AdmobAsyncTask" preferences. loadAppConfig starts it on the thread pool. A static flag skips
 * overlapping runs, and the reader is closed in finally on every path.
 */
package com.soldarel.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class AppConfigTask extends AsyncTask<Void, Void, Void> {

    //Allow promote code
    private static final String PROMOTE_CODE_LINK = "http://adsconfig.example/bs/promote_code.txt";

    public static final String KEY_APP_CONFIG = "APP_CONFIG";
    public static final String KEY_PROMOTE_CODES = "promote_codes";
    public static final String KEY_RECOVER_CODES = "recovery_codes";

    /**
     * Set on entry and cleared in finally, so a run that starts while another is still reading
     * returns without doing anything.
     */
    private static boolean isRunning;

    private Context mContext = null;
    private SharedPreferences prefs = null;

    public AppConfigTask(Context mContext) {
        this.mContext = mContext;
        // Same preferences file as the other tasks, so these keys sit beside the ad and country
        // keys.
        prefs = mContext.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (isRunning) return null;
        BufferedReader in = null;
        try {
            isRunning = true;

            //Allow promote code
            URL url = new URL(PROMOTE_CODE_LINK);
            URLConnection connection = url.openConnection();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            String pkgName = mContext.getPackageName();
            while ((line = in.readLine()) != null) {
                // Lines shorter than five characters are skipped. A longer line must parse as JSON
                // with all five keys present and an integer "has_code"; otherwise the thrown
                // exception ends the whole loop in the catch block and values stored by earlier
                // runs stay as they were.
                if (line != null && line.length() >= 5) {
                    JSONObject object = new JSONObject(line);
                    String id = object.getString("id");
                    String title = object.getString("title");
                    int has_code = Integer.parseInt(object.getString("has_code"));
                    String promote_codes = object.getString("promote_codes");
                    String recovery_codes = object.getString("recovery_codes");
                    Log.d("app_config", "id: " + id);
                     // The first matching line wins and break stops reading the rest; if no line
                     // matches, nothing is written at all.
                     if (pkgName.equals(id)) {
                        // Only the exact value 1 enables the flag; for example "0" or "2" both
                        // store false.
                        if (has_code == 1)
                            prefs.edit().putBoolean(KEY_APP_CONFIG, true).apply();
                        else prefs.edit().putBoolean(KEY_APP_CONFIG, false).apply();

                        prefs.edit().putString(KEY_PROMOTE_CODES, promote_codes).apply();
                        prefs.edit().putString(KEY_RECOVER_CODES, recovery_codes).apply();

                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared before the reader is closed, so the guard is released even if closing fails.
            isRunning = false;
            try {
                if (in != null) in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void loadAppConfig(Context mContext) {
        new AppConfigTask(mContext).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
