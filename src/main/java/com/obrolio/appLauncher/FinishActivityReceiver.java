/*
 * Finishes the MainActivity passed in when any broadcast it is registered for arrives;
 * MainActivity registers it for "stopAppIntent".
 */
package com.obrolio.appLauncher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishActivityReceiver extends BroadcastReceiver
{
    final MainActivity activity;

    FinishActivityReceiver(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.finish();
    }


}
