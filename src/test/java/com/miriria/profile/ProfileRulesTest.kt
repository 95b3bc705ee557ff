/*
 * Checks two profile use cases taken straight from Koin, with no screens involved. The user-name
 * check must report a taken name as unavailable and a new name as available, and deleting a post
 * with nobody signed in must end in a failure. Each test loads the store module on top of the
 * graph the backend rule sets up, then blocks on the first value the use case's flow emits.
 */
package com.miriria.profile

import app.result.Result2
import app.store.modules.storeModule
import app.usecase.profile.IsUserNameAvailableUseCase
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.profile.checkUserNameAvailable.IsUserNameAvailable
import feed.BackendKoinRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import post.DeletePostUseCase

/** The rules the profile jobs rest on, through the profile module's use cases against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    @get:Rule
    val backend = BackendKoinRule()

    @Test
    fun aTakenUserNameIsNotAvailable() {
        loadKoinModules(storeModule)
        val check = get<IsUserNameAvailableUseCase>(IsUserNameAvailableUseCase::class.java)
        // The cast to Success throws a ClassCastException when the first emission is a failure, so
        // a backend error fails the test before any assertion runs.
        val taken = runBlocking { check.execute("ben").first() } as Result2.Success<IsUserNameAvailable>
        val free = runBlocking { check.execute("zed_new").first() } as Result2.Success<IsUserNameAvailable>
        assertEquals(false, taken.value.data.available)
        assertEquals(true, free.value.data.available)
        // The result carries the name that was searched, so each answer can be matched to its
        // request.
        assertEquals("ben", taken.value.searchUserName)
    }

    @Test
    fun deletingAPostWithoutASignedInUserIsRefused() {
        loadKoinModules(storeModule)
        val result: Result2<BaseResponse> = runBlocking { get<DeletePostUseCase>(DeletePostUseCase::class.java).execute("v1").first() }
        assertTrue(result.toString(), result is Result2.Failure)
    }
}
