/*
 * Screen that shows one game show. onCreate inflates the drawer layout and builds the menu drawer
 * delegate; only on a first start does it add a GameShowFragment built from the intent's show id,
 * deep link and push message. In onAttachFragment the fragment gets a drawer controller. Through
 * that controller it fills the drawer's dynamic entries and registers click listeners, and the
 * drawer's click handler passes each click to them. A later intent forwards its deep link to the
 * fragment already in place, and the navigation methods start other screens, finishing this one
 * except when going to the splash screen.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.databinding.ActivityGameShowBinding;
import de.renvivex.quizplattform.logic.models.DeeplinkTarget;
import de.renvivex.quizplattform.logic.user.auth.AuthUtils;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.ui.BackPressListenable;
import de.renvivex.quizplattform.ui.DefaultMenuClickListener;
import de.renvivex.quizplattform.ui.Navigator;
import de.renvivex.quizplattform.ui.fragments.GameShowFragment;
import de.renvivex.quizplattform.ui.views.MenuDrawer;
import de.renvivex.quizplattform.ui.views.MenuDrawerController;
import de.renvivex.quizplattform.ui.views.MenuDrawerDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hosts the game show fragment, which shows the game show page in the shared web container, with
 * a menu drawer that the page fills.
 */
public class GameShowActivity extends BaseActivity<MVPPresenter> implements Navigator, GameShowFragment.GameShowFragmentCallbacks
{
    /**
     * Intent extra keys; the factory methods here never set EXTRA_PUSH, and only its presence is
     * checked.
     */
    private static final String EXTRA_GAME_SHOW_ID = "gameShowId";
    private static final String EXTRA_DEEP_LINK = "deeplink";
    private static final String EXTRA_GAME_SHOW_PUSH = "gameShowPush";
    private static final String EXTRA_PUSH = "push";

    /**
     * The other factory methods start from this one, so every launch intent they build carries the
     * show id.
     */
    public static Intent createLaunchIntent(Context context, String gameShowId)
    {
        Intent intent = new Intent(context, GameShowActivity.class);
        intent.putExtra(EXTRA_GAME_SHOW_ID, gameShowId);

        return intent;
    }

    /**
     * The deep link is passed to the page when the show starts, or at once if this activity is
     * already running.
     */
    public static Intent createLaunchIntent(Context context, String gameShowId, String deepLink)
    {
        Intent intent = createLaunchIntent(context, gameShowId);
        intent.putExtra(EXTRA_DEEP_LINK, deepLink);

        return intent;
    }

    /**
     * The push message is read back with getParcelableExtra when the fragment is created.
     */
    public static Intent createLaunchIntent(Context context, String gameShowId, PushMessage gameShowPush)
    {
        Intent intent = createLaunchIntent(context, gameShowId);
        intent.putExtra(EXTRA_GAME_SHOW_PUSH, gameShowPush);

        return intent;
    }

    /**
     * Created in onCreate, so the controller methods that reach it must not be called before then.
     */
    private MenuDrawerDelegate mMenuDrawerDelegate;
    /**
     * Filled through the drawer controller. Every registered listener gets each dynamic entry
     * click and title click.
     */
    final List<MenuDrawerController.DynamicEntryClickListener> mDynamicEntryClickListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Handed to the fragment: drawer calls go to the delegate, and registering or removing a
     * listener changes the shared list that the click handler iterates.
     */
    private MenuDrawerController mDrawerDynamicEntriesController = new MenuDrawerController()
    {
        @Override
        public void setDynamicMenuEntries(List<MenuDrawer.DynamicMenuItem> items, String title)
        {
            mMenuDrawerDelegate.setDynamicMenuItems(items, title);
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
            mMenuDrawerDelegate.open();
        }
    };
    private ActivityGameShowBinding mBinding;

    @Override
    public MVPPresenter createPresenter()
    {
        // An empty presenter; this screen keeps no presenter logic of its own.
        return new MVPPresenter()
        {
        };
    }

    /**
     * The fragment gets the drawer controller before its presenter is created.
     */
    @Override
    public void onAttachFragment(Fragment fragment)
    {
        super.onAttachFragment(fragment);

        if (fragment instanceof GameShowFragment)
        {
            ((GameShowFragment) fragment).setMenuDrawerDynamicEntriesController(mDrawerDynamicEntriesController);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The binding must be set before the delegate and setIsSwipeEnabled use its drawer layout.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_show);

        Intent intent = getIntent();

        // Opening from a push tells the online state manager that the app was entered, both here
        // and in onNewIntent.
        if (intent.hasExtra(EXTRA_PUSH))
        {
            handleOpenViaPush();
        }

        mMenuDrawerDelegate = new MenuDrawerDelegate(mBinding.drawerLayout, new DefaultMenuClickListener(this)
        {
            @Override
            public void onDynamicMenuClick(MenuDrawer.DynamicMenuItem item)
            {
                // Every registered listener sees the click, in registration order.
                for (MenuDrawerController.DynamicEntryClickListener dynamicEntryClickListener : mDynamicEntryClickListeners)
                {
                    dynamicEntryClickListener.onClick(item);
                }
            }

            @Override
            public void onHomeClick()
            {
                GameShowActivity.this.navigateToShowsOverview();
            }

            @Override
            public void onMenuTitleClick()
            {
                for (MenuDrawerController.DynamicEntryClickListener dynamicEntryClickListener : mDynamicEntryClickListeners)
                {
                    dynamicEntryClickListener.onMenuTitleClick();
                }
            }
        }, null);

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null)
        {
            // Missing extras come through as null; a plain launch, for example, gives a fragment
            // with a show id but no deep link or push.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_container, GameShowFragment.createInstance(intent.getStringExtra(EXTRA_GAME_SHOW_ID),
                            intent.getStringExtra(EXTRA_DEEP_LINK),
                            intent.getParcelableExtra(EXTRA_GAME_SHOW_PUSH)))
                    .commit();
        }
    }

    private void handleOpenViaPush()
    {
        QuizplattformApplication.getApplication(this).getUserApiFacade().getOnlineStateManager().enterApp(true);
    }

    /**
     * A running game show gets a new deep link, for example from the profile, sent to its page.
     */
    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        if (intent.hasExtra(EXTRA_PUSH))
        {
            handleOpenViaPush();
        }

        // The deep link goes only to a GameShowFragment already in the container, and with none
        // there it is not passed on here. The format id comes from the new intent's show id extra,
        // which is null if the sender set only a deep link.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_container);
        if (intent.hasExtra(EXTRA_DEEP_LINK) && fragment instanceof GameShowFragment)
        {
            ((GameShowFragment) fragment).navigateToDeeplink(
                    new DeeplinkTarget(intent.getStringExtra(EXTRA_DEEP_LINK), intent.getStringExtra(EXTRA_GAME_SHOW_ID)));
        }
    }

    /**
     * The new show replaces this one, which then hands over the shared web container.
     */
    @Override
    public void navigateToGameShow(String id, String deepLink)
    {
        // Finishing here means that this path never leaves two game show screens on the stack.
        startActivity(createLaunchIntent(this, id, deepLink));
        finish();
    }

    @Override
    public void navigateToShowsOverview()
    {
        startActivity(OverviewActivity.createLaunchIntent(this));
        finish();
    }

    @Override
    public void navigateToSplashScreen()
    {
        // Unlike the other two navigations, this one does not finish, so the game show stays below
        // the splash screen.
        startActivity(SplashActivity.createLaunchIntent(this));
    }

    /**
     * When swipe is disabled, the drawer is locked closed, so it also cannot be opened.
     */
    @Override
    public void setIsSwipeEnabled(boolean isEnabled)
    {
        mBinding.drawerLayout.setDrawerLockMode(isEnabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void showConvertAccountOverlay()
    {
        // The intent comes from AuthUtils, and no result is awaited.
        startActivity(AuthUtils.launchAMSIntent());
    }

    @Override
    public void onBackPressed()
    {
        // The first fragment that consumes the press ends the handling.
        for (Fragment frag : getSupportFragmentManager().getFragments())
        {
            // Fragments are asked in the order getFragments returns them, and only those
            // implementing BackPressListenable take part; if none consumes the press, the
            // activity's default handling runs.
            if ((frag instanceof BackPressListenable) && ((BackPressListenable) frag).onBackPressed())
            {
                return;
            }
        }

        super.onBackPressed();
    }
}
