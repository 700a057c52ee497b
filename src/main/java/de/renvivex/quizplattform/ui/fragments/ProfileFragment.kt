/*
 * Shows and edits the user's profile by binding a ProfilePresenter to the layout and turning
 * changes in its observable fields into view updates, dialogs and calls to the host activity.
 * Changing the avatar runs in steps: tapping the image opens a source picker, the camera or
 * gallery app returns through onActivityResult, a crop overlay replaces the scroll view, and
 * accepting hands the cropped image to the presenter. Back presses close the cropper first, then
 * raise the unsaved-changes dialog. The host receives save-button and promo calls only if it
 * implements Actions, captured in onAttach before any view setup runs.
 */
package de.renvivex.quizplattform.ui.fragments

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.Observable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.view.MVPFragment
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.FragmentProfileBinding
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.presenter.ProfilePresenter
import de.renvivex.quizplattform.ui.BackPressListenable
import de.renvivex.quizplattform.ui.views.GameShowsParticipationListView
import de.renvivex.quizplattform.ui.views.SuccessOverlay
import java.io.File
import java.io.IOException

class ProfileFragment : MVPFragment<ProfilePresenter>(), BackPressListenable, ProfilePresenter.Actions {

    private lateinit var binding: FragmentProfileBinding
    /**
     * Camera target file kept between launching the camera and onActivityResult; it is reset to
     * null before each attempt so a failed creation blocks the launch.
     */
    private var avatarFile: File? = null

    /**
     * Stays null when the host activity does not implement Actions; every use goes through ?., so
     * those calls are then dropped.
     */
    private var actions: Actions? = null

    override fun createPresenter(): ProfilePresenter {
        return ProfilePresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        // Gives the layout's binding expressions access to the presenter's observable fields.
        binding.presenter = mPresenter
        binding.deleteAccountBtn.setOnClickListener {
            showDeleteAccountDialog()
        }
        return binding.root
    }

    private fun showDeleteAccountDialog() {
        ExceptionLogger.log("Show Delete account dialog")
        val accountDialogFragment = DeleteAccountDialogFragment()
        accountDialogFragment.show(childFragmentManager, "DeleteAccountDialog")
    }

    /**
     * The init steps register presenter callbacks that touch views and the host, so they run only
     * once the binding exists and onAttach has already set actions.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initEmailInput()
        initParticipationList()
        initSaveChanges()
        initLoadingDialog()
        initSuccessOverlay()
        binding.profileImage.setOnClickListener {
            showImagePickerDialog()
        }
        binding.cropAcceptBtn.setOnClickListener {
            // A null result, for example when no image has finished loading, leaves the cropper
            // open.
            val cropped = binding.cropImageView.getCroppedImage()
            if (cropped != null) {
                mPresenter.onAvatarSelected(cropped)
                hideAvatarCropper()
            }
        }
        binding.cropCancelBtn.setOnClickListener {
            hideAvatarCropper()
        }
        binding.amsConnectButton.setOnClick {
            startActivity(AuthUtils.launchAMSIntent())
        }
    }

    /**
     * Returning true consumes the press. The cropper is checked before unsaved changes, so with
     * both open one press only closes the cropper. False lets the host handle the press.
     */
    override fun onBackPressed(): Boolean {
        if (binding.cropImageContainer.visibility == View.VISIBLE) {
            hideAvatarCropper()
            return true
        }
        if (mPresenter.saveButtonVisible.get()) {
            // Only raises the flag; the observer set up in initSaveChanges shows the dialog.
            mPresenter.unsavedChangesDialogVisible.set(true)
            return true
        }
        return false
    }

    override fun showAMSPromo() {
        actions?.onShowAMSPromo()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checks the hosting activity, not the passed context, so a host without Actions leaves
        // actions null.
        if (activity is Actions) {
            actions = activity as Actions
        }
    }

    private fun initEmailInput() {
        val emailTextView = binding.email.textView
        // OR keeps the existing input flags and adds the email variation.
        emailTextView.setRawInputType(emailTextView.inputType or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    private fun initParticipationList() {
        mPresenter.gameShows.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // A null list from the presenter is shown as an empty list.
                updateParticipationList(mPresenter.gameShows.get() ?: listOf())
            }
        })
    }

    private fun updateParticipationList(list: List<GameShowsParticipationListView.GameShowViewModel>) {
        binding.participationList.setGameShows(list)
    }

    private fun initLoadingDialog() {
        // Not cancelable, so the user cannot dismiss it while an update runs; only
        // loadingDialogVisible turning false hides it.
        val progressDialog = ProgressDialog(context).apply {
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setMessage(getString(R.string.progress_updating_user))
            isIndeterminate = true
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        progressDialog.setOnShowListener { _ ->
            val loadingIndicator = progressDialog.findViewById<View>(android.R.id.progress)
            if (loadingIndicator is ProgressBar) {
                loadingIndicator.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.main_theme_color), PorterDuff.Mode.MULTIPLY)
            }
        }
        mPresenter.loadingDialogVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (mPresenter.loadingDialogVisible.get()) {
                    progressDialog.show()
                } else {
                    progressDialog.dismiss()
                }
            }
        })
    }

    private fun initSuccessOverlay() {
        mPresenter.successOverlayVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (mPresenter.successOverlayVisible.get()) {
                    // Only a change to true shows the overlay; a change back to false does nothing
                    // here.
                    SuccessOverlay.show(activity, getString(R.string.message_save_changes_success))
                }
            }
        })
    }

    private fun initSaveChanges() {
        mPresenter.saveButtonVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                updateSaveButtonState()
            }
        })
        // The callback fires only on later changes, so this first call tells the host the current
        // state right away.
        updateSaveButtonState()

        // setup dialog
        val unsavedChangesWarningDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.dialog_unsaved_changes_title))
            .setMessage(getString(R.string.dialog_unsaved_changes_message))
            .setNegativeButton(R.string.action_leave, DialogInterface.OnClickListener { _, _ ->
                handleLeaveWithoutSaving()
            })
            .setPositiveButton(R.string.action_keep_editing, DialogInterface.OnClickListener { _, _ ->
                handleKeepEditing()
            })
            .setCancelable(false)
            .create()
        // The dialog is built once and then shown or dismissed to follow the flag. Leaving
        // finishes the activity without clearing the flag.
        mPresenter.unsavedChangesDialogVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (mPresenter.unsavedChangesDialogVisible.get()) {
                    unsavedChangesWarningDialog.show()
                } else {
                    unsavedChangesWarningDialog.dismiss()
                }
            }
        })
    }

    private fun updateSaveButtonState() {
        // Notify the host activity whether the save button should be shown
        val saveChangesVisible = mPresenter.saveButtonVisible.get()
        actions?.onUpdateSaveButton(saveChangesVisible)
    }

    private fun handleKeepEditing() {
        // close dialog and return into profile screen
        mPresenter.unsavedChangesDialogVisible.set(false)
    }

    private fun handleLeaveWithoutSaving() {
        // leave the profile screen
        requireActivity().finish()
    }

    /**
     * Public entry point for a save action triggered outside this fragment, forwarded to the
     * presenter.
     */
    fun onSaveChangesClicked() {
        mPresenter.onSaveChangesClicked()
    }

    private fun showImagePickerDialog() {
        // open a dialog with image picking source options
        val adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.item_action_menu,
            arrayOf(getString(R.string.profile_image_pick_camera), getString(R.string.profile_image_pick_gallery))
        )
        MaterialAlertDialogBuilder(requireContext())
            .setAdapter(adapter, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    // Index 0 is the first adapter entry, the camera; any other index opens the
                    // gallery.
                    if (which == 0) {
                        pickImageFromCamera()
                    } else {
                        pickImageFromGallery()
                    }
                }
            })
            .show()
    }

    private fun pickImageFromCamera() {
        context?.also {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // resolveActivity returns null when no app can take pictures, in which case nothing
            // happens.
            takePictureIntent.resolveActivity(it.packageManager)?.also {
                avatarFile = null
                try {
                    avatarFile = createTempAvatarFile()
                } catch (e: IOException) {
                    // An IOException is only printed; avatarFile stays null and the camera is not
                    // started.
                    e.printStackTrace()
                }

                avatarFile?.also {
                    // The camera app writes into a FileProvider content URI for the private file,
                    // and the write flag grants it permission to do so.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getSharedAvatarUri(avatarFile))
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO)
                }
            }
        }
    }

    /**
     * Returns null when the folder or file cannot be created; createNewFile can throw IOException,
     * which the caller handles.
     */
    @Throws(IOException::class)
    private fun createTempAvatarFile(): File? {
        val avatarFolder = File(requireContext().filesDir, "avatars")
        // mkdirs returns false when the folder already exists, so exists() decides success in that
        // case.
        val folderCreated = avatarFolder.mkdirs() || avatarFolder.exists()
        if (!folderCreated) {
            return null
        } else {
            // Fixed name, so each capture reuses and overwrites the same file.
            val avatarTempFile = File(avatarFolder, "temp_avatar.jpg")
            return if (avatarTempFile.exists() || avatarTempFile.createNewFile()) {
                avatarTempFile
            } else {
                null
            }
        }
    }

    private fun getSharedAvatarUri(avatarFile: File?): Uri? {
        val context = context ?: return null
        avatarFile ?: return null
        // FileProvider.getUriForFile throws when no provider with this authority is configured for
        // the file's location.
        val authority = context.applicationContext.packageName + ".provider"
        return FileProvider.getUriForFile(context, authority, avatarFile)
    }

    private fun pickImageFromGallery() {
        //Create an Intent with action as ACTION_PICK
        try {
            // startActivityForResult throws when no app handles the pick intent; the catch only
            // prints it.
            val intent = Intent(Intent.ACTION_PICK)
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            startActivityForResult(intent, REQUEST_PICK_IMAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PICK_IMAGE && data?.data != null) {
                showAvatarCropper(data.data)
            } else if (requestCode == REQUEST_TAKE_PHOTO && avatarFile != null && avatarFile!!.exists()) {
                showAvatarCropper(getSharedAvatarUri(avatarFile))
            }
        }
    }

    /**
     * Hiding the scroll view lets the crop container take over the screen; the image loads
     * asynchronously into the cropper.
     */
    private fun showAvatarCropper(data: Uri?) {
        binding.scrollView.visibility = View.GONE
        binding.cropImageContainer.visibility = View.VISIBLE
        binding.cropImageView.setImageUriAsync(data)
    }

    /**
     * Only swaps visibility back; the cropper keeps its last image until the next
     * showAvatarCropper.
     */
    private fun hideAvatarCropper() {
        binding.scrollView.visibility = View.VISIBLE
        binding.cropImageContainer.visibility = View.GONE
    }

    /**
     * Implemented by the host activity to show its own save button and the promotion screen.
     */
    interface Actions {
        fun onUpdateSaveButton(visible: Boolean)
        fun onShowAMSPromo()
    }

    companion object {
        /**
         * Request codes tell the camera and gallery results apart in onActivityResult.
         */
        private const val REQUEST_TAKE_PHOTO: Int = 101
        private const val REQUEST_PICK_IMAGE: Int = 102
    }

}
