package e4

import com.miriria.challenges.ui.ChallengesDetailFragment

class StartClickDelayAction(
    private val fragment: ChallengesDetailFragment,
    private val index: Int
) {
    // Clears the click flag at the given index after one second.
    suspend fun execute() {
        // If the coroutine is cancelled during this delay, the flag stays set.
        kotlinx.coroutines.delay(1000L)
        fragment.clickArray[index] = false
    }
}
