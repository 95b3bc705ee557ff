package metaids

import com.miriria.domain.entities.feed.MetaIds

/**
 * States of loading the user's meta ids (following and block lists).
 */
sealed class MetaIdsState {
    object Empty : MetaIdsState()
    object Loading : MetaIdsState()
    object Idle : MetaIdsState()
    data class Success(val metaIds: MetaIds) : MetaIdsState()
    data class Failure(val throwable: Throwable) : MetaIdsState()
}
