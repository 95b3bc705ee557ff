/*
 * Builds a queue of five 20 s WAVs on one player through the React host, then checks the queue's
 * contents and position as JS reads them. Item names are recovered from each item's contentURL.
 * After playNext and playPrevious, the test waits for the matching onMediaItemTransition event
 * before reading the current item.
 */
package com.ixletor.playback

import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import fenvedex.tv.MainApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The play queue as JS drives "QpNxgPlayer": items added one and several at a time, removed by
 * index and by range, listed, the current one, next/previous, with the item-transition events
 * reaching JS. The queue starts with the player's own stream.
 */
@RunWith(RobolectricTestRunner::class)
class QpNxgPlayerQueueTest {

    /**
     * Served as /a.wav to /e.wav; a is the player's own stream, and the rest are queued as items.
     */
    private val js = QpNxgPlayerJs(
        ApplicationProvider.getApplicationContext<MainApplication>(),
        listOf("a", "b", "c", "d", "e").associate { "/$it.wav" to 20_000 }
    )

    @After
    fun tearDown() = js.shutdown()

    /**
     * mediaId is the field the playNext wait matches in the transition event.
     */
    private fun item(name: String) = """{"contentURL":"${js.url("/$name.wav")}","mediaType":"OTHER","mediaId":"$name"}"""

    private fun all(id: Int): List<String> = (js.resolve("getAllItems", id) as ReadableArray).let { items ->
        (0 until items.size()).map { items.getMap(it).getString("contentURL")!!.substringAfterLast('/') }
    }

    private fun current(id: Int) = (js.resolve("getCurrentlyPlayingItem", id) as ReadableMap).getString("contentURL")!!.substringAfterLast('/')

    @Test
    fun itemsAreAddedRemovedListedAndPlayedNextAndPrevious() {
        val id = js.create(""""mediaURL":"${js.url("/a.wav")}","mediaType":"OTHER"""")
        js.resolve("load", id)
        js.resolve("play", id)
        js.runUntil { js.states(id).contains("STARTED") }

        js.resolve("addItemToQueue", id, item("b"))
        js.resolve("addMultipleItemsToQueue", id, "[${item("c")},${item("d")},${item("e")}]")
        assertEquals(listOf("a.wav", "b.wav", "c.wav", "d.wav", "e.wav"), all(id))

        // Index 4 is e, which leaves a, b, c, d; the range call then removes c at index 2.
        js.resolve("removeFromQueueWithIndex", id, 4)
        // The range's end is exclusive: 2 until 3 removes the third item only.
        js.resolve("removeMultipleItems", id, 2, 3)
        assertEquals(listOf("a.wav", "b.wav", "d.wav"), all(id))

        // Editing the queue does not move playback, so a is still current and has no item before
        // it.
        assertEquals("a.wav", current(id))
        assertEquals(true, js.resolve("hasNextItem", id))
        assertEquals(false, js.resolve("hasPreviousItem", id))

        js.resolve("playNext", id)
        // Waits for the transition before reading the current item.
        js.runUntil { js.payloads("onMediaItemTransition", id).any { it.getString("mediaId") == "b" } }
        assertEquals("b.wav", current(id))
        assertEquals(true, js.resolve("hasPreviousItem", id))

        js.resolve("playPrevious", id)
        // This wait matches by contentURL rather than mediaId, and checks the latest transition
        // only.
        js.runUntil { js.payloads("onMediaItemTransition", id).lastOrNull()?.getString("contentURL")?.endsWith("/a.wav") == true }
        assertEquals("a.wav", current(id))
        assertTrue(js.events.names.none { it == "error" })
    }
}
