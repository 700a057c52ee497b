/*
 * Hosts the profile screen: on a fresh start it puts a ProfileFragment into the content container,
 * and for guest users it adds a GuestRestrictionsFragment over the root view under a fixed tag.
 * The fragment reports whether the save button should show through onUpdateSaveButton, which sets
 * an observable that the layout reads via binding.activity. A save click in the layout is passed
 * back to the fragment. Back presses close the screen while the overlay is on top; otherwise
 * visible BackPressListenable fragments may handle them first. Touching outside a focused EditText
 * clears its focus and hides the keyboard.
 */
package de.renvivex.quizplattform.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.Fragment
import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.databinding.ActivityProfileBinding
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.ui.BackPressListenable
import de.renvivex.quizplattform.ui.fragments.GuestRestrictionsFragment
import de.renvivex.quizplattform.ui.fragments.ProfileFragment

/**
 * Activity to display the Profile Activity
 */
class ProfileActivity : BaseActivity<MVPPresenter>(),
    GuestRestrictionsFragment.GuestRestrictionsFragmentEvents,
    ProfileFragment.Actions {

    /**
     * Assigned in onCreate before anything else reads it.
     */
    private lateinit var binding: ActivityProfileBinding

    /**
     * Read by the layout through binding.activity; it stays hidden until the profile fragment
     * calls onUpdateSaveButton.
     */
    val saveButtonVisible = ObservableBoolean(false)

    companion object {
        // Lets showGuestRestrictionsOverlayFragment find an overlay that is already there, so it
        // is not added twice.
        private const val GUEST_RESTRICTION_FRAGMENT_TAG = "GuestRestrictionsFragment"

        @JvmStatic
        fun createLaunchIntent(context: Context) = Intent(context, ProfileActivity::class.java)
    }

    /**
     * This screen has no presenter logic, so an empty anonymous presenter meets BaseActivity's
     * requirement.
     */
    override fun createPresenter() = object : MVPPresenter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        binding.activity = this

        window.setBackgroundDrawable(null)

        // After recreation the FragmentManager restores the fragment by itself, and replacing it
        // again would throw away the restored instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_container, createFragment())
                .commit()
        }

        // Runs on every creation, including restores; the tag check inside keeps a restored
        // overlay from being doubled.
        if (QuizplattformApplication.getApplication(this).guestUserPreferences.isLoggedInAsGuest) {
            showGuestRestrictionsOverlayFragment()
        }
    }

    override fun onBackPressed() {
        // The overlay is added to R.id.root, so finding a GuestRestrictionsFragment there means
        // the overlay is showing.
        val guestRestrictionFragment =
                supportFragmentManager.findFragmentById(R.id.root)

        if (guestRestrictionFragment is GuestRestrictionsFragment) {
            finish()
            return
        }

        // Stops at the first visible fragment whose onBackPressed returns true; if none does, the
        // default back handling runs.
        for (fragment in supportFragmentManager.fragments) {
            val backPressListenable = fragment as? BackPressListenable
            if (fragment.isVisible && backPressListenable != null && backPressListenable.onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        // Checked only on ACTION_DOWN, so each gesture is tested once, at its start.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                // The global rect is in screen coordinates, the same as rawX and rawY. For
                // example, with the field at (0,100)-(500,200), a touch at (250,300) falls outside
                // it, so focus is cleared and the keyboard hidden.
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0)
                }
            }
        }
        // The event is still passed on normally, so the view that was touched receives it.
        return super.dispatchTouchEvent(event)
    }

    private fun createFragment(): Fragment {
        val profileFragment = ProfileFragment()
        // Keeps the same fragment instance across configuration changes.
        profileFragment.retainInstance = true
        return profileFragment
    }

    private fun showGuestRestrictionsOverlayFragment() {
        if (supportFragmentManager.findFragmentByTag(GUEST_RESTRICTION_FRAGMENT_TAG) == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            R.id.root,
                            GuestRestrictionsFragment(),
                            GUEST_RESTRICTION_FRAGMENT_TAG
                    ).commit()
        }
    }

    override fun onConvertAccountClicked() {
        startActivity(AuthUtils.launchAMSIntent())
    }

    override fun onShowAMSPromo() {
        startActivity(AMSPromoActivity.createLaunchIntent(this))
    }

    override fun onUpdateSaveButton(visible: Boolean) {
        saveButtonVisible.set(visible)
    }

    fun onSaveChangesClicked() {
        // The cast expects the ProfileFragment added in onCreate to be in the content container;
        // any other fragment there makes it throw.
        val fragment = supportFragmentManager.findFragmentById(R.id.content_container) as ProfileFragment
        fragment.onSaveChangesClicked()

    }
}
