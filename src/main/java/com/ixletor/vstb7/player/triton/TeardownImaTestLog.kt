/*
 * Holds the log text traced on every IMA teardown attempt.
 */
package com.ixletor.vstb7.player.triton

internal object TeardownImaTestLog : () -> String {
    override operator fun invoke() = "IMA TEST teardownIMAAdsMediaSession"
}
