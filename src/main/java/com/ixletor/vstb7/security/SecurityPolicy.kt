package com.ixletor.vstb7.security

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Only holds check ids in its companion. It declares no members to implement.
 */
interface SecurityPolicy {

    /**
     * With SOURCE retention, the annotation only marks Int types for readers and tools. Nothing
     * checks values at runtime, so any Int can be passed.
     */
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SecurityCheck

    /**
     * Ids are plain Ints from 1 to 7. A new id needs its own branch in checkSecurityPolicies and
     * an entry in the list below; otherwise it falls into the ignored else branch.
     */
    companion object {

        /**
         * ID for performing jailbreak detection with root management apps
         */
        const val CHECK_FOR_ROOT_APPS = 0x1

        /**
         * ID for performing jailbreak detection with potentially dangerous apps
         */
        const val CHECK_FOR_DANGEROUS_APPS = 0x2

        /**
         * ID for performing jailbreak detection with root cloak apps
         */
        const val CHECK_FOR_ROOT_CLOCK_APPS = 0x3

        /**
         * ID for performing jailbreak detection with writable system paths
         */
        const val CHECK_FOR_WRITABLE_PATHS = 0x4

        /**
         * ID for performing jailbreak detection with magisk binaries
         */
        const val CHECK_FOR_MAGISK_BINARY = 0x5

        /**
         * ID for performing jailbreak detection with dangerous system properties
         */
        const val CHECK_FOR_DANGEROUS_PROPS = 0x6

        /**
         * ID for performing jailbreak detection at the native layer
         */
        const val CHECK_FOR_ROOT_NATIVE = 0x7

        /**
         * Constant value of specifying full IDs for jailbreak detection
         */
        val CHECK_FOR_ALL_ADDITIONAL_SECURITY_CHECKS =
            listOf(
                CHECK_FOR_ROOT_APPS,
                CHECK_FOR_DANGEROUS_APPS,
                CHECK_FOR_ROOT_CLOCK_APPS,
                CHECK_FOR_WRITABLE_PATHS,
                CHECK_FOR_MAGISK_BINARY,
                CHECK_FOR_DANGEROUS_PROPS,
                CHECK_FOR_ROOT_NATIVE,
            )
    }
}
