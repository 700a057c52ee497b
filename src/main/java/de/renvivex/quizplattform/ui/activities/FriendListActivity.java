/*
 * Hosts the friend list fragment, framed by a toolbar and a menu drawer for signed-in users or
 * covered by a guest restrictions overlay for guests. The inherited onCreate calls createFragment
 * on first creation, which takes the URL, the background color and an optional PushMessage from
 * the launch intent. Fragments reach the drawer through getMenuDrawerController: they set dynamic
 * entries on it and register listeners, and the drawer callbacks pass each dynamic entry or title
 * click to every registered listener. A back press first pops the back stack, then offers the
 * press to BackPressListenable fragments, then falls back to the default.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.ActivityFriendListBinding;
import de.renvivex.quizplattform.logic.user.auth.AuthUtils;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.ui.BackPressListenable;
import de.renvivex.quizplattform.ui.DefaultMenuClickListener;
import de.renvivex.quizplattform.ui.Navigator;
import de.renvivex.quizplattform.ui.fragments.FriendListFragment;
import de.renvivex.quizplattform.ui.fragments.GuestRestrictionsFragment;
import de.renvivex.quizplattform.ui.views.MenuDrawer;
import de.renvivex.quizplattform.ui.views.MenuDrawerController;
import de.renvivex.quizplattform.ui.views.MenuDrawerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

public class FriendListActivity extends SimpleFragmentActivity implements ChangeableToolbarActivity, Navigator, FriendListFragment.FriendListFragmentCallbacks,
        GuestRestrictionsFragment.GuestRestrictionsFragmentEvents
{
    /**
     * The PushMessage stored under this key is read back with getParcelableExtra in createFragment
     * and handed to the fragment, which gets null when the activity was launched without one.
     */
    private static final String EXTRA_FRIEND_LIST_PUSH = "friendListPush";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_COLOR = "color";
    private static final String EXTRA_URL = "url";
    /**
     * None of the launch intents built here contain this key or EXTRA_DEEP_LINK. When present,
     * EXTRA_PUSH reports entry to the online state manager, and EXTRA_DEEP_LINK makes the home
     * action open the splash screen.
     */
    private static final String EXTRA_PUSH = "push";
    private static final String EXTRA_DEEP_LINK = "deeplink";

    /**
     * The overlay fragment is added under this tag and looked up by it, which keeps a second
     * overlay from being added.
     */
    private static final String GUEST_RESTRICTION_FRAGMENT_TAG = GuestRestrictionsFragment.class.getSimpleName();

    /**
     * With no extras, createFragment uses the configured friend list URL and the
     * friend_list_background color, and the toolbar shows the friend_list_title string.
     */
    public static Intent createLaunchIntent(Context context)
    {
        return new Intent(context, FriendListActivity.class);
    }

    public static Intent createLaunchIntent(Context context, PushMessage friendListPush)
    {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra(EXTRA_FRIEND_LIST_PUSH, friendListPush);

        return intent;
    }

    @Nullable
    private String buildFriendListDebugUrl(AppPreferences.DebugAppPreferences debugPrefs)
    {
        // The override applies only when debug features are on, the URL toggle is on and the
        // stored URL is non-empty. Every other case returns null, so the caller falls back to the
        // regular URL.
        if (!debugPrefs.areDebugFeaturesEnabled().get())
        {
            return null;
        }

        if (debugPrefs.isFriendListUrlEnabled().get() && !TextUtils.isEmpty(debugPrefs.friendListUrl().get()))
        {
            return debugPrefs.friendListUrl().get();
        }

        return null;
    }

    @NonNull
    private String buildFriendListUrl(AppPreferences appPreferences)
    {
        // Example: with debug features off, the debug method returns null and the stored
        // friendlistUrl value is used.
        String debugUrl = buildFriendListDebugUrl(appPreferences.getDebugAppPreferences());

        if (debugUrl != null)
        {
            return debugUrl;
        }

        return appPreferences.friendlistUrl().get();
    }

    /**
     * The title replaces the default toolbar title. The color string goes to the fragment exactly
     * as given, instead of the resource color.
     */
    public static Intent createLaunchIntentWithBgColor(Context context, String url, String title, String bgColorStringHex)
    {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_COLOR, bgColorStringHex);

        return intent;
    }

    private MenuDrawerDelegate mMenuDrawerDelegate;
    /**
     * The list is synchronized because the controller adds and removes listeners while the drawer
     * callbacks iterate over it. Each click reaches the listeners in the order they registered.
     */
    final List<MenuDrawerController.DynamicEntryClickListener> mDynamicEntryClickListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Every method of this controller goes to the drawer delegate or the listener list.
     * getMenuDrawerController returns it only when the delegate exists, so these calls never see a
     * null delegate through that path.
     */
    private MenuDrawerController mDrawerDynamicEntriesController = new MenuDrawerController()
    {
        @Override
        public void setDynamicMenuEntries(List<MenuDrawer.DynamicMenuItem> items, String title)
        {
            getMenuDrawerDelegate(FriendListActivity.this).setDynamicMenuItems(items, title);
        }

        @Override
        public void addDynamicEntryClickListener(DynamicEntryClickListener listener)
        {
            mDynamicEntryClickListeners.add(listener);
        }

        @Override
        public void removeDynamicEntryClickListener(DynamicEntryClickListener listener)
        {
            mDynamicEntryClickListeners.remove(listener);
        }

        @Override
        public void open()
        {
            getMenuDrawerDelegate(FriendListActivity.this).open();
        }
    };
    private ActivityFriendListBinding mBinding;

    @Override
    public Fragment createFragment()
    {
        AppPreferences appPreferences = QuizplattformApplication.getApplication(getApplicationContext()).getAppPreferences();

        Intent intent = getIntent();

        if (intent.hasExtra(EXTRA_PUSH))
        {
            handleOpenViaPush();
        }

        // When the intent has no color, the resource color is turned into hex with a leading '#'.
        // For an opaque color 0xFF123456 this gives "#ff123456". Because Integer.toHexString drops
        // leading zeros, a color with zero alpha produces fewer than eight digits.
        String colorString = (intent.hasExtra(EXTRA_COLOR)) ? intent.getStringExtra(EXTRA_COLOR) : "#" + Integer.toHexString(
                ContextCompat.getColor(getApplicationContext(), R.color.friend_list_background));

        // An explicit URL extra beats both the debug override and the stored URL. The push extra
        // is passed through and may be null.
        return FriendListFragment.createInstanceWithBackgroundColor((intent.hasExtra(EXTRA_URL)) ? intent.getStringExtra(EXTRA_URL) : buildFriendListUrl(appPreferences),
                colorString,
                intent.getParcelableExtra(EXTRA_FRIEND_LIST_PUSH));
    }

    /**
     * Both createFragment and onNewIntent call this, so a push that reaches an already running
     * instance is reported as well.
     */
    private void handleOpenViaPush()
    {
        QuizplattformApplication.getApplication(this).getUserApiFacade().getOnlineStateManager().enterApp(true);
    }

    @Override
    public String getToolbarTitle()
    {
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_TITLE))
        {
            return intent.getStringExtra(EXTRA_TITLE);
        }
        return getString(R.string.friend_list_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // On first creation, the inherited onCreate builds and adds the fragment through
        // createFragment before any of the code below runs.
        super.onCreate(savedInstanceState);

        // This replaces the content view set by the superclass with this screen's own layout,
        // which has the drawer and the root container.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_friend_list);

        // Guests get the overlay and skip the toolbar and drawer setup. mMenuDrawerDelegate stays
        // null for them, while mBinding is still set, so setToolbarTitle and setIsSwipeEnabled
        // keep working.
        if (QuizplattformApplication.getApplication(FriendListActivity.this).getGuestUserPreferences().isLoggedInAsGuest())
        {
            showGuestRestrictionsOverlayFragment();
            return;
        }

        setSupportActionBar(mBinding.actionBar);
        mBinding.actionBar.setTitle(getToolbarTitle());

        // The delegate ties the drawer layout, the toolbar and these menu callbacks together. Its
        // presence marks a user who is not a guest.
        mMenuDrawerDelegate = new MenuDrawerDelegate(mBinding.drawerLayout, new DefaultMenuClickListener(this)
        {
            // Clicking the friend list entry does nothing on this screen.
            @Override
            public void onFriendListClick()
            {

            }

            @Override
            public void onDynamicMenuClick(MenuDrawer.DynamicMenuItem item)
            {
                // A dynamic entry click goes to every listener registered through the controller,
                // not just to one of them.
                for (MenuDrawerController.DynamicEntryClickListener dynamicEntryClickListener : mDynamicEntryClickListeners)
                {
                    dynamicEntryClickListener.onClick(item);
                }
            }

            @Override
            public void onHomeClick()
            {
                FriendListActivity.this.navigateToShowsOverview();
            }

            @Override
            public void onMenuTitleClick()
            {
                for (MenuDrawerController.DynamicEntryClickListener dynamicEntryClickListener : mDynamicEntryClickListeners)
                {
                    dynamicEntryClickListener.onMenuTitleClick();
                }
            }
        }, mBinding.actionBar);
    }

    /**
     * The overlay is added to R.id.root only when no fragment with its tag exists, so a
     * restored overlay is not added a second time.
     */
    private void showGuestRestrictionsOverlayFragment()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();

        if (fragmentManager.findFragmentByTag(GUEST_RESTRICTION_FRAGMENT_TAG) == null)
        {
            androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            GuestRestrictionsFragment guestRestrictionsFragment = new GuestRestrictionsFragment();

            transaction.add(R.id.root, guestRestrictionsFragment, GUEST_RESTRICTION_FRAGMENT_TAG);

            // commit schedules the transaction instead of running it at once, so the overlay
            // appears once the fragment manager carries it out.
            transaction.commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        // super.onNewIntent does not replace getIntent(), so the title, the URL and the deep link
        // check keep reading the original launch intent. Only the push flag of the new intent is
        // looked at here.
        super.onNewIntent(intent);

        if (intent.hasExtra(EXTRA_PUSH))
        {
            handleOpenViaPush();
        }
    }

    @Override
    public void setToolbarTitle(String title)
    {
        mBinding.actionBar.setTitle(title);
    }

    /**
     * Returns null for guests, because onCreate returns before the delegate is created.
     */
    public static MenuDrawerDelegate getMenuDrawerDelegate(FriendListActivity frag)
    {
        return frag.mMenuDrawerDelegate;
    }

    /**
     * Returns null for guest users, who get no drawer.
     */
    public static MenuDrawerController getMenuDrawerController(FriendListActivity activity)
    {
        return activity.mMenuDrawerDelegate != null ? activity.mDrawerDynamicEntriesController : null;
    }

    @Override
    public void navigateToGameShow(String id, String title)
    {
        startActivity(GameShowActivity.createLaunchIntent(this, id, title));
    }

    @Override
    public void navigateToShowsOverview()
    {
        // When the activity was opened through a deep link, home goes to the splash screen;
        // otherwise it goes to the overview. In both cases this activity finishes.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_DEEP_LINK))
        {
            startActivity(SplashActivity.createLaunchIntent(this));
        }
        else
        {
            startActivity(OverviewActivity.createLaunchIntent(this));
        }

        finish();
    }

    @Override
    public void navigateToSplashScreen()
    {
        // Unlike navigateToShowsOverview, this keeps the activity on the back stack.
        startActivity(SplashActivity.createLaunchIntent(this));
    }

    @Override
    public void setIsSwipeEnabled(boolean isEnabled)
    {
        // When swipe is disabled, the drawer is locked closed, so a swipe cannot open it.
        mBinding.drawerLayout.setDrawerLockMode(isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void showConvertAccountOverlay()
    {
        // The account conversion overlay and the convert account click both start the same intent
        // from AuthUtils.launchAMSIntent.
        startActivity(AuthUtils.launchAMSIntent());
    }

    @Override
    public void onConvertAccountClicked()
    {
        startActivity(AuthUtils.launchAMSIntent());
    }

    @Override
    public void onBackPressed()
    {
        // Pop the back stack first, then let the fragments consume the back press
        if (!getSupportFragmentManager().popBackStackImmediate())
        {
            for (Fragment frag : getSupportFragmentManager().getFragments())
            {
                // Unlike SimpleFragmentActivity, this does not check isVisible, so hidden
                // fragments can also consume the press. The first one that returns true stops the
                // search.
                if ((frag instanceof BackPressListenable) && ((BackPressListenable) frag).onBackPressed())
                {
                    return;
                }
            }

            // The default back handling runs only when nothing was popped and no fragment consumed
            // the press.
            super.onBackPressed();
        }
    }
}
