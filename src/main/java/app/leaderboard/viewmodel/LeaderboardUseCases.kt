package app.leaderboard.viewmodel

import app.dep.LeaderboardRepo
import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardMyRankData
import com.miriria.domain.entities.leaderboard.LeaderboardParams
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData
import com.miriria.domain.entities.leaderboard.LeaderboardRulesParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The ranking for a hashtag in a date range (LeaderBoardViewModel.getLeaderBoard). */
class LeaderboardRepository(private val repo: LeaderboardRepo) :
    SuspendUseCase<LeaderboardParams, Flow<Result2<LeaderBoardList>>> {
    override suspend fun execute(input: LeaderboardParams) = flow {
        emit(repo.getLeaderboard(input.hashtagId, input.fromDate, input.toDate))
    }
}

/** The rules of a hashtag's leaderboard in a language (LeaderBoardViewModel.getLeaderBoardRules). */
class RulesRepository(private val repo: LeaderboardRepo) :
    SuspendUseCase<LeaderboardRulesParams, Flow<Result2<LeaderboardRulesData>>> {
    override suspend fun execute(input: LeaderboardRulesParams) = flow {
        emit(repo.getLeaderboardRules(input.lang, input.hashtagId))
    }
}

/** The signed-in user's rank on a hashtag's leaderboard in a date range. */
class LeaderboardHelper(private val repo: LeaderboardRepo) :
    SuspendUseCase<LeaderboardParams, Flow<Result2<LeaderboardMyRankData>>> {
    override suspend fun execute(input: LeaderboardParams) = flow {
        emit(repo.getMyRank(input.hashtagId, input.fromDate, input.toDate))
    }
}
