package appupdate

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

/**
 * The in-app update flow of a screen: the result launcher, registered when the screen is created,
 * and [resultCallback], which hears an update the user declined (RESULT_CANCELED) or that failed
 * (result code 1); other codes leave it uncalled.
 */
class AppUpdateLauncher(fragment: Fragment) {
    var resultCallback: ((Result<Unit>) -> Unit)? = null

    val launcher = fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        when (it.resultCode) {
            0 -> resultCallback?.invoke(Result.failure(Exception("The user has declined or canceled the update")))
            1 -> resultCallback?.invoke(Result.failure(Exception("Some other errors occurred while upgrading")))
        }
    }
}
