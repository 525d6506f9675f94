package com.obrolio.appLauncher;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

/**
 * This is a service which gets started when the launcher app is shown.
 * When a package gets installed, a broadcast is received
 * by the installation receiver and then we launch the Configuration Set filter by dispatching
 * an intent.
 */


public class AppInstallService extends Service {

    private final static String logTag = AppInstallService.class.getName();
    private BroadcastReceiver installReceiver = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(logTag, "Service started.");
         return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter filt = new IntentFilter();

        filt.addAction(Intent.ACTION_PACKAGE_ADDED);
        filt.addAction(Intent.ACTION_PACKAGE_INSTALL);
        // The "package" data scheme is required. Package broadcasts carry a package: URI and would
        // not match without it.
        filt.addDataScheme("package");
        installReceiver = new StopAppReceiver(AppInstallService.this);
        registerReceiver(installReceiver, filt);
    }



    @Override
    public void onDestroy() {
        Log.i(logTag, "Service stopped.");

        super.onDestroy();

        // Registered in onCreate. The null check only covers a failure before that point.
        if(installReceiver != null){
            unregisterReceiver(installReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
