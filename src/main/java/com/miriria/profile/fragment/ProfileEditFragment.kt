/*
 * Lets the user edit their full name, username, description and profile photo, seeding the fields
 * from the "user_info" parcelable and sending changes through EditProfileViewModel. Photo changes
 * run from a source dialog through a permission request, then the camera or gallery, then a square
 * oval crop, and are uploaded at once as a base64 JPEG. Username checks stream availability
 * results that show or hide the save control. Saving validates the fields locally, then collects
 * the editProfile flow and renders its idle, success and failure states. The fragment owns the
 * binding and the temporary camera file, and releases both in onDestroy along with the shared
 * SearchState job.
 */
package com.miriria.profile.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.miriria.domain.entities.APIError
import com.miriria.domain.entities.profile.EditProfileImageReqDto
import com.miriria.domain.entities.profile.EditProfileReqDto
import com.miriria.profile.viewstate.UserDetailParcelable
import com.google.gson.Gson
import config.ActivityState
import app.databinding6.ProfileEditBinding
import dialog.ConfirmationDialog
import app.dialog.EditImageOptionsDialog
import app.di8.BioCounterWatcher
import app.di8.CaptionCounterWatcher
import app.di8.PhotoSourceListener
import app.di8.SearchState
import app.di8.UsernameWatcher
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch
import error.ApiException
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.inject
import app.result5.EditProfileImageResult
import app.result5.UserProfileResult
import resources.ColorIds
import resources.StringIds
import app.ui.toolbar.ToolbarFragment
import app.ui.ToastHelper
import app.ui.showShortToastForFragment
import app.result3.UserNameAvailableResult
import app.feed.util.ActivityUtils.createRoundedBackground
import app.feed.util.isAlphaOrSpace
import app.feed.util.removePrefix
import app.feed.util.showPermissionsDialogForFragment
import app.ui.KeyboardUtils.hideKeyboard
import util.hideView
import util.showView
import app.bindingadapters.registerPermissionLauncher
import app.bindingadapters.requestCameraPermissions
import app.bindingadapters.requestStoragePermissions
import profile.viewmodel.EditProfileViewModel

/**
 * Suppressed because the counters and the "@" username are set as concatenated strings rather than
 * from formatted resources.
 */
@SuppressLint("SetTextI18n")
class ProfileEditFragment : ToolbarFragment() {

    /**
     * Created in onCreateView and cleared in onDestroy; every other access goes through safe
     * calls, so UI updates that arrive after teardown do nothing.
     */
    internal var binding: ProfileEditBinding? = null
    private val viewModel: EditProfileViewModel by viewModel()
    private var userDetail: UserDetailParcelable? = null
    internal var currentUserName: String = ""
    /**
     * Temporary file the camera writes into; it is set before the camera intent is launched and
     * read back in onCameraResult, so it must outlive the camera activity.
     */
    private var imageFile: File? = null
    /**
     * Resolved lazily from Koin with the "config_module" qualifier and read only when building the
     * FileProvider authority.
     */
    private val configManager: Lazy<ActivityState> = inject(ActivityState::class.java, named("config_module"))

    /**
     * Launchers are registered as property initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private val cropLauncher =
        this.registerForActivityResult(
            CropImageContract(),
            ::onCropResult,
        )

    /**
     * GetContent hands back a content Uri, or null when the picker is cancelled, and it goes
     * straight to startCrop.
     */
    private val galleryLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.GetContent(),
            ::onGalleryResult,
        )

    /**
     * A plain activity-result contract is used because the image is written to the EXTRA_OUTPUT
     * file; the result only reports whether capture succeeded.
     */
    private val cameraLauncher =
        this.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ::onCameraResult,
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments userDetail stays null, and every later read of it is null-safe.
        arguments?.let { bundle ->
            userDetail = bundle.getParcelable<UserDetailParcelable>("user_info")
        }
        // Called in onCreate, ahead of any requestCameraPermissions or requestStoragePermissions
        // call made from the photo dialog.
        registerPermissionLauncher(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = ProfileEditBinding.inflate(inflater, container, false)
        binding?.footerLayout?.let { setupToolbar(it) }
        return binding!!.root
    }

    /**
     * Besides dropping view and file references, this cancels and clears the shared SearchState
     * job so a job stored there is not left running after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
        userDetail = null
        imageFile = null
        SearchState.searchJob?.cancel()
        SearchState.searchJob = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The save control gets a rounded background with radius 50f and starts hidden; it
        // reappears only after an available-username result or a successful photo upload.
        binding?.captionFive?.background =
            createRoundedBackground(
                requireContext(),
                50f,
            )
        getTitleText()?.run {
            visibility = View.VISIBLE
            text = getString(StringIds.edit_profile_title)
        }
        binding?.captionFive?.hideView()

        binding?.avatarPhoto?.setImageURI(userDetail?.profileImageUrl)
        binding?.lastNameField?.setText(userDetail?.fullName)
        // Counters show current length over the limit; for example, a full name of "Ana Lee" gives
        // "7/50".
        val bioLength = binding?.lastNameField?.text.toString().length
        binding?.captionFour?.text = "$bioLength/$MAX_BIO_LENGTH"

        // The regex removes every "@" together with any whitespace after it, then one "@" is
        // prefixed and a space appended; for example, "@ alex" becomes "@alex ", and its counter
        // reads "6/15".
        binding?.emailField?.setText("@${userDetail?.userName?.replace("@\\s*".toRegex(), "")} ")
        val emailLength = binding?.emailField?.text.toString().length
        binding?.captionSeven?.text = "$emailLength/$MAX_USERNAME_LENGTH"

        binding?.firstNameField?.setText(userDetail?.description)
        val captionLength = binding?.firstNameField?.text.toString().length
        binding?.captionTwo?.text = "$captionLength/$MAX_CAPTION_LENGTH"

        // Listeners are attached only after the initial setText calls, so filling the fields does
        // not fire the watchers.
        binding.bindListeners()
    }

    /**
     * Declared on a nullable receiver so the call site needs no unwrap; each access inside is a
     * safe call and does nothing when the binding is gone.
     */
    private fun ProfileEditBinding?.bindListeners() {
        this?.lastNameField?.addTextChangedListener(
            BioCounterWatcher(this@ProfileEditFragment),
        )

        this?.emailField?.addTextChangedListener(
            UsernameWatcher(this@ProfileEditFragment),
        )

        this?.firstNameField?.addTextChangedListener(
            CaptionCounterWatcher(this@ProfileEditFragment),
        )
        // Both the back button and the toolbar layout route to the activity's back handling.
        getBackButton()?.setOnClickListener {
          activity?.onBackPressed()
        }

        getToolbarLayout()?.setOnClickListener {
            activity?.onBackPressed()
        }
        this?.avatarPhoto?.setOnClickListener {
            showPhotoSourceDialog()
        }

        this?.captionFive?.setOnClickListener {
            onSaveClicked()
        }

        // Tapping empty space on the root layout dismisses the soft keyboard.
        this?.rootLayout?.setOnClickListener {
            hideKeyboard(requireContext())
        }
    }

    /**
     * Builds a cancelable two-option dialog whose callback is a PhotoSourceListener holding both
     * this fragment and the dialog; onImageSourceSelected is the public entry that accepts the
     * "CAMERA" and "GALLERY" choices.
     */
    private fun showPhotoSourceDialog() {
        val dialog =
            EditImageOptionsDialog(
                titleText = resources.getString(StringIds.change_profile_photo),
                isShowTitle = true,
            ).apply {
                isCancelable = true
                setOptionOne(this@ProfileEditFragment.resources.getString(StringIds.take_photo))
                setOptionTwo(this@ProfileEditFragment.resources.getString(StringIds.choose_from_gallery))
                setEditImageCallback(
                    editImageCallback = PhotoSourceListener(this@ProfileEditFragment, this),
                )
            }

        // The dialog is shown only while the fragment is attached to an activity.
        activity?.supportFragmentManager?.let {
            dialog.show(it, "TAG")
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast, focuses the offending
     * field and returns; for example, "Al" fails the three-character minimum and a 51-character
     * name fails the 50 limit.
     */
    private fun onSaveClicked() {
        val updatedName = binding?.lastNameField?.text.toString()
        val updatedEmail = binding?.emailField?.text.toString()
        val updatedCaption = binding?.firstNameField?.text.toString()

        if (updatedName.isEmpty()) {
            ToastHelper.showShortToast(requireContext(), resources.getString(StringIds.full_name_empty))
            binding?.lastNameField?.requestFocus()
            return
        }
        if (updatedName.length < 3) {
            ToastHelper.showShortToast(requireContext(), resources.getString(StringIds.full_name_too_short))
            binding?.lastNameField?.requestFocus()
            return
        }
        if (updatedName.length > MAX_BIO_LENGTH) {
            ToastHelper.showShortToast(requireContext(), resources.getString(StringIds.full_name_too_long))
            binding?.lastNameField?.requestFocus()
            return
        }

        // The name is trimmed only for the letters-and-spaces check, while the length checks above
        // use the untrimmed text.
        if (!updatedName.trim().isAlphaOrSpace()) {
            showShortToastForFragment(
                getString(StringIds.full_name_invalid),
            )
            binding?.lastNameField?.requestFocus()
            return
        }
        // A visible editIcon means the latest availability result reported the username as taken,
        // so saving is blocked. The description length is checked only once the username passes.
        if (updatedEmail.isEmpty() || binding?.editIcon?.isVisible == true) {
            ToastHelper.showShortToast(requireContext(), resources.getString(StringIds.username_invalid))
            binding?.emailField?.requestFocus()
            return
        } else if (updatedCaption.length > MAX_CAPTION_LENGTH) {
            ToastHelper.showShortToast(
                requireContext(),
                resources.getString(StringIds.description_too_long),
            )
            binding?.firstNameField?.requestFocus()
            return
        }

        // A null or empty stored image URL is sent as null; after a successful upload this holds
        // the URL returned by the server.
        val profileImage =
            if (!userDetail?.profileImageUrl.isNullOrEmpty()) {
                userDetail?.profileImageUrl
            } else {
                null
            }
        val updatedUsername = binding?.emailField?.text.toString().removePrefix("@")
        val updateRequest =
            EditProfileReqDto(
                description = binding?.firstNameField?.text.toString(),
                fullName = updatedName,
                profileImageUrl = profileImage,
                userName = updatedUsername,
            )
        // Collection runs in lifecycleScope, so it is cancelled along with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            editProfile(updateRequest).collect { renderUpdateState(it) }
        }
    }

    /**
     * Decodes the cropped image with ImageDecoder on API 28 and above, and with
     * MediaStore.getBitmap on older versions. It re-encodes the image as JPEG at quality 25 and
     * wraps it as "data:image/jpeg;base64,…" before uploading. If decoding gives no bitmap, an
     * empty string is sent.
     */
    private fun onCropResult(result: CropImageView.CropResult) {
        if (result.isSuccessful) {
            val croppedUri = result.uriContent
            binding?.avatarPhoto?.setImageURI(croppedUri)
            val bitmap: Bitmap? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val source = ImageDecoder.createSource(requireContext().contentResolver, croppedUri!!)
                    ImageDecoder.decodeBitmap(source)
                } else {
                    MediaStore.Images.Media.getBitmap(requireContext().contentResolver, croppedUri)
                }

            var profileImage = ""
            bitmap?.let {
                val outputStream = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 25, outputStream)
                val byteArrayImage = outputStream.toByteArray()
                val imageType = "jpeg"
                profileImage =
                    "data:image/$imageType;base64,${Base64.encodeToString(byteArrayImage, Base64.DEFAULT)}"
            }
            val requestDto =
                EditProfileImageReqDto(
                    baseString64 = profileImage,
                )
            lifecycleScope.launch {
                editProfileImage(requestDto).collect { renderImageUploadState(it) }
            }
        } else {
            result.error
        }
    }

    /**
     * Any source string other than "CAMERA" or "GALLERY" is ignored.
     */
    fun onImageSourceSelected(source: String) {
       when(source){
           "CAMERA" -> {
               requestCameraPermissions(requireContext()) { granted ->
                   onCameraPermissionResult(granted)
               }
           }
           "GALLERY" -> {
               requestStoragePermissions(requireContext()){
                   isGranted -> onGalleryPermissionResult(isGranted)
               }
           }
       }
    }
    /**
     * The cropper is configured for a 1:1 oval selection with guidelines, no auto-zoom and no
     * multi-touch. Its output is resized to exactly 200x200 and saved as PNG; onCropResult later
     * re-encodes that output as JPEG.
     */
    private fun startCrop(uri: Uri?) {
        cropLauncher.launch(
            CropImageContractOptions(
                uri,
                CropImageOptions(
                    guidelines = CropImageView.Guidelines.ON,
                    cropShape = CropImageView.CropShape.OVAL,
                    autoZoomEnabled = false,
                    multiTouchEnabled = false,
                    aspectRatioX = 1,
                    aspectRatioY = 1,
                    backgroundColor = 0,
                    outputCompressFormat = Bitmap.CompressFormat.PNG,
                    outputRequestWidth = 200,
                    outputRequestHeight = 200,
                    outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_EXACT,
                    toolbarColor =
                        ContextCompat.getColor(
                            requireContext(),
                            ColorIds.crop_toolbar,
                        ),
                ),
            ),
        )
    }

    /**
     * Used after a successful update; dismissing it through the cancel action navigates up and
     * leaves this screen.
     */
    private fun showErrorDialog(message: String) {
        val dialog =
            ConfirmationDialog(
                headerText = resources.getString(StringIds.success_title),
                messageText = message,
                rightButtonText = resources.getString(StringIds.ok),
                onCancelClicked = {
                    findNavController().navigateUp()
                },
            )
        activity?.supportFragmentManager?.let {
            dialog.show(it, "TAG")
        }
    }

    /**
     * Idle shows the progress spinner and hides both icons. A success result is applied only if
     * its searchUserName still equals SearchState.searchQuery, so a response for an older query is
     * ignored. An available name shows the clear icon and the save control, and a taken one shows
     * the edit icon and a message and hides save.
     */
    private fun renderUserNameState(state: UserNameAvailableResult) {
        when (state) {
            is UserNameAvailableResult.Idle -> {
                binding?.saveLabel?.visibility = View.GONE
                binding?.firstProgress?.visibility = View.VISIBLE
                binding?.editIcon?.visibility = View.GONE
                binding?.clearIcon?.visibility = View.GONE
            }

            is UserNameAvailableResult.Success -> {
                val userName = state.data
                binding?.firstProgress?.visibility = View.GONE
                binding?.saveLabel?.visibility = View.GONE
                if (SearchState.searchQuery == userName.searchUserName) {
                    if (userName.data.available == true) {
                        binding?.clearIcon?.isVisible = true
                        binding?.captionFive?.showView()
                    } else {
                        binding?.editIcon?.visibility = View.VISIBLE
                        binding?.clearIcon?.visibility = View.GONE
                        binding?.saveLabel?.text = getString(StringIds.username_not_available)
                        binding?.saveLabel?.visibility = View.VISIBLE
                        binding?.captionFive?.hideView()
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Save is not clickable while the upload runs. On success, the returned URL is stored into
     * userDetail so the next save sends it, and save is shown again.
     */
    private fun renderImageUploadState(state: EditProfileImageResult) {
        when (state) {
            is EditProfileImageResult.Idle -> {
                binding?.captionFive?.isClickable = false
                binding?.secondProgress?.visibility = View.VISIBLE
            }

            is EditProfileImageResult.Success -> {
                binding?.secondProgress?.visibility = View.GONE
                userDetail?.profileImageUrl = state.userProfile.profileImageUrl.imageUrl
                binding?.captionFive?.isClickable = true
                binding?.captionFive?.showView()
            }

            is EditProfileImageResult.Failure -> {
                binding?.captionFive?.isClickable = true
                binding?.secondProgress?.visibility = View.GONE
            }

            else -> {
                // no-op intentionally
            }
        }
    }

    /**
     * While updating, save is disabled and relabelled. On success the returned details are
     * persisted through the view model in a separate coroutine and the confirmation dialog opens.
     * On failure an ApiException's message is toasted only when it is not blank; other throwables
     * get the generic message.
     */
    private fun renderUpdateState(
        state: UserProfileResult,
    ) {
        when (state) {
            is UserProfileResult.Idle -> {
                binding?.captionFive?.isClickable = false
                binding?.thirdProgress?.visibility = View.VISIBLE
                binding?.captionFive?.text = getString(StringIds.updating)
            }

            is UserProfileResult.Success -> {
                binding?.captionFive?.isClickable = true
                binding?.captionFive?.text = getString(StringIds.save)
                binding?.thirdProgress?.visibility = View.GONE
                lifecycleScope.launch {
                    viewModel.saveUserDetails(state.userProfile.userDetails)
                }
                showErrorDialog(this@ProfileEditFragment.resources.getString(StringIds.profile_updated))
            }

            is UserProfileResult.Failure -> {
                binding?.captionFive?.isClickable = true
                binding?.thirdProgress?.visibility = View.GONE
                binding?.captionFive?.text = getString(StringIds.save)
                if (state.throwable is ApiException) {
                    val apiErrorResponse = state.throwable as ApiException
                    if (!apiErrorResponse.errorMessage.isNullOrBlank()
                    ) {
                        Toast.makeText(
                            this.activity,
                            apiErrorResponse.errorMessage,
                            Toast.LENGTH_LONG,
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        this.activity,
                        this.activity?.getString(StringIds.something_went_wrong),
                        Toast.LENGTH_LONG,
                    )
                        .show()
                }
            }

            else -> {
                // no-op intentionally
            }
        }
    }

    /**
     * A null Uri from a cancelled pick is passed on unchanged.
     */
    private fun onGalleryResult(uri: Uri?) = startCrop(uri)

    /**
     * Only RESULT_OK continues; the captured image is read from imageFile through a file Uri
     * rather than from the result intent.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = Uri.fromFile(imageFile)
            startCrop(uri)
        }
    }

    /**
     * On grant, creates a uniquely named "PROFILE_IMG…jpg" temp file under a ProfileImages folder
     * in the app's external Pictures directory. It exposes that file through FileProvider and
     * launches the camera with it as the output. A failure to create the folder or the file shows
     * an error toast instead. A denial opens the permissions dialog.
     */
    private fun onCameraPermissionResult(granted : Boolean){
        if (granted) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

             val storageDir: File? =
                    File(
                        requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "ProfileImages",
                    )

                // success stays true when the folder already exists and otherwise takes the result
                // of mkdirs.
                var success = true
                if (storageDir != null && !storageDir.exists()) {
                    success = storageDir.mkdirs()
                }
                if (success && storageDir != null) {
                    imageFile =
                        try {
                            File.createTempFile(
                                "PROFILE_IMG",
                                FILE_EXTENSION,
                                storageDir,
                            )
                        } catch (e: IOException) {
                            null
                        }
                } else {
                    imageFile = null
                }

            if (imageFile == null) {
                showShortToastForFragment(
                    getString(StringIds.image_file_error),
                )
            } else {
                // If no activity can handle the capture intent, nothing happens and the temp file
                // is kept.
                if (cameraIntent.resolveActivity(requireActivity().packageManager) != null) {
                    val photoURI =
                        imageFile?.let {
                            // The authority is the configured package name plus
                            // ".presentation.fileprovider"; FileProvider requires it to match a
                            // provider declared in the manifest.
                            FileProvider.getUriForFile(
                                requireContext(),
                                configManager.value.getConfig().appContext?.packageName +
                                    ".presentation.fileprovider",
                                it,
                            )
                        }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    cameraLauncher.launch(cameraIntent)
                }
            }
        }
        else {
            showPermissionsDialogForFragment()
        }
    }

    private fun onGalleryPermissionResult(granted : Boolean){
        if (granted) {
            galleryLauncher.launch("image/*")
        }
        else {
            showPermissionsDialogForFragment()
        }
    }

    /**
     * Each call starts a new collection; stale results are filtered in renderUserNameState by
     * comparing against SearchState.searchQuery.
     */
    internal fun checkUserName(userName: String) {
        lifecycleScope.launch {
            checkUserNameAvailable(userName).collect { renderUserNameState(it) }
        }
    }

    /**
     * These three helpers only forward to the view model and return its result streams unchanged.
     */
    private fun editProfileImage(requestDto: EditProfileImageReqDto) =
        viewModel.editProfileImage(requestDto)

    private fun editProfile(requestDto: EditProfileReqDto) =
        viewModel.editProfile(requestDto)

    private fun checkUserNameAvailable(userName: String) =
        viewModel.checkUsrName(userName)

    companion object {
        // MAX_BIO_LENGTH limits the full-name field, both in its counter and in validation.
        private const val MAX_BIO_LENGTH = 50
        // Used only for the username counter, which counts the leading "@" and the trailing space.
        private const val MAX_USERNAME_LENGTH = 15
        // Limits the description field, both in its counter and in validation.
        private const val MAX_CAPTION_LENGTH = 200
        // Suffix for the camera temp file passed to File.createTempFile.
        private const val FILE_EXTENSION = ".jpg"
    }
}
