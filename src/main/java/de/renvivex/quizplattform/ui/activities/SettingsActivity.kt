/*
 * Settings screen built on SimpleFragmentActivity, which receives the toolbar title and a
 * SettingsFragment from this class; this class also sets a grey root background. Tapping the
 * toolbar title ten times calls handleDebugModeTap on the settings fragment and then resets the
 * count.
 */
package de.renvivex.quizplattform.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.ui.fragments.SettingsFragment

class SettingsActivity : SimpleFragmentActivity() {

    companion object {
        private const val DEBUG_MODE_TAP_COUNT = 10

        @JvmStatic
        fun createLaunchIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }

    override fun getToolbarTitle(): String = getString(R.string.settings_title)

    override fun createFragment() = SettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.root.setBackgroundColor(ContextCompat.getColor(this, R.color.guidebook_grey_background))

        // A local counter held by the listener, so it starts at zero again whenever the activity
        // is recreated.
        var debugTapCount = 0
        mBinding.actionBar.setTitleClickListener {
            // Example: the tenth tap reaches 10, calls the fragment and resets to 0, so the
            // twentieth tap triggers again. The safe cast skips the call if another fragment is in
            // the container.
            debugTapCount++
            if (debugTapCount == DEBUG_MODE_TAP_COUNT) {
                (supportFragmentManager.findFragmentById(R.id.content_container) as? SettingsFragment)?.handleDebugModeTap()
                debugTapCount = 0
            }
        }
    }

}
