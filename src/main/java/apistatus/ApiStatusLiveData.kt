package apistatus

import androidx.lifecycle.MutableLiveData

/**
 * The account status the SDK's backend last reported (a StatusCode value; 0 once handled), one
 * instance for the process. The home feed shows the business-not-found or deactivated dialog for it.
 */
class ApiStatusLiveData private constructor() : MutableLiveData<Int>() {
    companion object {
        private val instance = ApiStatusLiveData()

        @JvmStatic
        fun getInstance(): ApiStatusLiveData = instance
    }
}
