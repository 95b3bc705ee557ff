/*
 * Gives fixed device and OS facts, taken from Build and from constants, and fetches the Google
 * Play advertising id on the given dispatcher. The id is cached in advertisingId after the first
 * non-empty result. If the Play services call fails, the exception is printed and the caller gets
 * an empty string.
 */
package device

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AndroidDeviceInformationStorage(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Stays null until a non-empty id has been read. A lookup that returns nothing leaves it null,
     * so the next call queries Play services again.
     */
    private var advertisingId: String? = null

    val deviceName: String = Build.MODEL

    val brandName: String = Build.BRAND

    val buildModel: String = Build.DEVICE

    fun getOsName(): String {
        return OS_NAME
    }

    val osId: String
        get() = OS_IDENTIFIER

    val sdkVersion: String
        get() = SDK_VERSION

    /** Returns the advertising id, cached once it is non-empty, or an empty string when it is unavailable. */
    suspend fun getUniqueIdentifier(): String {
        return withContext(dispatcher) {
            advertisingId ?: run {
                var info: AdvertisingIdClient.Info? = null
                try {
                    // This call blocks, which is why the whole lookup runs inside
                    // withContext(dispatcher) and not on the caller's thread.
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                }
                val id = info?.id
                if (!id.isNullOrEmpty()) {
                    advertisingId = id
                }
                // A caught exception, a null info or a null id all end here as an empty string,
                // and none of them is cached.
                id.orEmpty()
            }
        }
    }

    private companion object {
        const val OS_NAME = "Android"
        const val OS_IDENTIFIER = "android"
        const val SDK_VERSION = "5001.0.5-aha"
    }
}
