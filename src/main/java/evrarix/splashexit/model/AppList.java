package evrarix.splashexit.model;

/**
 * One app of an app list: its name, icon URL and store URL.
 */
public class AppList {

    private final String appName, appImage, appUrl;

    public AppList(String appName, String appImage, String appUrl) {
        this.appName = appName;
        this.appImage = appImage;
        this.appUrl = appUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppImage() {
        return appImage;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
