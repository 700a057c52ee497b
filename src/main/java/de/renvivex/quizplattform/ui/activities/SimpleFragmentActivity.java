/*
 * Base for screens that show a single fragment under a toolbar with an up button. Subclasses
 * supply the fragment and the title through createFragment and getToolbarTitle, which onCreate
 * calls. The up button finishes the activity. A back press is first offered to visible fragments
 * that implement BackPressListenable.
 */
package de.renvivex.quizplattform.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ActivitySimpleFragmentBinding;
import de.renvivex.quizplattform.ui.BackPressListenable;

import java.util.List;

public abstract class SimpleFragmentActivity extends BaseActivity<MVPPresenter>
{
    protected ActivitySimpleFragmentBinding mBinding;

    @Override
    public MVPPresenter createPresenter()
    {
        // Default presenter with no behavior. Subclasses override it when they need one.
        return new MVPPresenter()
        {
        };
    }

    @Override
    public void onBackPressed()
    {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (fragments != null)
        {
            for (Fragment fragment : fragments)
            {
                // Only visible fragments are asked, in the order getFragments returns them. The
                // first one that returns true consumes the press.
                if (fragment instanceof BackPressListenable && fragment.isVisible() && ((BackPressListenable) fragment).onBackPressed())
                {
                    return;
                }
            }
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_simple_fragment);
        getWindow().setBackgroundDrawable(null);

        setSupportActionBar(mBinding.actionBar);
        mBinding.actionBar.setTitle(getToolbarTitle());
        // getSupportActionBar is not null at this point because the toolbar was set as the action
        // bar just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the fragment, so adding it again would
        // put a second copy into content_container.
        if (savedInstanceState == null)
        {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // createFragment runs inside onCreate, before any code a subclass places after its
            // super.onCreate call, so it can rely only on the intent and the application, not on
            // the subclass's own setup.
            transaction.add(R.id.content_container, createFragment());
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The up arrow finishes this activity instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called only when the activity is created without saved state.
     */
    public abstract Fragment createFragment();

    /**
     * Read once in onCreate to set the toolbar title.
     */
    public abstract String getToolbarTitle();
}
