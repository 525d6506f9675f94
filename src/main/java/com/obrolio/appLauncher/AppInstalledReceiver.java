package com.obrolio.appLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for finished installations.
 * It only reads the data of the received intent.
 */

public class AppInstalledReceiver extends BroadcastReceiver {

    /**
     * The data URI is fetched and nothing else is done with the broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getData();


    }
}
