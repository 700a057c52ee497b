/*
 * Splash screen that binds a SplashPresenter to the layout and passes it launch data. A push extra
 * calls handleOpenViaPush, both at creation and when a new intent arrives, and an idToken in the
 * data URI's fragment is stored on the presenter. A spinner dialog that cannot be cancelled
 * follows the presenter's connectionErrorVisible observable: it shows while the value is true and
 * is dismissed when it turns false. onDestroy dismisses the dialog if it is still showing.
 */
package de.renvivex.quizplattform.ui.activities

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.ActivitySplashBinding
import de.renvivex.quizplattform.presenter.SplashPresenter

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<SplashPresenter>() {

    companion object {
        /**
         * Only the presence of this extra is checked, never its value.
         */
        private const val EXTRA_PUSH = "push"

        @JvmStatic
        fun createLaunchIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }

    private var binding: ActivitySplashBinding? = null
    private var connectivityErrorDialog: ProgressDialog? = null

    override fun createPresenter() = SplashPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        binding?.model = mPresenter

        if (intent.hasExtra(EXTRA_PUSH)) {
            mPresenter?.handleOpenViaPush()
        }

        // The text after '#' is read as a query string by putting a fixed URL in front of it. For
        // example, "#idToken=abc&x=1" gives "abc"; if there is no idToken parameter, null is
        // stored.
        intent.data?.fragment?.let { fragment ->
            val uri = Uri.parse("http://host?$fragment")
            val idToken = uri.getQueryParameter("idToken")
            mPresenter?.amsIdToken = idToken
        }
        connectivityErrorDialog = ProgressDialog(this).apply {
            @Suppress("DEPRECATION")
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
        }
        connectivityErrorDialog?.setMessage(getString(R.string.no_connection_hint))
        connectivityErrorDialog?.isIndeterminate = true
        // Neither back nor an outside touch closes it, so only the observable turning false hides
        // it.
        connectivityErrorDialog?.setCancelable(false)
        connectivityErrorDialog?.setCanceledOnTouchOutside(false)
        // The dialog's progress view is looked up and tinted only once the dialog is showing.
        connectivityErrorDialog?.setOnShowListener { _ ->
            val progressBar =
                connectivityErrorDialog?.findViewById<View>(android.R.id.progress) as ProgressBar
            val indeterminateDrawable = progressBar.indeterminateDrawable
            if (indeterminateDrawable != null) {
                val color = ContextCompat.getColor(this, R.color.colorWhite)
                indeterminateDrawable.setColorFilter(
                    color,
                    PorterDuff.Mode.MULTIPLY
                )
            }
        }
        // connectionErrorVisible is read again on each change, so the dialog always matches the
        // current value.
        mPresenter.connectionErrorVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: Observable,
                propertyId: Int
            ) {
                if (mPresenter.connectionErrorVisible.get()) {
                    connectivityErrorDialog?.show()
                } else {
                    connectivityErrorDialog?.dismiss()
                }
            }
        })
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (connectivityErrorDialog != null && connectivityErrorDialog?.isShowing!!) {
            connectivityErrorDialog?.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Handles intents sent to an instance that is already running; only the push extra is checked
     * here, and any idToken is not read again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.hasExtra(EXTRA_PUSH)) {
            mPresenter.handleOpenViaPush()
        }
    }
}
