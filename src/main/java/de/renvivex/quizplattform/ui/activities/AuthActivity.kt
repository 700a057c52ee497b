/*
 * Runs the sign-in and registration screens in one content container, starting from AuthFragment.
 * Navigation is driven by listeners that onAttachFragment installs on each fragment type as it
 * attaches. Most steps replace the content without a back stack entry, while guest sign-up is
 * added on top with one. Because of this, system back, the home button and the fragments' cancel
 * actions all go through handleBackPress, which picks the next screen from the topmost fragment.
 * AMS login and the AMS promo run as separate activities, and the overridden finish enqueues
 * RegistrationIntentService work.
 */
package de.renvivex.quizplattform.ui.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.ActivityAuthBinding
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.presenter.AMSInfoPresenter
import de.renvivex.quizplattform.presenter.AuthPresenter
import de.renvivex.quizplattform.services.fcm.RegistrationIntentService
import de.renvivex.quizplattform.ui.BackPressListenable
import de.renvivex.quizplattform.ui.activities.ActivityExtKt.initializeCustomActionBar
import de.renvivex.quizplattform.ui.fragments.AMSInfoFragment
import de.renvivex.quizplattform.ui.fragments.AuthFragment
import de.renvivex.quizplattform.ui.fragments.GuestSignUpFragment
import de.renvivex.quizplattform.ui.fragments.PasswordResetDialogFragment
import de.renvivex.quizplattform.ui.fragments.ProbeAccountFragment
import de.renvivex.quizplattform.ui.fragments.SignInFragment

class AuthActivity : BaseActivity<AuthPresenter>() {

    private lateinit var binding: ActivityAuthBinding

    override fun createPresenter(): AuthPresenter {
        return AuthPresenter()
    }

    /**
     * Chooses the next screen from the last fragment in the manager's list, which is the most
     * recently added one. For example, with GuestSignUpFragment added over AuthFragment, the list
     * ends with the guest fragment, so the back stack is popped and AuthFragment shows again.
     */
    private fun handleBackPress() {
        val fragments = supportFragmentManager.fragments

        // With no fragment there is nothing to go back to, so this activity and those below it in
        // the task with the same affinity are closed.
        if (fragments.isEmpty()) {
            finishAffinity()

        } else {
            val fragment = fragments.getOrNull(fragments.size - 1) as Fragment?

            when {
                // AuthFragment is the start screen, so backing out of it leaves the task rather
                // than just this activity.
                fragment is AuthFragment -> {
                    finishAffinity()
                }
                // Order matters: any fragment other than AuthFragment that implements
                // BackPressListenable handles back itself, before the type checks below.
                fragment is BackPressListenable -> {
                    (fragment as BackPressListenable).onBackPressed()
                }
                // Guest sign-up is the only screen added with a back stack entry, so popping it
                // reveals the screen underneath.
                fragment is GuestSignUpFragment -> {
                    supportFragmentManager.popBackStack()
                }
                // Sign-in and AMS info are both opened from ProbeAccountFragment, so back rebuilds
                // that screen, because replaced screens leave no back stack entry.
                fragment is AMSInfoFragment || fragment is SignInFragment -> {
                    showProbeAccount()
                }
                else -> {
                    showMain()
                }
            }
        }
    }

    private fun showAMSLogin() {
        startActivity(AuthUtils.launchAMSIntent())
    }

    private fun showAMSPromo() {
        startActivity(AMSPromoActivity.createLaunchIntent(this))
    }

    private fun showAccountDeletedDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.account_deleted_text))
            .setCancelable(false)
            .setNeutralButton(getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Adds on top of the current fragment instead of replacing it and records a back stack entry,
     * which lets popBackStack remove it; allowing state loss lets the commit run after state is
     * saved, at the risk of the change not surviving recreation.
     */
    private fun showAsOverlayFragment(fragment: Fragment) {
        fragment.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            transaction.add(binding.contentContainer.id, it)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Replaces the visible fragment synchronously without a back stack entry, so handleBackPress
     * has to rebuild the previous screen itself.
     */
    private fun showEmbeddedFragment(fragment: Fragment) {
        fragment.let {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            transaction.replace(binding.contentContainer.id, it)
            transaction.commitNowAllowingStateLoss()
        }
    }

    private fun showMain() {
        showEmbeddedFragment(AuthFragment())
    }

    /**
     * Each call to finish on this activity enqueues the registration work before closing.
     */
    override fun finish() {
        RegistrationIntentService.enqueueWork(
            this,
            Intent(this, RegistrationIntentService::class.java)
        )
        super.finish()
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        when (fragment) {
            is AuthFragment -> {
                fragment.setEventListener(object : AuthFragment.AuthFragmentEventListener {
                    override fun onGuestSignUpClicked() {
                        showGuestSignUp()
                    }

                    override fun onStartClicked() {
                        showProbeAccount()
                    }
                })
            }
            is SignInFragment -> {
                fragment.setEventListener(object : SignInFragment.SignInFragmentEventListener {
                    override fun onCancelClicked() {
                        handleBackPress()
                    }

                    override fun onPasswordResetClicked() {
                        showPasswordReset()
                    }

                    override fun onShowAMSPromo() {
                        showAMSPromo()
                    }
                })
            }
            is PasswordResetDialogFragment -> {
                fragment.setOnPasswordResetCompleteCallback { fragment.dismiss() }
            }
            is GuestSignUpFragment -> {
                fragment.setEventListener(object : GuestSignUpFragment.GuestSignUpFragmentEventListener {
                    override fun onBackArrowClicked() {
                        // onBackPressed goes through the back dispatcher, so it reaches
                        // handleBackPress and pops the guest screen.
                        onBackPressed()
                    }
                })
            }
            is ProbeAccountFragment -> {
                fragment.setEventListener(object : ProbeAccountFragment.ProbeAccountFragmentEventListener {
                    override fun onAMSInfoClicked(mode: AMSInfoPresenter.Mode, email: String) {
                        showEmbeddedFragment(AMSInfoFragment(mode, email))
                    }

                    override fun onCancelClicked() {
                        handleBackPress()
                    }

                    override fun onSignInClicked(email: String) {
                        showSignIn(email)
                    }
                })
            }
            is AMSInfoFragment -> {
                fragment.setEventListener(object : AMSInfoFragment.AMSInfoFragmentEventListener {
                    override fun onCancelClicked() {
                        handleBackPress()
                    }

                    override fun onShowAMSLogin() {
                        showAMSLogin()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth)

        // Clears the window background so that only the layout's own background is drawn.
        window.setBackgroundDrawable(null)
        initializeCustomActionBar(this, binding.actionBar, binding.root)

        // The callback is bound to this activity's lifecycle and enabled from the start, so system
        // back runs handleBackPress instead of the default finish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })

        // Only on first creation; after recreation the fragment manager restores the current
        // screen.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(binding.contentContainer.id, AuthFragment())
            transaction.commitNow()
        }

        // The extra is set by createLaunchIntent(context, true) and stays on the intent, so the
        // dialog shows again after each recreation.
        if (intent.hasExtra(EXTRA_DELETED)) {
            showAccountDeletedDialog()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home acts exactly like back, including closing the task from the start screen.
            android.R.id.home -> handleBackPress()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    fun showGuestSignUp() {
        showAsOverlayFragment(GuestSignUpFragment())
    }

    fun showPasswordReset() {
        PasswordResetDialogFragment().show(supportFragmentManager, "passwordReset")
    }

    fun showProbeAccount() {
        showEmbeddedFragment(ProbeAccountFragment())
    }

    fun showSignIn(email: String) {
        showEmbeddedFragment(SignInFragment(email))
    }

    companion object {

        const val EXTRA_DELETED = "deleted"

        @JvmStatic
        @JvmOverloads
        fun createLaunchIntent(context: Context?, deleted: Boolean = false): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            // The extra is written only when true, so onCreate tests for its presence rather than
            // its value.
            if (deleted) {
                intent.putExtra(EXTRA_DELETED, deleted)
            }
            return intent
        }
    }
}
