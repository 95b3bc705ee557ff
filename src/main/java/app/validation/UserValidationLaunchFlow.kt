/*
 * Decides where the app goes once validation launches. A mismatch between FeedState.isPaused and
 * the activity's feed page size shows an error dialog. A skip-login flag of "true" clears the
 * session and finishes the activity. Otherwise the app config's launch type and auth-skip setting
 * choose among opening the authenticated app, the login screen or the main screen, or finishing
 * the activity.
 */
package app.validation

import app.loading.LoadingDialog
import config.AppConfig
import error.ApiException
import feedstate.FeedState

internal class UserValidationLaunchFlow(private val activity: com.miriria.validation.UserValidationActivity) {

    fun run() {
        val activity = activity
        // The project format configured at the console must match the app's format
        if (FeedState.isPaused != com.miriria.validation.UserValidationActivity.getFeedPageSize(activity)) {
            LoadingDialog.dismiss()
            com.miriria.validation.UserValidationActivity.showErrorDialog(
                activity,
                ApiException(
                    "Error",
                    "The project format created at the console doesn't match with your app format selection. Please choose the correct format"
                )
            )
            return
        }
        val activity2 = activity
        // contentEquals is case-sensitive, so only the exact lowercase text "true" takes this
        // branch.
        if (com.miriria.validation.UserValidationActivity.getSkipLoginFlag(activity2)
                .contentEquals("true")
        ) {
            com.miriria.validation.UserValidationActivity.clearSession(activity2)
            activity.finish()
            return
        }
        val activity3 = activity
        // value!! throws if the activity state LiveData has not been set yet.
        val appConfig =
            com.miriria.validation.UserValidationActivity.getActivityStateLiveData(activity3).value!!.appConfig
        when (appConfig.launchType) {
            AppConfig.LaunchType.APP -> {
                // With auth skip set, the user is logged out before the authenticated app opens,
                // and the loading dialog is not dismissed on this path.
                if (appConfig.isAuthSkip) {
                    com.miriria.validation.UserValidationActivity.getValidationViewModel(activity)
                        .logout()
                    com.miriria.validation.UserValidationActivity.openAuthenticatedApp(activity)
                    return
                }
                LoadingDialog.dismiss()
                com.miriria.validation.UserValidationActivity.openLoginScreen(activity)
            }
            else -> {
                // For any launch type other than APP, the activity clears the session and finishes
                // unless auth skip is set.
                if (appConfig.isAuthSkip) {
                    com.miriria.validation.UserValidationActivity.getValidationViewModel(activity)
                        .logout()
                    com.miriria.validation.UserValidationActivity.openMainScreen(activity)
                    return
                }
                LoadingDialog.dismiss()
                com.miriria.validation.UserValidationActivity.clearSession(activity)
                activity.finish()
            }
        }
    }
}
