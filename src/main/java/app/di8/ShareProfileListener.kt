/*
 * On confirm, opens the profile deep link through a VIEW intent limited to this app's own package.
 * The intent carries the viewed user's id and a creator_fragment flag, then the dialog is
 * dismissed.
 */
package app.di8

import android.content.Intent
import android.net.Uri
import app.bindingadapters.prefixWithPackage
import app.dialog.ConfirmationDialog
import com.miriria.profile.fragment.ProfileViewFragment
import resources.StringIds

class ShareProfileListener(val fragment: ProfileViewFragment, val dialog: ConfirmationDialog) :
    ConfirmationDialog.ConfirmListener {
    override fun onConfirm() {
        // The deep-link string goes through prefixWithPackage with the configured appContext
        // before it is parsed into the intent's data Uri.
        val intent = Intent(Intent.ACTION_VIEW)
            .setPackage(fragment.context?.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(Uri.parse(fragment.context?.getString(StringIds.profileDeepLink)
                ?.prefixWithPackage(fragment.configManagerLazy?.value?.config?.appContext)))
            .putExtra("USER_ID", fragment.viewModel.userData?.userId)
            .putExtra("creator_fragment", true)
        // With no context the activity is not started, yet the dialog is still dismissed.
        fragment.context?.startActivity(intent)
        dialog.dismiss()
    }
}
