package evrarix.splashexit.global;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

import evrarix.splashexit.model.AppList;

/**
 * App-wide settings and the app lists received from the app-list server.
 */
public class Globals {

    /** Base address of the app-list server; the lists and their icons lie under it. */
    public static String appListServer = "http://localhost:8000/";
    public static String privacyPolicy = appListServer + "privacy.html";
    public static String accountLink = "https://play.google.com/store/apps";

    public static ArrayList<AppList> splashAppList = new ArrayList<>();
    public static ArrayList<AppList> exitAppList = new ArrayList<>();

    public static boolean CheckNet(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
