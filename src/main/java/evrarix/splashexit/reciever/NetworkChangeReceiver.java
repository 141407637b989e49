/*
 * Turns every connectivity broadcast into a call to the given activity's setNetworkdetail,
 * whatever the intent holds, so registering and unregistering this receiver decides when that
 * setup reruns.
 */
package evrarix.splashexit.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import evrarix.splashexit.activity.ThirdSplashActivity;

/**
 * Re-runs the activity's network-dependent setup whenever connectivity changes.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final ThirdSplashActivity activity;

    public NetworkChangeReceiver(ThirdSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setNetworkdetail();
    }
}
