/*
 * Decides whether the device is in country "vn" by checking the SIM country, the network country
 * and the locale country in that order, then falling back to an IP lookup service that returns
 * JSON. The first check that matches stores true under IS_VN in the shared preferences and stops;
 * isVN reads that stored value. A negative result is never written, so the check repeats on later
 * runs until one of them matches.
 */
package com.soldarel.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

public class IpTask extends AsyncTask<Void, Void, Void> {

    private static final String IP_LINK = "http://ip-api.com/json";
    public static final String KEY_VN = "IS_VN";

    private static boolean isRunning;

    private Context mContext = null;
    private SharedPreferences prefs = null;

    public IpTask(Context mContext) {
        this.mContext = mContext;
        prefs = mContext.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE);
        // Once true is stored, every new instance sets the static guard, so doInBackground returns
        // at its first line; that return happens before the try, so finally never clears the flag
        // for the rest of the process.
        if (prefs.getBoolean(KEY_VN, false))
            isRunning = true;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (isRunning) return null;
        try {
            isRunning = true;
            // The locale country is read first but only checked after both phone checks.
            String countryLocale = mContext.getResources().getConfiguration().locale.getCountry();

            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            // getSystemService can give null on devices without telephony; the phone checks are
            // then skipped and the locale check runs.
            if (tm != null) {
                String simCountryIso = tm.getSimCountryIso();
                String networkCountryIso = tm.getNetworkCountryIso();
                // Lowercasing makes the match ignore case, so "VN" matches as well.
                if (simCountryIso != null && simCountryIso.toLowerCase().equals("vn")) {
                    prefs.edit().putBoolean(KEY_VN, true).apply();
                    return null;
                }
                // Returning from inside try still runs finally, so the guard is cleared on these
                // early exits too.
                if (networkCountryIso != null && networkCountryIso.toLowerCase().equals("vn")) {
                    prefs.edit().putBoolean(KEY_VN, true).apply();
                    return null;
                }

            }

            if (countryLocale != null && countryLocale.toLowerCase().equals("vn")) {
                prefs.edit().putBoolean(KEY_VN, true).apply();
                return null;
            }

            // Reached only when all three local checks fail to match.
            URL url = new URL(IP_LINK);
            URLConnection connection = url.openConnection();
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            StringBuilder result = new StringBuilder();
            while ((line = in.readLine()) != null) {
                result.append(line);
            }
            in.close();
            if (result != null) {
                // getString throws if city, country or countryCode is missing, e.g. in a failed
                // lookup response; the catch block then leaves the stored value unchanged.
                JSONObject object = new JSONObject(result.toString());
                String city = object.getString("city");
                String country = object.getString("country").toLowerCase();
                String countryCode = object.getString("countryCode").toLowerCase();
                // Either the lowercased country name "vietnam" or the code "vn" is enough.
                if (country.equals("vietnam") || countryCode.equals("vn")) {
                    prefs.edit().putBoolean(KEY_VN, true).apply();
                    Log.d("vn", "got vn here");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            isRunning = false;
        }
        return null;
    }

    /**
     * Returns false until some run has stored true, because a missing key defaults to false.
     */
    public static boolean isVN(Context mContext) {
        return mContext.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE).getBoolean(KEY_VN, false);
    }
}
