package com.obrolio.appLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrolio.appLauncher.install.PackageHelper;

/**
 * The filter has no package restriction, so this runs for any installed package, not just the
 * target app. It only acts once the target app can be launched.
 */
final class StopAppReceiver extends BroadcastReceiver {

    final AppInstallService service;

    StopAppReceiver(AppInstallService svc)
    {
        service = svc;
    }


    @Override
    public final void onReceive(Context context, Intent intent)
    {
            // Another package was installed: the target app can't be launched yet, so keep waiting.
            if (!PackageHelper.launchWithModule(service, "configurationSetReplicationFilter/configurationSetsmokeDetectorInspection"))
            {
                return;
            }

            //Stop the Main Activity Screen using an implicit intent.
            Intent stopAppIntent = new Intent("stopAppIntent");
            // Only reaches MainActivity while its receiver is registered.
            service.sendBroadcast(stopAppIntent);

            //Stop the installer service.
            service.stopSelf();

    }

}
