/*
 * Load state for point history: idle, loading, then success holding the history or failure holding
 * the error.
 */
package app.rewards

import com.miriria.domain.entities.rewards.PointHistory

sealed class PointHistoryResult {
    object Idle : PointHistoryResult()

    object Loading : PointHistoryResult()

    data class Success(val pointHistory: PointHistory) : PointHistoryResult()

    data class Failure(
        val throwable: Throwable,
    ) : PointHistoryResult()
}
