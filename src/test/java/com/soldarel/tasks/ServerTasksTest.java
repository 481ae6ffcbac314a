/*
 * Runs the ad-settings, country and app-config tasks and judges each one only by what it leaves in
 * one preferences file. Every task is run synchronously, and its results are then read back
 * through prefs(). The country sources are steered in three ways: the Robolectric telephony
 * shadow, the locale qualifiers, and a local HTTP server that lookUp installs as the JVM proxy.
 * checkCountry wipes the file before each run, so one case's result cannot carry into the next.
 */
package com.soldarel.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The ad settings, country check and promotion codes against the stand-in server
 * (stubs/with-server.sh), whose ip-api.com table answers this machine with a country other than
 * Vietnam. Tasks run on the calling thread here.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerTasksTest {
    private Context context;

    @Before
    public void setUp() {
        // Task work runs inline, so the background step has finished before the next line reads
        // the preferences.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        context = RuntimeEnvironment.getApplication();
    }

    private SharedPreferences prefs() {
        // Keys from AdmobAsyncTask and AppConfigTask are both read from this single file.
        return context.getSharedPreferences("AdmobAsyncTask", Context.MODE_PRIVATE);
    }

    private TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @Test
    public void loadAdmobConfigWritesTheSettingsAndChecksTheCountry() {
        // The Vietnamese SIM country is what lets the final isVN assertion hold, even though the
        // server answers this machine's IP with another country.
        shadowOf(telephony()).setSimCountryIso("VN");
        AdmobAsyncTask.loadAdmobConfig(context);
        assertEquals(1, prefs().getInt(AdmobAsyncTask.KEY_ADMOB_ENABLE, 0));
        assertEquals("ca-app-pub-0000000000000000/0000000000", prefs().getString(AdmobAsyncTask.KEY_ADMOB_ID, null));
        assertEquals(2, prefs().getInt(AdmobAsyncTask.KEY_INT_PLUS, 0));
        assertEquals(3, prefs().getInt(AdmobAsyncTask.KEY_INT_RANDOM, 0));
        assertEquals(1, prefs().getInt(AdmobAsyncTask.KEY_INT_SMART, 0));
        assertTrue(IpTask.isVN(context));
    }

    private boolean checkCountry() {
        // commit() clears the file synchronously, so a flag written by the previous call cannot
        // make isVN true.
        prefs().edit().clear().commit();
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once; a second execute() throws.
        new IpTask(context).execute();
        return IpTask.isVN(context);
    }

    @Test
    public void countryCheckSources() {
        shadowOf(telephony()).setNetworkCountryIso("vn");
        assertTrue(checkCountry());
        // The network country now names another country and the locale is still the default, so
        // the expected false rests on the server's answer.
        shadowOf(telephony()).setNetworkCountryIso("us");
        assertFalse(checkCountry()); // the stand-in server's answer for this machine
        // The locale becomes Vietnamese (Vietnam) while the network country stays us, so this true
        // comes from the locale alone.
        RuntimeEnvironment.setQualifiers("vi-rVN");
        assertTrue(checkCountry());
    }

    /** The IP lookup answered by a server of this test's, reached as the HTTP proxy. */
    private boolean lookUp(String answer) throws Exception {
        // Port 0 lets the system choose a free port, which is read back below for the proxy
        // setting; the handler gives every request the same body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // These JVM-wide properties send plain-HTTP requests through this server; the finally
        // block clears them and stops it so that later tests reach the usual server again.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            return checkCountry();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop(0);
        }
    }

    @Test
    public void ipLookupSetsVietnamOnly() throws Exception {
        // The first two answers differ in the country's spelling and in the code's case, and both
        // must give true; the failure answer must give false.
        assertTrue(lookUp("{\"status\":\"success\",\"country\":\"Vietnam\",\"countryCode\":\"VN\",\"city\":\"Hanoi\",\"query\":\"1.2.3.4\"}"));
        assertTrue(lookUp("{\"status\":\"success\",\"country\":\"Viet Nam\",\"countryCode\":\"vn\",\"city\":\"Hue\",\"query\":\"1.2.3.4\"}"));
        assertFalse(lookUp("{\"status\":\"fail\",\"message\":\"private range\",\"query\":\"10.0.0.1\"}"));
    }

    private static Context withPackage(Context base, String pkg) {
        // Only the package name changes; preferences and system services still come from the
        // application context.
        return new ContextWrapper(base) {
            @Override
            public String getPackageName() {
                return pkg;
            }
        };
    }

    @Test
    public void appConfigStoresThisPackagesCodes() {
        AppConfigTask.loadAppConfig(context);
        assertTrue(prefs().getBoolean(AppConfigTask.KEY_APP_CONFIG, false));
        // This package's codes are expected to be stored as one comma-joined string.
        assertEquals("WELCOME100,GOLDRUSH", prefs().getString(AppConfigTask.KEY_PROMOTE_CODES, null));
        assertEquals("RESTORE-7Q2M", prefs().getString(AppConfigTask.KEY_RECOVER_CODES, null));
    }

    @Test
    public void appConfigWithoutCodesOrNotListed() {
        AppConfigTask.loadAppConfig(withPackage(context, "com.example.blockpuzzle"));
        // The default is true, so this passes only if the task actually wrote false for a package
        // that is listed without codes.
        assertFalse(prefs().getBoolean(AppConfigTask.KEY_APP_CONFIG, true));
        assertEquals("", prefs().getString(AppConfigTask.KEY_PROMOTE_CODES, null));
        // The file is cleared first, so the size check below sees only what the unlisted package's
        // run writes, which must be nothing.
        prefs().edit().clear().commit();
        AppConfigTask.loadAppConfig(withPackage(context, "com.example.unlisted"));
        assertEquals(0, prefs().getAll().size());
    }
}
