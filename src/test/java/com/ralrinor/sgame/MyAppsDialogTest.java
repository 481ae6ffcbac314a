/*
 * Tests the cross-promotion dialog: its grid is filled from a cache file, each opening starts a
 * refresh of that file from the server, and a tap opens a store page. open closes any open dialog,
 * opens a new one and waits until the cache matches the served file, so the grid shows what was
 * cached at opening and the next opening reads what this one fetched. Tests either use the bundled
 * list and the server's file, or write the cache with cacheLines and app before opening.
 */
package com.ralrinor.sgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.unity3d.player.UnityPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The cross-promotion grid, its refresh from the stand-in server
 * (stubs/with-server.sh), and the store page opened by a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAppsDialogTest {
    private Activity activity;
    private File cache;

    @Before
    public void setUp() {
        // AsyncTask background work then runs inline on the thread that starts it instead of on a
        // pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        cache = new File(activity.getCacheDir(), "sgame_cross_apps.txt.replace");
    }

    /** Opens the dialog, closing the one that is open, and waits until the cache is refreshed. */
    private GridView open() throws Exception {
        MyAppsDialog open = (MyAppsDialog) activity.getFragmentManager().findFragmentByTag("MyAppsDialog");
        // The old dialog has to go first, so that findFragmentByTag below finds the new one.
        if (open != null) open.dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();
        MyAppsDialog.showMyAppsDialog(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh counts as done when the cache has the served file's length; the loop gives
        // up after about ten seconds without failing.
        long served = new File("stubs/www/crossapps.example/bs/sgame_cross_apps.txt").length();
        for (int i = 0; i < 100 && cache.length() != served; i++) Thread.sleep(100);
        MyAppsDialog dialog = (MyAppsDialog) activity.getFragmentManager().findFragmentByTag("MyAppsDialog");
        return dialog.getView().findViewById(R.id.s_grid_view);
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // getView with a null row builds a fresh view per position, read without laying out the
        // grid.
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void firstOpeningShowsTheBundledListThenTheServersList() throws Exception {
        // On the first opening the cache is empty, so the grid shows the five bundled apps; the
        // order is checked for a few pairs only.
        List<String> bundled = names(open());
        assertEquals(5, bundled.size());
        assertTrue(bundled.containsAll(Arrays.asList("Block Puzzle", "Space Shooter", "Bubble Pop", "Jewel Match", "Zombie Run")));
        assertTrue(bundled.indexOf("Block Puzzle") < bundled.indexOf("Bubble Pop"));
        assertTrue(bundled.indexOf("Bubble Pop") < bundled.indexOf("Zombie Run"));

        // The second opening reads the cache the first one refreshed, so it shows the server's
        // nine apps.
        List<String> served = names(open());
        assertEquals(9, served.size());
        assertTrue(served.contains("Word Search") && served.indexOf("Word Search") < served.indexOf("Sudoku"));
    }

    private void cacheLines(String... lines) throws Exception {
        // Overwrites the cache with one line per entry, so the next open reads exactly these
        // lines.
        try (FileOutputStream out = new FileOutputStream(cache)) {
            for (String line : lines) out.write((line + "\n").getBytes());
        }
    }

    /**
     * Builds one cache line as JSON with prio, title, id, icon URL, res_id and is_live fields.
     */
    private static String app(int prio, String title, String id, String resId, int live) {
        return "{\"prio\":" + prio + ",\"title\":\"" + title + "\",\"id\":\"" + id
                + "\",\"icon_url\":\"https://crossapps.example/icons/x.png\",\"res_id\":\"" + resId + "\",\"is_live\":" + live + "}";
    }

    @Test
    public void gridFiltersSortsAndLimitsTheCachedList() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        // Own package, an installed package, an entry with is_live 0, a cut-off line and a prio-1
        // entry, followed by App 2 to App 11 with prio 20 to 110.
        List<String> lines = new ArrayList<>(Arrays.asList(
                app(5, "Own", activity.getPackageName(), "none", 1),
                app(5, "Installed", "com.example.installed", "none", 1),
                app(5, "Retired", "com.example.retired", "none", 0),
                "{\"prio\":1,\"title\":\"Broken\"",
                app(1, "Named by res_id", "com.example.named", "s1", 1)));
        for (int i = 2; i <= 11; i++) lines.add(app(i * 10, "App " + i, "com.example.app" + i, "none", 1));
        cacheLines(lines.toArray(new String[0]));

        GridView grid = open();
        // Highest prio first, at most nine entries: App 11 (110) down to App 3 (30). App 2 (20)
        // and the prio 5 and 1 entries fall past ninth place, and the cut-off line does not stop
        // the lines after it.
        assertEquals(Arrays.asList("App 11", "App 10", "App 9", "App 8", "App 7", "App 6", "App 5", "App 4", "App 3"), names(grid));

        // A lone entry whose res_id names a string resource.
        cacheLines(app(1, "Named by res_id", "com.example.named", "s1", 1));
        grid = open();
        // The title shown is the string resource named s1, not the entry's title field.
        assertEquals(Arrays.asList("Block Puzzle"), names(grid));
        ImageView icon = grid.getAdapter().getView(0, null, grid).findViewById(R.id.image);
        // The row's icon is the bundled default image.
        assertEquals(R.drawable.def_img_app, shadowOf(icon.getDrawable()).getCreatedFromResId());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        // The tap starts an ACTION_VIEW intent on a market URI built from the entry's id.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.named", store.getDataString());
    }
}
