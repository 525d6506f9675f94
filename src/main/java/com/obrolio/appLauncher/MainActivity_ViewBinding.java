package com.obrolio.appLauncher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a;

import com.obrolio.smokeDetectorInspection.R;

public class MainActivity_ViewBinding  implements Unbinder
{
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        target.btnInstallLauncher = a.a(view, R.id.buttonInstallLauncher, "field 'btnInstallLauncher'", Button.class);
        target.tvIntro = a.a(view, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.imgLogo = a.a(view, R.id.buttonLogoLink, "field 'imgLogo'", ImageView.class);
    }
}
