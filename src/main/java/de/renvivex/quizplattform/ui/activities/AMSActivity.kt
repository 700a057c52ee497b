/*
 * Hosts the AMS sign-in flow as a sequence of fragments swapped into one content container. It is
 * started through createLaunchIntent with an id token and shows AMSSignInFragment on first
 * creation. The fragments then call back through their Actions interfaces to replace the content
 * with the connect, choose-account or sign-up step, each built from that same token. Cancelling
 * the connect step or pressing home closes the activity. Password reset opens as a dialog whose
 * completion callback is wired in onAttachFragment.
 */
package de.renvivex.quizplattform.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.ActivityAmsBinding
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.presenter.AMSPresenter
import de.renvivex.quizplattform.presenter.AMSSignUpPresenter
import de.renvivex.quizplattform.ui.activities.ActivityExtKt.initializeCustomActionBar
import de.renvivex.quizplattform.ui.fragments.AMSChooseAccountFragment
import de.renvivex.quizplattform.ui.fragments.AMSConnectFragment
import de.renvivex.quizplattform.ui.fragments.AMSSignInFragment
import de.renvivex.quizplattform.ui.fragments.AMSSignUpFragment
import de.renvivex.quizplattform.ui.fragments.PasswordResetDialogFragment

class AMSActivity : BaseActivity<AMSPresenter>(), AMSSignInFragment.Actions,
    AMSConnectFragment.Actions, AMSChooseAccountFragment.Actions {

    private lateinit var binding: ActivityAmsBinding

    /**
     * Uses replace with commitNow, so the swap runs synchronously and records no back stack entry;
     * earlier steps are not restored by popping the back stack.
     */
    private fun showEmbeddedFragment(fragment: Fragment) {
        fragment.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.replace(binding.contentContainer.id, it)
            transaction.commitNow()
        }
    }

    override fun createPresenter(): AMSPresenter {
        return AMSPresenter()
    }

    override fun cancelConnect() {
        finish()
    }

    override fun chooseAccount(amsIdToken: String, signinResponse: LoginResponseModel) {
        AMSChooseAccountFragment(amsIdToken, signinResponse).let { showEmbeddedFragment(it) }
    }

    override fun needsConnection(amsIdToken: String) {
        AMSConnectFragment(amsIdToken).let { showEmbeddedFragment(it) }
    }

    override fun needsSignUp(amsIdToken: String, mode: AMSSignUpPresenter.Mode) {
        AMSSignUpFragment(amsIdToken, mode).let { showEmbeddedFragment(it) }
    }

    /**
     * Setting the callback at attach time means a dialog re-attached by the fragment manager after
     * recreation gets it again, not only one created by showPasswordReset.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is PasswordResetDialogFragment) {
            fragment.setOnPasswordResetCompleteCallback { fragment.dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ams)

        initializeCustomActionBar(this, binding.actionBar, binding.root)

        // Runs only on first creation; after recreation the fragment manager restores whichever
        // step was showing, and replacing here would reset the flow to sign-in.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The !! throws if the activity was started without this extra, so launch it through
            // createLaunchIntent.
            val idToken = intent.getStringExtra(EXTRA_AMS_ID_TOKEN)
            transaction.replace(binding.contentContainer.id, AMSSignInFragment(idToken!!))
            transaction.commitNow()
        }
    }

    /**
     * Home closes the activity and true marks the event as handled; any other item is passed to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showPasswordReset() {
        PasswordResetDialogFragment().show(supportFragmentManager, "passwordReset")
    }

    companion object {
        private const val EXTRA_AMS_ID_TOKEN = "ams_id_token"

        fun createLaunchIntent(context: Context?, amsIdToken: String): Intent {
            val intent = Intent(context, AMSActivity::class.java)
            intent.putExtra(EXTRA_AMS_ID_TOKEN, amsIdToken)
            return intent
        }
    }
}
