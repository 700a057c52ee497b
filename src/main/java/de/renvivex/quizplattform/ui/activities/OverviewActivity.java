package de.renvivex.quizplattform.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ActivityOverviewBinding;
import de.renvivex.quizplattform.ui.DefaultMenuClickListener;
import de.renvivex.quizplattform.ui.fragments.OverviewFragment;
import de.renvivex.quizplattform.ui.views.MenuDrawerDelegate;

/**
 * The home screen: hosts the game show overview fragment under a toolbar with the menu drawer.
 * Asks for the permission to show notifications where the system requires it and it is not granted.
 */
public class OverviewActivity extends BaseActivity<MVPPresenter>
{
    public static Intent createLaunchIntent(Context context)
    {
        return new Intent(context, OverviewActivity.class);
    }

    /**
     * The same instance serves as the insets listener and as the permission result callback.
     */
    private final OverviewWindowInsetsCallback mCallback = new OverviewWindowInsetsCallback();
    private final ActivityResultLauncher<String> mNotificationPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), mCallback);

    private MenuDrawerDelegate mMenuDrawerDelegate;
    private ActivityOverviewBinding mBinding;

    @Override
    public MVPPresenter createPresenter()
    {
        return new MVPPresenter()
        {
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_overview);

        setSupportActionBar(mBinding.actionBar);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.container, mCallback);

        mMenuDrawerDelegate = new MenuDrawerDelegate(mBinding.drawerLayout, new DefaultMenuClickListener(this)
        {
            // This screen is already the overview, so selecting this entry does nothing.
            @Override
            public void onHomeClick()
            {

            }
        }, mBinding.actionBar);

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null)
        {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new OverviewFragment())
                    .commit();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
            {
                mNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    public static void onNotificationPermissionResult(Boolean granted)
    {
        ExceptionLogger.log("Notification permission granted: %s", granted);
    }

    /**
     * Keeps the toolbar and the overview clear of the system bars. The menu drawer is not inside
     * the container.
     */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }
}
