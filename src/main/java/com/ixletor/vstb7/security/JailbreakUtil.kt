/*
 * Checks whether the device looks rooted. Three probes always run: an su binary is found, an su
 * command can be started, and the build tags contain test-keys. RootBeer probes, picked by the
 * integer IDs from SecurityPolicy, can be added to these. checkSecurityPolicies makes one RootBeer
 * for the Context and stores a message for each probe that fires. If any message was stored it
 * returns a Failure holding all of them, otherwise a Success. canExecuteSuCommand and
 * isTestKeyBuild can also be called on their own.
 */
package com.ixletor.vstb7.security

import android.content.Context
import android.os.Build
import com.ixletor.vstb7.async.Result
import com.scottyab.rootbeer.RootBeer
import java.io.IOException

private const val BINARY_SU = "su"
private const val COMMA = ","
private const val TEST_KEYS = "test-keys"

/**
 * Detect execution privilege of SU binary execution
 */
fun canExecuteSuCommand(): Boolean {
    // The answer depends only on whether the process could be started, not on its exit code or
    // output; only an IOException means false.
    return try {
        Runtime.getRuntime().exec(BINARY_SU)
        true
    } catch (_: IOException) {
        false
    }
}

/**
 * Execute jailbreak detection with error specific error message upon each detection,
 * returns success if satisfied jailbreak detection.
 */
fun Context.checkSecurityPolicies(
    checks: List<@SecurityPolicy.SecurityCheck Int>,
): Result<Unit, String> {

    val rootBeer = RootBeer(this)
    // A set, so a message added twice (for example, the same ID listed twice in checks) shows up
    // once; mutableSetOf keeps insertion order for the final join.
    val errorValues = mutableSetOf<String>()
    if (rootBeer.checkForBinary(BINARY_SU)) {
        errorValues.add("Su binary detected")
    }

    if (canExecuteSuCommand()) {
        errorValues.add("Su command executable")
    }

    if (isTestKeyBuild()) {
        errorValues.add("Signed with Test-Keys")
    }

    // The IDs run their probes in list order; an empty list leaves only the three fixed probes
    // above.
    checks.forEach {
        when (it) {
            SecurityPolicy.CHECK_FOR_ROOT_APPS -> {
                if (rootBeer.detectRootManagementApps()) {
                    errorValues.add("Root management apps detected")
                }
            }
            SecurityPolicy.CHECK_FOR_DANGEROUS_APPS -> {
                if (rootBeer.detectPotentiallyDangerousApps()) {
                    errorValues.add("Dangerous apps detected")
                }
            }
            SecurityPolicy.CHECK_FOR_ROOT_CLOCK_APPS -> {
                if (rootBeer.detectRootCloakingApps()) {
                    errorValues.add("Root clock apps detected")
                }
            }
            SecurityPolicy.CHECK_FOR_WRITABLE_PATHS -> {
                if (rootBeer.checkForRWPaths()) {
                    errorValues.add("Writable paths detected")
                }
            }
            SecurityPolicy.CHECK_FOR_MAGISK_BINARY -> {
                if (rootBeer.checkForMagiskBinary()) {
                    errorValues.add("Magisk binary detected")
                }
            }
            SecurityPolicy.CHECK_FOR_DANGEROUS_PROPS -> {
                if (rootBeer.checkForDangerousProps()) {
                    errorValues.add("Dangerous properties detected")
                }
            }
            SecurityPolicy.CHECK_FOR_ROOT_NATIVE -> {
                if (rootBeer.checkForRootNative()) {
                    errorValues.add("Root access detected at native layer")
                }
            }
            else -> {
                // Do not perform checks not listed in SecurityPolicy
            }
        }
    }

    // Example: the su binary and Magisk probes fire, giving Failure("Su binary detected,Magisk
    // binary detected"), with no space after the comma.
    return if (errorValues.isNotEmpty()) {
        Result.Failure(errorValues.joinToString(COMMA))
    } else {
        Result.Success(Unit)
    }
}

/**
 * Check if Android build is using test keys
 */
fun isTestKeyBuild(): Boolean {
    // Build.TAGS can be null; comparing with true makes null count as not a test-keys build.
    return Build.TAGS?.contains(TEST_KEYS) == true
}
