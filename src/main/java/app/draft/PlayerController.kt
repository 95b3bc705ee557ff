/*
 * Contract for a feed player: volume, reset, the selected item and count, and optional start and
 * end times.
 */
package app.draft

import app.feed.FeedData

interface PlayerController {
  fun setVolume(volume: Int);
  fun reset();
  var selection: FeedData;
  val count: Int;
  val currentItem: FeedData;
  val startTime:Int?;
  val endTime:Int?;
}
