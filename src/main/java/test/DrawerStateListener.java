package test;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.norratra.trackmytrain.HomeActivity;

/**
 * Keeps the home screen's drawer flag in step with the drawer when it is opened or closed by a
 * swipe.
 */
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final HomeActivity activity;

    public DrawerStateListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Only complete opens and closes change the flag; slides in between leave it as it was.
        activity.drawerOpen = true;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        activity.drawerOpen = false;
    }
}
