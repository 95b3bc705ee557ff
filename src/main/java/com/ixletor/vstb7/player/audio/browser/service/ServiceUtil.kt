/*
 * Finds the app's own service class that extends AudioBrowserService by scanning the services
 * declared in its package. The result is cached in the companion on first access. If the package
 * lookup fails or no declared service matches, AudioBrowserService itself is used.
 */
package com.ixletor.vstb7.player.audio.browser.service

import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import com.ixletor.vstb7.util.applicationContext

public class ServiceUtil {

    companion object {
        private lateinit var musicServiceClass: Class<*>

        private fun isAudioBrowserService(serviceInfo: ServiceInfo): Boolean {
            return AudioBrowserService::class.java.isAssignableFrom(Class.forName(serviceInfo.name))
        }

        private fun retrieveAudioBrowserServiceClass(): Class<*> {
            try {
                val packageInfo = applicationContext.packageManager.getPackageInfo(
                    applicationContext.packageName, PackageManager.GET_SERVICES
                )

                // The first matching service in the declared order wins.
                for (service in packageInfo.services!!) {
                    if (isAudioBrowserService(service)) {
                        return Class.forName(service.name)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                audioServiceLogger.trace {
                    "Exception Occurred while retrieving the Application's Service class ${
                        run {
                            e.printStackTrace();
                            Unit
                        }
                    }"
                }
            }
            // Reached when no declared service matches or the package lookup threw
            // NameNotFoundException.
            return AudioBrowserService::class.java
        }

        val audioBrowserServiceClass: Class<*>
            get() {
                // The lookup runs only on the first access; later calls return the cached class.
                if (!Companion::musicServiceClass.isInitialized) {
                    musicServiceClass = retrieveAudioBrowserServiceClass()
                }
                return musicServiceClass
            }
    }
}
