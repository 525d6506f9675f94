/*
 * Fills MainActivity's three view fields from a root view by id and type, and clears them again on
 * unbind, so the activity's button, link text and logo setup can use them.
 */
package com.obrolio.appLauncher;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrolio.smokeDetectorInspection.R;

public class MainActivity_ViewBinding  implements Unbinder
{
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type throws here instead of
        // leaving a null field.
        target.btnInstallLauncher = Utils.findRequiredViewAsType(view, R.id.buttonInstallLauncher, "field 'btnInstallLauncher'", Button.class);
        target.tvIntro = Utils.findRequiredViewAsType(view, R.id.tvIntro, "field 'tvIntro'", TextView.class);
        target.imgLogo = Utils.findRequiredViewAsType(view, R.id.buttonLogoLink, "field 'imgLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        target.btnInstallLauncher = null;
        target.tvIntro = null;
        target.imgLogo = null;
        target = null;
    }
}
