/*
 * Robolectric tests of the launcher's entry screen and its install flow. Each test builds
 * MainActivity through setup(), and whether installMainApp has registered the main app decides the
 * path. Without it, the intro screen is shown and the install service is started. With it, the
 * main app is launched with the module, app name and process id, the service is stopped and the
 * screen finishes. Further tests check a package-added broadcast ending both screen and service,
 * receiver cleanup on destroy, the manifest receiver, and the false results PackageHelper gives
 * when nothing can be started.
 */
package com.obrolio.appLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.WindowManager;

import com.obrolio.appLauncher.install.PackageHelper;
import com.obrolio.smokeDetectorInspection.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Expected EXTRA_TEXT of every launch, compared verbatim; the launch helper prefixes
     * "$module:" to the module, as the last test shows with null.
     */
    private static final String MODULE = "$module:configurationSetReplicationFilter/configurationSetsmokeDetectorInspection";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Registers the main app com.obrolio with a launcher activity in Robolectric's package manager. */
    private void installMainApp()
    {
        ComponentName launcher = new ComponentName("com.obrolio", "com.obrolio.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is added before its filter, so a MAIN/LAUNCHER query can resolve the main
        // app's package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private boolean isRegistered(Class<? extends BroadcastReceiver> type)
    {
        // Only receivers registered at runtime are listed here, and they are matched by type
        // rather than by instance.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers())
        {
            if (type.isInstance(wrapper.getBroadcastReceiver()))
            {
                return true;
            }
        }
        return false;
    }

    private static void assertLaunchesMainApp(Intent intent)
    {
        assertEquals("com.obrolio", intent.getComponent().getPackageName());
        assertEquals(MODULE, intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("smokeDetectorInspection", intent.getStringExtra("appName"));
        // Robolectric runs the launcher and the test in one process, so the sender's pid equals
        // this process's pid.
        assertEquals(Process.myPid(), intent.getIntExtra("appProcessId", -1));
    }

    @Test
    public void withoutMainAppShowsIntroAndStartsInstallService()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The intro screen runs with no action bar and in fullscreen.
        assertFalse(activity.getSupportActionBar().isShowing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.imgLogo.getDrawable());
        assertEquals(activity.getString(R.string.txtInstall), activity.btnInstallLauncher.getText().toString());
        Spanned intro = (Spanned) activity.tvIntro.getText();
        assertEquals(activity.getString(R.string.txtIntro), intro.toString());
        ClickableSpan[] spans = intro.getSpans(0, intro.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The link bounds come from integer resources, so the intro text and these values must
        // change together.
        assertEquals(activity.getResources().getInteger(R.integer.link_span_start), intro.getSpanStart(spans[0]));
        assertEquals(activity.getResources().getInteger(R.integer.link_span_end), intro.getSpanEnd(spans[0]));
        // The install service starts even while the intro is showing, so an install can be noticed
        // later.
        assertEquals(AppInstallService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withMainAppLaunchesItAndFinishes()
    {
        installMainApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertLaunchesMainApp(shadowOf(activity).getNextStartedActivity());
        // When the main app is already present, the install service is stopped rather than left
        // running.
        assertEquals(AppInstallService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installButtonOpensStore()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.btnInstallLauncher.performClick();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store is opened for the main app's package, in a new task.
        assertEquals(Uri.parse("market://details?id=com.obrolio"), store.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void logoAndIntroLinkOpenWebPage()
    {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Uri page = Uri.parse(activity.getString(R.string.txtObrolio));

        activity.imgLogo.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getData());

        Spanned intro = (Spanned) activity.tvIntro.getText();
        // The span is clicked directly because Robolectric does not route text clicks to spans; it
        // must open the same page as the logo.
        intro.getSpans(0, intro.length(), IntroLinkSpan.class)[0].onClick(activity.tvIntro);
        browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(page, browser.getData());
    }

    @Test
    public void installBroadcastLaunchesMainAppAndClosesScreenAndService()
    {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The service gets the exact intent the activity started, extras included.
        Intent started = shadowOf(screen.get()).getNextStartedService();
        // Flags 0 and start id 1 run one start command, as the system would.
        ServiceController<AppInstallService> service = Robolectric.buildService(AppInstallService.class, started).create().startCommand(0, 1);

        // Another package: keep waiting.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        // Idling the main looper delivers the queued broadcast before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.get().isFinishing() || shadowOf(service.get()).isStoppedBySelf());

        // The main app must be resolvable before the broadcast, or the launch it triggers would
        // find nothing.
        installMainApp();
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.obrolio")));
        shadowOf(Looper.getMainLooper()).idle();

        // The launch goes through the application context rather than the screen, so it is read
        // from the app's shadow.
        assertLaunchesMainApp(shadowOf(app).getNextStartedActivity());
        assertTrue(screen.get().isFinishing());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // Closing: both unregister what they registered.
        assertTrue(isRegistered(FinishActivityReceiver.class) && isRegistered(StopAppReceiver.class));
        // destroy() runs onDestroy, where each component unregisters its receiver.
        screen.destroy();
        service.destroy();
        assertFalse(isRegistered(FinishActivityReceiver.class) || isRegistered(StopAppReceiver.class));
    }

    @Test
    public void manifestRegistersAppInstalledReceiver()
    {
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.obrolio"));
        List<ResolveInfo> resolved = app.getPackageManager().queryBroadcastReceivers(added, 0);

        // Exactly one manifest receiver must match a package-added broadcast for the main app.
        assertEquals(1, resolved.size());
        assertEquals(AppInstalledReceiver.class.getName(), resolved.get(0).activityInfo.name);
        // Calling onReceive directly checks that it handles the intent without throwing.
        shadowOf(app).getReceiversForIntent(added).get(0).onReceive(app, added);
    }

    @Test
    public void packageHelperFailsWithoutMainAppOrStore()
    {
        // With the main app absent, the helper returns false instead of starting anything.
        assertFalse(PackageHelper.launchWithModule(app, "module"));

        installMainApp();
        assertTrue(PackageHelper.launchWithModule(app, null));
        assertEquals("$module:null", shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        // checkActivities(true) makes unresolvable starts throw; with no store present,
        // openInMarket must catch this and return false.
        shadowOf(app).checkActivities(true);
        assertFalse(PackageHelper.openInMarket(app, "com.obrolio"));
    }
}
