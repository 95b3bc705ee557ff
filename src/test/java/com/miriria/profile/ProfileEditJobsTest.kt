/*
 * Drives the profile editor through ProfileActivity's deep link against the in-process backend of
 * BackendKoinRule, and reads the outcomes from BackendServer.store. Each test signs in first, then
 * opens the editor with the user's details in the intent. Helpers reach the current navigation
 * fragment, the confirmation dialogs and the editor's data binding. The tests cover saving name
 * and bio, the username availability check, name checks made before any request, photo uploads
 * from the gallery and the camera, and a refused or interrupted camera permission.
 */
package com.miriria.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bindingadapters.prefixWithPackage
import app.config.UserSettings
import app.databinding6.ProfileEditBinding
import app.dialog.EditImageOptionsDialog
import app.dialog.MessageDialog
import backend.BackendServer
import com.miriria.domain.entities.signin.SignInReq
import com.miriria.profile.fragment.ProfileEditFragment
import com.miriria.profile.fragment.ProfileViewFragment
import com.miriria.profile.viewstate.UserDetailParcelable
import config.ActivityState
import dialog.ConfirmationDialog
import feed.BackendKoinRule
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import signin.UserAuthenticationInteractor
import resources.ViewIds as NavIds

/** Edit profile, started through ProfileActivity's deep link (my_profile_to=edit_profile) against the backend replacement. */
// The picked photo is decoded by ImageDecoder, which needs Robolectric's native graphics.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProfileEditJobsTest {
    @get:Rule
    val backend = BackendKoinRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    private fun signIn(email: String, password: String) {
        // Sign-in needs the SDK marked as validated and the application context set.
        get<ActivityState>(ActivityState::class.java, named("config_module")).run {
            sdkConfig.isSDKValidated = true
            // As MainApplication's start does.
            getConfig().appContext = app
        }
        UserAuthenticationInteractor().authenticateUser(SignInReq(password = password, email = email)) { _, _, _ -> }
        // Fails early if the sign-in did not store the user.
        assertEquals(email, get<UserSettings>(UserSettings::class.java).getUser()!!.email)
    }

    /**
     * Runs the main-looper tasks that are already due, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // The username check waits 500 ms of quiet on the main looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /**
     * The profile and editor screens live in the NavHostFragment's child manager, and its primary
     * navigation fragment is the one currently shown.
     */
    private fun ProfileActivity.current(): Fragment =
        (supportFragmentManager.findFragmentById(NavIds.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Lists the confirmation dialogs showing in the activity; tests use them to detect a finished
     * save.
     */
    private fun ProfileActivity.dialogs() = supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>()

    /**
     * The data binding attached to the fragment's view, so it is only available once that view
     * exists.
     */
    private fun ProfileEditFragment.form() = DataBindingUtil.getBinding<ProfileEditBinding>(requireView())!!

    private fun openEditProfile(): Pair<ProfileActivity, ProfileEditFragment> {
        // User u1's details, carried in the intent as user_info.
        val info = UserDetailParcelable(fullName = "Asha Rao", userId = "u1", description = "Dancer and maker", userName = "asha")
        // The deep link string gets the package prefix, and setPackage keeps resolution inside
        // this app.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.my_profile_deeplink).prefixWithPackage(app)))
            .setPackage(app.packageName).putExtra("my_profile_to", "edit_profile").putExtra("user_info", info)
        // Checks that the manifest routes the link to ProfileActivity before the activity is
        // built.
        assertEquals(ProfileActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // With my_profile_to=edit_profile, the editor is the first fragment shown.
        return activity to activity.current() as ProfileEditFragment
    }

    /** A small PNG, as a gallery or the camera would hand over. */
    private fun png(): ByteArray = java.io.ByteArrayOutputStream().also {
        // An 8 by 8 red bitmap compressed as PNG, small and decodable under the native graphics
        // mode.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Taps the avatar, then one of the photo-source sheet's options. */
    private fun ProfileActivity.choosePhotoSource(option: Int) {
        // Idling after each click lets the sheet appear and the chosen option's work run on the
        // main looper.
        current().let { (it as ProfileEditFragment).form().avatarPhoto.performClick() }
        idle()
        // Exactly one option sheet must be showing. option is a view id inside it: the tests use
        // R.id.optionOneView for the camera and R.id.optionTwoView for the gallery.
        val sheet = supportFragmentManager.fragments.filterIsInstance<EditImageOptionsDialog>().single()
        sheet.requireView().findViewById<View>(option)!!.performClick()
        idle()
    }

    @Test
    fun editProfileSavesNameAndBio() {
        signIn("asha@example.test", "secret1")
        val (activity, edit) = openEditProfile()
        val form = edit.form()
        // In this form, lastNameField holds the full name and emailField the username with a
        // leading @ and a trailing space; captionFive is the Save button.
        assertEquals("Edit profile", edit.getTitleText()!!.text.toString())
        assertEquals("Save", form.captionFive.text.toString())
        assertEquals("Asha Rao", form.lastNameField.text.toString())
        // The counter shows the name's length out of 50: "Asha Rao" has 8 characters.
        assertEquals("8/50", form.captionFour.text.toString())
        assertEquals("@asha ", form.emailField.text.toString())

        form.lastNameField.setText("Asha Rani")
        // The bio goes into firstNameField.
        form.firstNameField.setText("Dancer, maker and teacher")
        assertEquals("9/50", form.captionFour.text.toString())
        // "Asha Rani" has 9 characters. The bio counter is out of 200, and "Dancer, maker and
        // teacher" has 25.
        assertEquals("25/200", form.captionTwo.text.toString())
        form.captionFive.performClick()
        // The store is polled until the new name arrives; the username must stay unchanged.
        waitUntil("the save") { BackendServer.store!!.users.getValue("u1").fullName == "Asha Rani" }
        assertEquals("Dancer, maker and teacher", BackendServer.store!!.users.getValue("u1").description)
        assertEquals("asha", BackendServer.store!!.users.getValue("u1").userName)
        // A finished save shows the confirmation dialog and also updates the user kept in
        // UserSettings.
        waitUntil("the confirmation") { activity.dialogs().isNotEmpty() }
        assertEquals("Asha Rani", get<UserSettings>(UserSettings::class.java).getUser()!!.fullName)
        assertEquals("Success", activity.dialogs().single().requireView().findViewById<TextView>(R.id.confirmationTitle)!!.text.toString())
    }

    @Test
    fun aTakenUsernameIsRefusedAndAFreeOneSaved() {
        signIn("asha@example.test", "secret1")
        // Gives another user the name this test then types, so the check answers that it is taken.
        BackendServer.store!!.users.getValue("u2").userName = "benokafor"
        val (_, edit) = openEditProfile()
        val form = edit.form()

        form.emailField.setText("@benokafor")
        // saveLabel becomes visible once the answer arrives, after the 500 ms of quiet that
        // waitUntil's clock steps cover.
        waitUntil("the taken answer") { form.saveLabel.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.username_not_available), form.saveLabel.text.toString())
        assertEquals(View.VISIBLE, form.editIcon.visibility)
        // With a taken name, Save is hidden. performClick still runs its handler, which shows the
        // invalid-username toast instead of saving.
        assertEquals(View.GONE, form.captionFive.visibility)
        form.captionFive.performClick()
        assertEquals(app.getString(R.string.username_invalid), ShadowToast.getTextOfLatestToast())

        form.emailField.setText("@ashadance")
        // A free name swaps the edit icon for the clear icon and shows Save again.
        waitUntil("the free answer") { form.clearIcon.visibility == View.VISIBLE }
        assertEquals(View.GONE, form.editIcon.visibility)
        assertEquals(View.VISIBLE, form.captionFive.visibility)
        form.captionFive.performClick()
        waitUntil("the save") { BackendServer.store!!.users.getValue("u1").userName == "ashadance" }
    }

    @Test
    fun aShortOrNonLetterNameIsRefusedBeforeAnyRequest() {
        signIn("asha@example.test", "secret1")
        val (_, edit) = openEditProfile()
        val form = edit.form()
        // Two characters are too short, and the toast appears straight after the click.
        form.lastNameField.setText("As")
        form.captionFive.performClick()
        assertEquals(app.getString(R.string.full_name_too_short), ShadowToast.getTextOfLatestToast())
        // A digit makes the name invalid.
        form.lastNameField.setText("Asha 2")
        form.captionFive.performClick()
        assertEquals(app.getString(R.string.full_name_invalid), ShadowToast.getTextOfLatestToast())
        // After idling, the store still holds the old name, so neither tap sent a save.
        idle()
        assertEquals("Asha Rao", BackendServer.store!!.users.getValue("u1").fullName)
    }

    @Test
    fun aPhotoFromTheGalleryIsUploadedAndSaved() {
        signIn("asha@example.test", "secret1")
        val (activity, edit) = openEditProfile()
        // The picked image is a file in the cache dir, handed back as a file URI.
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(png()) }

        // Option two is the gallery, which starts ACTION_GET_CONTENT for a result.
        activity.choosePhotoSource(R.id.optionTwoView)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val store = BackendServer.store!!
        // The upload is stored under /media/uploads/ with a name starting profile-u1, and the
        // user's profileImageUrl points to it before any Save tap.
        waitUntil("the upload") { store.users.getValue("u1").profileImageUrl.contains("/media/uploads/profile-u1") }
        val url = store.users.getValue("u1").profileImageUrl
        // uploads is keyed by the file name at the end of the URL, and its second element holds
        // the uploaded bytes.
        assertTrue(store.uploads.getValue(url.substringAfterLast('/')).second.isNotEmpty())
        // Save appears once the upload finishes, and tapping it saves the URL into UserSettings.
        waitUntil("save shown") { edit.form().captionFive.visibility == View.VISIBLE }
        edit.form().captionFive.performClick()
        waitUntil("the confirmation") { activity.dialogs().isNotEmpty() }
        assertEquals(url, get<UserSettings>(UserSettings::class.java).getUser()!!.profileImageUrl)
    }

    @Test
    fun saveTakesTapsAgainAfterThePhotoUpload() {
        signIn("asha@example.test", "secret1")
        val (activity, edit) = openEditProfile()
        val picked = File(app.cacheDir, "picked.png").apply { writeBytes(png()) }
        activity.choosePhotoSource(R.id.optionTwoView)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil("save shown") { edit.form().captionFive.visibility == View.VISIBLE }
        // After the upload, Save must accept taps again, not only be visible.
        assertTrue(edit.form().captionFive.isClickable)
    }

    @Test
    fun aPhotoFromTheCameraIsUploaded() {
        signIn("asha@example.test", "secret1")
        // With the permission granted and a camera app installed, the capture intent can start.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        installCameraApp()
        val (activity, _) = openEditProfile()

        activity.choosePhotoSource(R.id.optionOneView)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera writes the photo where the editor's FileProvider URI points.
        val output = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The authority must be the app's own FileProvider authority.
        assertEquals("fenvedex.tv.presentation.fileprovider", output.authority)
        // Writing through the content resolver fills the file behind that URI; the result then
        // carries no data intent.
        app.contentResolver.openOutputStream(output)!!.use { it.write(png()) }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)

        // The upload itself is the check here; no Save tap follows.
        waitUntil("the upload") { BackendServer.store!!.users.getValue("u1").profileImageUrl.contains("/media/uploads/profile-u1") }
    }

    @Test
    fun aRefusedCameraPermissionAsksForTheSettingsInstead() {
        signIn("asha@example.test", "secret1")
        // With the permission denied, choosing the camera leads to a runtime permission request.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val (activity, _) = openEditProfile()
        activity.choosePhotoSource(R.id.optionOneView)
        // The runtime request goes out; the user refuses it.
        val ask = shadowOf(activity).lastRequestedPermission
        assertTrue(ask.requestedPermissions.contains(Manifest.permission.CAMERA))
        // Every requested permission is answered as denied, as if the user refused.
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
            IntArray(ask.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is MessageDialog })
        // Drains every intent started for a result until the shadow returns null, then checks that
        // none of them is a capture.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertFalse(started.any { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
    }

    @Test
    fun anInterruptedCameraPermissionRequestOpensNoCamera() {
        signIn("asha@example.test", "secret1")
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        installCameraApp()
        val (activity, _) = openEditProfile()
        activity.choosePhotoSource(R.id.optionOneView)
        // The request is interrupted: the system answers with no permissions and no results.
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, emptyArray(), IntArray(0))
        idle()
        // Empty arrays count as no grant, so no capture intent may go out.
        val started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()
        assertFalse(started.any { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE })
    }

    @Test
    fun myProfileEditButtonOpensTheEditorWithTheDetails() {
        signIn("asha@example.test", "secret1")
        // With my_profile_to=profile, the profile view opens instead of the editor.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.my_profile_deeplink).prefixWithPackage(app)))
            .setPackage(app.packageName).putExtra("my_profile_to", "profile")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val profile = activity.current() as ProfileViewFragment
        // The edit button is clicked only after the details have loaded.
        waitUntil("details") { profile.userDetails != null }
        profile.requireView().findViewById<Button>(R.id.profileEditButton)!!.performClick()
        idle()
        // Navigation makes the editor the primary fragment, filled with the same name and
        // username.
        val edit = activity.current() as ProfileEditFragment
        assertEquals("Asha Rao", edit.form().lastNameField.text.toString())
        assertEquals("@asha ", edit.form().emailField.text.toString())
    }

    /** A camera app on the device. */
    private fun installCameraApp() {
        // An activity in its own package for the capture intent to resolve to.
        val camera = ComponentName("camera.app", "camera.app.Capture")
        shadowOf(app.packageManager).addActivityIfNotPresent(camera)
        // Implicit intents passed to startActivity match only filters that include
        // CATEGORY_DEFAULT, so the filter has to carry it.
        shadowOf(app.packageManager).addIntentFilterForActivity(camera,
            IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }
}
