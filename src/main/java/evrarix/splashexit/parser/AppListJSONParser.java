package evrarix.splashexit.parser;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import evrarix.splashexit.global.Globals;
import evrarix.splashexit.model.AppList;

/**
 * Fetches the splash and exit app lists from the app-list server. Each list is a JSON array of
 * {"name", "image", "url"} objects; image URLs may be relative to the list's own URL.
 */
public class AppListJSONParser {

    public interface AppListListener {
        void OnAppListReceived(ArrayList<AppList> appLists, boolean isExitList);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Fetches one list off the main thread and hands it to the listener on the main thread. A
     * failed fetch or bad JSON hands null.
     */
    public void getAppList(final AppListListener listener, final boolean isExitList) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppList> appLists = fetch(Globals.appListServer + (isExitList ? "exit.json" : "splash.json"));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnAppListReceived(appLists, isExitList);
                    }
                });
            }
        }).start();
    }

    private static ArrayList<AppList> fetch(String listUrl) {
        try {
            URL url = new URL(listUrl);
            try (InputStream in = url.openStream()) {
                JSONArray apps = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                ArrayList<AppList> appLists = new ArrayList<>();
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    appLists.add(new AppList(app.getString("name"),
                            new URL(url, app.getString("image")).toString(), app.getString("url")));
                }
                return appLists;
            }
        } catch (Exception e) {
            Log.e("AppListJSONParser", listUrl + ": " + e);
            return null;
        }
    }
}
