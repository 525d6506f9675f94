/*
 * Makes part of the intro text clickable by holding the activity and passing each click, with the
 * clicked view, to the activity's logo handler.
 */
package com.obrolio.appLauncher;

import android.text.style.ClickableSpan;
import android.view.View;

final class IntroLinkSpan extends ClickableSpan
{
    final MainActivity activity;

    IntroLinkSpan(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public final void onClick(View widget)
    {
        // Opens the web page, as the logo does.
        activity.onLogoClicked(widget);
    }


}
