package com.obrolio.appLauncher.install;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;

final public class PackageHelper {
    public static boolean isAppInstalled(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // The returned info is ignored; only whether the lookup throws decides the result.
            pm.getPackageInfo("com.obrolio", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    public static boolean openInMarket(Context context, String packageName) {
        try {
            final Intent installIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            // NEW_TASK is set because the context may not be an Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(installIntent);
        } catch (ActivityNotFoundException anfe) {
            return false;
        }
        return true;
    }

    public static boolean launchWithModule(Context context, String module) {

        final PackageManager pm = context.getPackageManager();
        Intent intent;

        try {
            intent = pm.getLaunchIntentForPackage("com.obrolio");
            if (intent == null) {
                // A null launch intent is turned into the caught exception so it also returns
                // false.
                throw new PackageManager.NameNotFoundException();
            }
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // "$module:" is literal text, not interpolation; module "alarm" gives "$module:alarm".
            intent.putExtra(Intent.EXTRA_TEXT, "$module:" + module);
            intent.putExtra("appName", "smokeDetectorInspection");
            // Passes this process's id to the launched app.
            intent.putExtra("appProcessId", Process.myPid());
            context.startActivity(intent);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
