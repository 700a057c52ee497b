/*
 * Builds a MenuDrawer, adds it to a given DrawerLayout as its start-side drawer, and defers every
 * menu click until the drawer has closed. Each click handler stores a Runnable in mPendingAction
 * and calls closeDrawers; the DrawerListener's onDrawerClosed then runs and clears it. The same
 * listener refreshes the debug section whenever a drawer opens. When a toggle exists, the activity
 * forwards onPostCreate, onConfigurationChanged and onOptionsItemSelected to keep it in sync.
 */
package de.renvivex.quizplattform.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import de.renvivex.quizplattform.R;

import java.util.List;

/**
 * Integrates the side menu into an activity that contains a DrawerLayout.
 * <p/>
 * If a toolbar is given, an ActionBarDrawerToggle is set up for it. Drawer events are
 * used to run pending menu actions after closing and to hide the keyboard while sliding.
 */
public class MenuDrawerDelegate {

    private final DrawerLayout mDrawerLayout;
    /**
     * The outer listener; clicks from the drawer reach it only through mPendingAction after the
     * drawer has closed.
     */
    private final MenuDrawer.MenuClickListener mMenuClickListener;
    private MenuDrawer mMenuDrawer;

    /**
     * Toggle for the toolbar's navigation button.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    /**
     * Holds only the latest click: a second click before the close finishes replaces the first,
     * and onDrawerClosed runs it once and then clears it.
     */
    private Runnable mPendingAction;

    public MenuDrawerDelegate(DrawerLayout drawerLayout, MenuDrawer.MenuClickListener menuClickListener, CustomToolbar toolbar) {
        mDrawerLayout = drawerLayout;
        mMenuClickListener = menuClickListener;

        // Remove default overlay around menu drawer.
        mDrawerLayout.setScrimColor(0);

        // The drawer's own listener is registered here, before initToolbar adds the toggle as a
        // second drawer listener.
        initMenuDrawer();

        if (toolbar != null) {
            initToolbar(toolbar);
        }
    }

    private ViewGroup.LayoutParams generateLayoutParams() {
        // Width comes from a dimension resource; gravity START makes DrawerLayout treat this child
        // as the start-side drawer rather than as content.
        int menuDrawerWidth = mDrawerLayout.getContext().getResources().getDimensionPixelSize(R.dimen.menu_drawer_width);

        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(menuDrawerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START;

        return params;
    }

    /**
     * Walks the ContextWrapper chain from the layout's context to the first Activity and throws if
     * none is found, so onDrawerSlide and initToolbar both need the layout to live in an activity.
     */
    private Activity getActivity() {
        Context context = mDrawerLayout.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        throw new IllegalStateException("Activity is null");
    }

    private void initMenuDrawer() {
        mMenuDrawer = new MenuDrawer(mDrawerLayout.getContext());
        mMenuDrawer.setLayoutParams(generateLayoutParams());
        // Each click closes the drawer first; the action runs once it is closed.
        mMenuDrawer.setMenuClickListener(new MenuDrawer.MenuClickListener() {

            @Override
            public void onAGBClick() {
                mPendingAction = mMenuClickListener::onAGBClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onDebugClick() {
                mPendingAction = mMenuClickListener::onDebugClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onDynamicMenuClick(final MenuDrawer.DynamicMenuItem item) {
                // The item is captured now because the action only runs later, once onDrawerClosed
                // fires.
                mPendingAction = () -> mMenuClickListener.onDynamicMenuClick(item);
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onFaqClick() {
                mPendingAction = mMenuClickListener::onFaqClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onFriendListClick() {
                mPendingAction = mMenuClickListener::onFriendListClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onHomeClick() {
                mPendingAction = mMenuClickListener::onHomeClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onImprintClick() {
                mPendingAction = mMenuClickListener::onImprintClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onLogoutClicked() {
                mPendingAction = mMenuClickListener::onLogoutClicked;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onMenuTitleClick() {
                mPendingAction = mMenuClickListener::onMenuTitleClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onPrivacyClick() {
                mPendingAction = mMenuClickListener::onPrivacyClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onProfileClick() {
                mPendingAction = mMenuClickListener::onProfileClick;
                mDrawerLayout.closeDrawers();
            }

            @Override
            public void onSettingsClick() {
                mPendingAction = mMenuClickListener::onSettingsClick;
                mDrawerLayout.closeDrawers();
            }
        });

        // Added at runtime as a child of the DrawerLayout; the START gravity params set above are
        // what make it act as a drawer.
        mDrawerLayout.addView(mMenuDrawer);

        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerClosed(View view) {
                // Fires when any drawer of the layout closes; with no pending action, for example
                // after a swipe close, nothing runs.
                if (mPendingAction != null) {
                    mPendingAction.run();
                    mPendingAction = null;
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Re-reads the debug preference, so the debug entry matches the current setting
                // each time the menu opens.
                if (drawerView instanceof MenuDrawer) {
                    ((MenuDrawer) drawerView).updateDebugSection();
                }
            }

            @Override
            public void onDrawerSlide(View slideView, float slideOffset) {
                // The keyboard must be hidden!
                View focusedView = getActivity().getCurrentFocus();
                // Runs on every slide step; the keyboard is only hidden when some view in the
                // activity holds focus, using that view's window token.
                if (focusedView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mDrawerLayout.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                // No required action.
            }
        });
    }

    private void initToolbar(CustomToolbar toolbar) {
        // Requires an Activity context, since getActivity throws otherwise.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout, toolbar, 0, 0);
        // With the indicator disabled, the toggle does not open the drawer itself; navigation
        // clicks go to the listener set next, which opens the start drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mDrawerToggle.setToolbarNavigationClickListener(v -> openDrawer(v));

        // Replaces the default icon of the home button with a custom drawable.

        Drawable menuBarArrowDrawable = mDrawerLayout.getResources().getDrawable(R.drawable.ic_menu_arrow);
        if (menuBarArrowDrawable == null) {
            // Fall back to the theme's default icon.
            mDrawerToggle.setHomeAsUpIndicator(null);
        } else {
            // Use the custom icon.
            mDrawerToggle.setHomeAsUpIndicator(menuBarArrowDrawable);
        }

        // Registered as a drawer listener so the toggle can follow the drawer's slide and open
        // state.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    private void openDrawer(View v) {
        mDrawerLayout.openDrawer(Gravity.START);
    }

    @SuppressWarnings("UnusedReturnValue")
    public boolean close() {
        // Returns true only when a view is found and the check on it passes. Only then are the
        // drawers closed.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(Gravity.START);

        // A true result means the start drawer was open and closing began; the close may still be
        // animating, and any pending action runs only once it ends.
        if (drawerOpen) {
            mDrawerLayout.closeDrawers();
            return true;
        }

        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (mDrawerToggle != null) {
            // A custom icon is kept across the change; only the theme's default icon is re-read.
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle != null) {
            // item may be null. Only the home button is handled, and only while the drawer
            // indicator is enabled.
            return mDrawerToggle.onOptionsItemSelected(item);
        }

        return false;
    }

    public void onPostCreate() {
        if (mDrawerToggle != null) {
            // Brings the toggle's indicator in line with the drawer's current state; without a
            // toolbar no toggle exists and nothing happens.
            mDrawerToggle.syncState();
        }
    }

    public void open() {
        // Opens the same start drawer as the toolbar's navigation click.
        mDrawerLayout.openDrawer(Gravity.START);
    }

    public void setDynamicMenuItems(List<MenuDrawer.DynamicMenuItem> items, String menuTitle) {
        // Passes straight through; MenuDrawer.setDynamicMenuItems replaces the previous dynamic
        // entries.
        mMenuDrawer.setDynamicMenuItems(items, menuTitle);
    }
}
