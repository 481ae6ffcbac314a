/*
 * Shows a grid of other apps in a title-less dialog and opens the store page of the one tapped.
 * When the view is created, GetAppsTask reads a list with one JSON app per line on a background
 * thread. It reads from the cached download if one exists and otherwise from a bundled raw
 * resource, keeps live apps that are neither this app nor already installed, sorts them by
 * priority and keeps at most nine. On the UI thread the result replaces the contents of the list
 * the adapter shares. loadData then downloads a fresh list into the cache, so each opening shows a
 * list fetched on an earlier one.
 */
package com.ralrinor.sgame;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class MyAppsDialog extends DialogFragment {
    private static final String TAG = MyAppsDialog.class.getSimpleName();
    public static final String CROSS_APPS_URL = "https://crossapps.example/bs/sgame_cross_apps.txt";
    /**
     * Upper bound on apps shown; shortenList stops adding once the list reaches it, so 14
     * candidates become the 9 with the highest priority.
     */
    private static final int SIZE_LIMITED = 9;
    /**
     * Exclusive bound for the random priority put in place of each x-x-x marker, giving values 0
     * to 1999.
     */
    private static final int MAX_PRIORITY = 2000;
    
    /**
     * Shared by reference with the adapter and the click listener. The load callback clears and
     * refills this same object, so the adapter shows the new rows after notifyDataSetChanged and a
     * tapped position maps to the row shown there.
     */
    private List<AppModel> list = null;
    private GridView gridView = null;
    private CrossAppsAdapter adapter = null;

    /**
     * Static so the static GetAppsTask can use it. onCreate assigns it before onViewCreated starts
     * the task, and the clock seed makes the random priorities differ between openings.
     */
    private static Random random = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog itself is built.
        setStyle (DialogFragment.STYLE_NO_TITLE, 0);
        
        random = new Random( System.currentTimeMillis() );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.s_dialog_my_apps, null);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridView = getView().findViewById(R.id.s_grid_view);
        
        list = new ArrayList<AppModel>();
        adapter = new CrossAppsAdapter(getActivity(), list);
        
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                AppModel model = list.get(position);
                rateApp(getActivity(), model.package_name);
            }
        });
        gridView.setAdapter(adapter);
        
        // The callback runs from onPostExecute on the UI thread, so it may touch the list and
        // adapter. The cache refresh starts only after the current list is shown, so it affects
        // later openings only.
        GetAppsTask task = new GetAppsTask(new GetAppsTask.LoadAppCallBack() {
            @Override
            public void onAppLoaded(List<AppModel> m) {
                list.clear();
                list.addAll(m);
                adapter.notifyDataSetChanged();

                loadData(getActivity());
            }
        }, getActivity());

        // Runs on the shared thread pool rather than the default serial executor, so other queued
        // AsyncTasks do not hold this load back.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "loc666666666screen");
    }

    /**
     * Builds the list of apps to show off the UI thread and hands it to LoadAppCallBack on the UI
     * thread. Its result string is always null; the data travels in listApps.
     */
    public static class GetAppsTask extends AsyncTask<String, Void, String>{
        List<AppModel> listApps = new ArrayList<AppModel>();
        /**
         * This app's own package, read once in the constructor, so that its own entry is left out
         * of the grid.
         */
        String myPck = "";
        LoadAppCallBack listener = null;
        Context ctx;
        public interface LoadAppCallBack {
            public void onAppLoaded(List<AppModel> m);
        };

        public GetAppsTask(LoadAppCallBack l, Context c) {
            listener = l;
            ctx = c;
            myPck = ctx.getPackageName();
        }

        /**
         * Looks up a string resource by name in this app's package. When no resource has that
         * name, getIdentifier returns 0 and getString throws, which the caller catches so that the
         * JSON title is kept.
         */
        private static String getStringResourceByName(Context context, String aString) {
            String packageName = context.getPackageName();
            int resId = context.getResources().
                            getIdentifier(aString, "string", packageName);
            return context.getString(resId);

        }
        
        @Override
        protected String doInBackground(String ... params) {
            try{
                BufferedReader in = null;
                
                //read from cache
                File cacheFile = new File(ctx.getCacheDir(), "sgame_cross_apps.txt.replace");
                // A cache written by loadData on an earlier opening wins over the bundled raw
                // list, so the first opening after install shows the bundled list.
                if (cacheFile.exists()) {
                    //use cache first
                    InputStream inputStream = new FileInputStream(cacheFile);
                    in = new BufferedReader(new InputStreamReader(inputStream));
                } else {
                    //use raw first
                    InputStream inputStream = ctx.getResources().openRawResource(R.raw.cross_apps_txt_replace);
                    in = new BufferedReader( new InputStreamReader(inputStream) );
                }

                String line;
                String jsonStr;
                while ( (line = in.readLine() )  != null) {
                    try {
                        //replace random number
                        // (0 -> MAX_PRIORITY)
                        jsonStr = line.replaceAll("x-x-x", "" + random.nextInt(MAX_PRIORITY) );

                        JSONObject json = new JSONObject(jsonStr);
                        AppModel model = new AppModel();
                        model.priority = json.getInt("prio");
                        model.app_name = json.getString("title");
                        model.package_name = json.getString("id");
                        model.image_url = json.getString("icon_url");
                        String res_id = json.getString("res_id");
                        int isLive = json.getInt("is_live");
                        // Entries with is_live 0 are dropped. A live entry takes its display name
                        // from the string resource named res_id when one exists, so names can be
                        // localised.
                        if (isLive != 0) {
                            try {
                                model.app_name = getStringResourceByName(ctx, res_id);
                            }catch (Exception e1){
                                e1.printStackTrace();
                            }
                            //check app is my app or installed yet!
                            if (!model.package_name.equalsIgnoreCase(myPck) && !isPackageInstalled(model.package_name, ctx)) {
                                listApps.add(model);
                            }
                        }
                    } catch (Exception e) {
                        // Invalid JSON or a missing key only skips that line, and reading
                        // continues with the next one.
                        e.printStackTrace();
                    }
                }
                in.close();

                // Sorting must come before shortenList, so that the nine kept are the nine highest
                // priorities rather than the first nine read.
                doSortListApp(listApps);
                shortenList();
            } catch (Exception e){
                // A read failure ends the loop; onPostExecute still delivers whatever entries were
                // collected by then.
                e.printStackTrace();
            }
                
            return null;
        }

        /**
         * Keeps the first SIZE_LIMITED entries of listApps in their order; a list of 4 stays as 4
         * and an empty list stays empty.
         */
        private void shortenList() {
            final List<AppModel> tmp = new ArrayList<AppModel>();

            tmp.addAll(listApps);
            listApps.clear();

            int size = tmp.size();
            for( int i = 0; i < size; i++ ) {
                listApps.add( tmp.get(i) );
                if (listApps.size() >= SIZE_LIMITED)
                    break;
            }
        }
        
        private void doSortListApp(List<AppModel> apps) {
            Collections.sort(apps, new Comparator<AppModel>() {
                public int compare(AppModel o1, AppModel o2) {
                    // Higher priority comes first. Comparing 5 with 1800 gives 1800 - 5 = 1795,
                    // which is positive, so 1800 is placed before 5.
                    return o2.priority - o1.priority;
                }
            });
        }

        public void onPostExecute(String result) {
            // Runs on the UI thread; with a null listener the loaded list is dropped.
            if (listener != null) listener.onAppLoaded(listApps);
        }
    }

    /**
     * One grid entry; the loader fills it from the JSON keys prio, title, id and icon_url.
     */
    private static class AppModel {
        public int priority = 0;
        public String image_url;
        public String app_name;
        public String app_url;
        public String package_name;
    }

    /**
     * Renders each AppModel as an icon and a name. It reads the list it was given directly, so
     * changes made to that list show after notifyDataSetChanged.
     */
    public class CrossAppsAdapter extends BaseAdapter {
        private List<AppModel> list = null;
        private Context mContext = null;
        public CrossAppsAdapter(Context  context, List<AppModel> l) {
            mContext = context;
            list = l;
        }
        
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup viewgroup) {
            ViewHolder holder;
            // A recycled view already carries its ViewHolder in its tag, so the lookups by id run
            // only when a new row view is inflated.
            if (v == null) {
                v = LayoutInflater.from(mContext).inflate(R.layout.ss_app_item, null);
                holder = new ViewHolder();

                holder.image = v.findViewById(R.id.image);
                holder.name = v.findViewById(R.id.name);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }

            AppModel m = list.get(position);

            holder.name.setText(m.app_name);
            
            // Glide loads the icon URL asynchronously into the recycled ImageView. The default app
            // image shows while the icon loads and also when the load fails.
            Glide.with(mContext)
                .load(m.image_url)
                .placeholder(R.drawable.def_img_app).error(R.drawable.def_img_app)
                .crossFade()
                .centerCrop()
                .into(holder.image);

            return v;
        }

        class ViewHolder {
            ImageView image;
            TextView name;
        }
    }
    
    public static void showMyAppsDialog(Activity a) {
        // Any exception from showing the fragment is printed, for example when the activity has
        // already saved its state, and no dialog appears.
        try{
            FragmentManager mgr = a.getFragmentManager();

            DialogFragment frag = new MyAppsDialog();

            frag.show(mgr, "MyAppsDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void rateApp(Context myContext, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market scheme opens the store page for the package. NEW_TASK lets callers pass a
        // context that is not an activity.
        intent.setData(Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myContext.startActivity(intent);
    }

    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether the lookup throws matters; NameNotFoundException means the package is
            // not installed.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Downloads the list on a new thread, which keeps the network call off the UI thread, and
     * writes it to the cache file that GetAppsTask reads first next time. On failure the error is
     * printed and the previous cache stays as it was.
     */
    public static void loadData(final Context context) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                FileOutputStream fileOutputStream = null;
                try {
                    URL url = new URL(CROSS_APPS_URL);
                    URLConnection conn = url.openConnection();
                    reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    File file = new File(context.getCacheDir(), "sgame_cross_apps.txt.replace");
                    // Written beside the cache and renamed over it once complete, so a download
                    // that breaks off never leaves a partial list for the next opening.
                    File partFile = new File(context.getCacheDir(), "sgame_cross_apps.txt.replace.part");
                    fileOutputStream = new FileOutputStream(partFile);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        fileOutputStream.write(line.getBytes());
                        // System.lineSeparator exists from KitKat on, and older releases get a
                        // plain newline. Each line's ending has to be written back because
                        // readLine strips it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            fileOutputStream.write(System.lineSeparator().getBytes());
                        }
                        else {
                            fileOutputStream.write("\n".getBytes());
                        }
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    partFile.renameTo(file);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (reader != null) reader.close();
                        if (fileOutputStream != null) fileOutputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        t.start();
    }
}
