/*
 * Shows the settings screen and keeps the speech-recognition setting in step with the RECORD_AUDIO
 * permission. The presenter holds the observable state, which is bound into the layout. Its list
 * of live shows is rendered as one switch per show, and each switch writes back into its model.
 * The fragment registers itself as the presenter's callback only between onResume and onPause.
 * Every change to speech recognition is then pushed as a status string to the web container's
 * controller, if one exists.
 */
package de.renvivex.quizplattform.ui.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import de.renvivex.mvplib.view.MVPFragment
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.databinding.FragmentSettingsBinding
import de.renvivex.quizplattform.enums.SpeechRecognitionStatus
import de.renvivex.quizplattform.presenter.SettingsPresenter
import de.renvivex.quizplattform.utils.MediaIntentHelper
import de.renvivex.webcontainer.WebContainerComponent

class SettingsFragment : MVPFragment<SettingsPresenter>(), SettingsPresenter.ISettingsCallbacks {

    private var webContainer: WebContainerComponent? = null
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Set when the user leaves through the permission dialog's OS-settings button. onResume reads
     * it to turn speech recognition on after the user returns with the permission granted.
     */
    private var userWasNavigatedToSettings = false

    override fun createPresenter() = SettingsPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        binding.model = mPresenter
        val context = context
        webContainer = QuizplattformApplication.getApplication(context).webContainer

        val displayMetrics = context?.resources?.displayMetrics
        // Converts the 40 dp row height to pixels for the current density. For example, at density
        // 2.0 each switch is 80 px tall.
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SWITCH_LAYOUT_HEIGHT, displayMetrics).toInt()
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        mPresenter.liveShows.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Every change to the list rebuilds all switches from scratch, so the container
                // never keeps stale or duplicate rows.
                binding.gameShowsContainer.removeAllViews()

                val ctx = ContextThemeWrapper(this@SettingsFragment.context, R.style.SwitchTextAppearance)

                mPresenter.liveShows.get()?.forEach { model ->
                    val switch = SwitchCompat(ctx).apply {
                        text = model.title
                        isChecked = model.enabled.get()
                        setLayoutParams(layoutParams)
                        setTextAppearance(R.style.SwitchTextAppearance)
                    }

                    // Toggling a switch writes straight into that show's observable model; nothing
                    // goes back through the presenter.
                    switch.setOnCheckedChangeListener { buttonView, isChecked -> model.enabled.set(isChecked) }

                    binding.gameShowsContainer.addView(switch)
                }
            }
        })

        return binding.root
    }

    override fun onPause() {
        // Detaches before the fragment pauses, so the presenter cannot call into it while it is in
        // the background.
        mPresenter.setFragmentCallbacks(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val context: Context? = this.context

        if (context != null) {
            mPresenter.setFragmentCallbacks(this)

            val isSpeechRecognitionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

            // Acts only when the stored flag disagrees with the actual permission. Permission
            // revoked in OS settings while the flag was on gives false. Permission granted with
            // the flag off gives true only if the user came back from the settings dialog;
            // otherwise it stays false.
            if (mPresenter.speechRecognitionEnabled.get() != isSpeechRecognitionGranted) {
                val isSpeechRecognitionEnabled = (mPresenter.speechRecognitionEnabled.get() || userWasNavigatedToSettings)
                        && isSpeechRecognitionGranted

                mPresenter.setSpeechRecognitionEnabled(isSpeechRecognitionEnabled)

                updateWebControllerStatus()

                // The flag is cleared only on a mismatch, so it survives resumes where the flag
                // and the permission already agree.
                userWasNavigatedToSettings = false
            }
        }
    }

    override fun askForRecordAudioPermission() {
        val context = this.context ?: return

        val isSpeechRecognitionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        if (!isSpeechRecognitionGranted) {
            // The answer arrives in onRequestPermissionsResult under the same request code.
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_PERMISSION_RECORD_AUDIO)
        } else {
            mPresenter.setSpeechRecognitionEnabled(true)
            updateWebControllerStatus()
        }
    }

    override fun disableSpeechRecognition() {
        updateWebControllerStatus()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSION_RECORD_AUDIO) {
            val context = this.context ?: return
            val appPreferences = QuizplattformApplication.getApplication(context).appPreferences

            // An empty results array, as on a cancelled request, counts as a denial.
            val wasPermissionGranted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED

            if (wasPermissionGranted) {
                mPresenter.setSpeechRecognitionEnabled(true)
            } else {
                mPresenter.setSpeechRecognitionEnabled(false)

                val shouldShowRational = shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)

                // After a denial, no rationale means the system will not show the request again,
                // so the dialog offers the OS settings instead.
                if (!shouldShowRational) {
                    createMicrophonePermissionDialog()
                }
            }

            updateWebControllerStatus()
            // Recorded after every result for this request, whether granted or denied.
            appPreferences.wasSpeechRecognitionRequestedByJS().set(true)
        }
    }

    fun handleDebugModeTap() {
        mPresenter.handleDebugModeTap()
    }

    private fun createMicrophonePermissionDialog() {
        AlertDialog.Builder(context).run {
            setTitle(getString(R.string.quiz_speech_recognition_toggle_title))
            setMessage(getString(R.string.quiz_speech_recognition_toggle_info))
            setCancelable(true)
            setPositiveButton(getString(R.string.quiz_speech_recognition_toggle_positive)) { dialog: android.content.DialogInterface, which: Int ->
                userWasNavigatedToSettings = true
                MediaIntentHelper.openOSSettings(this@SettingsFragment.context)
            }

            setNegativeButton(getString(R.string.quiz_speech_recognition_toggle_negative)) { dialog: android.content.DialogInterface, which: Int ->
                dialog.cancel()
            }

            create().show()
        }
    }

    private fun updateWebControllerStatus() {
        // Does nothing when the fragment is detached or the web container has no controller.
        context?.let { ctx ->
            webContainer?.webContainerController?.let { controller ->
                val permissionStatus = SpeechRecognitionStatus.getPermissionStatusAsString(
                    ctx,
                    QuizplattformApplication.getApplication(ctx).appPreferences
                )

                controller.onRecordPermissionAsk(permissionStatus)
            }
        }
    }


    companion object {
        private const val SWITCH_LAYOUT_HEIGHT = 40f
        private const val REQUEST_PERMISSION_RECORD_AUDIO = 1
    }
}
