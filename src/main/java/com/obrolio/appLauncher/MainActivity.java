package com.obrolio.appLauncher;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrolio.appLauncher.install.PackageHelper;
import com.obrolio.smokeDetectorInspection.R;

public class MainActivity extends AppCompatActivity
{
    private static  final String logTag = MainActivity.class.getName();

    @BindView(R.id.buttonInstallLauncher)
    Button btnInstallLauncher;

    @BindView(R.id.tvIntro)
    TextView tvIntro;

    @BindView(R.id.buttonLogoLink)
    ImageView imgLogo;

    BroadcastReceiver stopReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawableResource(R.drawable.background);

        /**
         * Close this screen when the install service reports the installation.
         */
        stopReceiver = new FinishActivityReceiver(MainActivity.this);
        // Registered before the possible finish() below, so onDestroy always has something to
        // unregister. The action must match the one StopAppReceiver sends.
        registerReceiver(stopReceiver, new IntentFilter("stopAppIntent"));


        btnInstallLauncher.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onInstallClicked(v);
            }
        });


        /**
         * If the app is already installed, launch it,
         * stop the install service and close this screen.
         */
        if (PackageHelper.isAppInstalled(MainActivity.this))
        {
            //Launch the app before showing the activity.
            PackageHelper.launchWithModule(MainActivity.this, "configurationSetReplicationFilter/configurationSetsmokeDetectorInspection");
            Log.i(logTag, "AppLauncher - Launching app");

            //Stop the install service
            Intent intentStopService = new Intent(MainActivity.this, AppInstallService.class);
            // Stopping a service that is not running has no effect.
            stopService(intentStopService);

            //Close the main activity.
            finish();
        }
        else
        {
            //If the app is not installed, keep listening in the background to launch it after installation.
            startService(new Intent(getApplicationContext(), AppInstallService.class));
        }


        //Make part of the intro text a clickable link.
        SpannableString ss=new SpannableString(getString(R.string.txtIntro));
        // finish() does not return early, so this setup still runs when the app was launched
        // above.
        ClickableSpan clickableSpan = new IntroLinkSpan(this);

        // Both offsets come from resources and must lie within the length of txtIntro, or setSpan
        // throws.
        ss.setSpan(clickableSpan,getResources().getInteger(R.integer.link_span_start),getResources().getInteger(R.integer.link_span_end),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvIntro.setText(ss);
        tvIntro.setMovementMethod(LinkMovementMethod.getInstance());

        //The logo opens the web page.
        imgLogo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onLogoClicked(v);
            }
        });


    }



    @Override
    protected void onDestroy()
    {
        Log.i(logTag, "App stopped.");
        super.onDestroy();
        // Unregistering twice or without registering would throw.
        if(stopReceiver!=null)
        {
            unregisterReceiver(stopReceiver);
        }
    }


    /**
     * Button to install the android app
     * @param v
     */
    private void onInstallClicked(View v)
    {
        // Opens the store listing for this package name.
        PackageHelper.openInMarket(this,"com.obrolio");
    }


    /**
     * Logo to open the web page
     * @param v
     */
    void onLogoClicked(View v)
    {
        // The resource must hold a full URL. If no app handles it, startActivity throws.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.txtObrolio)));
        startActivity(browserIntent);
    }
}
