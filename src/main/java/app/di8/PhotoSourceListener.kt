/*
 * Maps the first image option to CAMERA and the second to GALLERY. The chosen name is stored in
 * the fragment's currentUserName, passed to onImageSourceSelected, and then the dialog is
 * dismissed.
 */
package app.di8

import app.dialog.EditImageOptionsDialog
import com.miriria.profile.fragment.ProfileEditFragment

class PhotoSourceListener(
    val fragment: ProfileEditFragment,
    val dialog: EditImageOptionsDialog
) : EditImageOptionsDialog.EditImageCallback {
    override fun onOptionOne() {
        fragment.currentUserName = "CAMERA"
        fragment.onImageSourceSelected(fragment.currentUserName)
        dialog.dismiss()
    }

    override fun onOptionTwo() {
        fragment.currentUserName = "GALLERY"
        fragment.onImageSourceSelected(fragment.currentUserName)
        dialog.dismiss()
    }
}
