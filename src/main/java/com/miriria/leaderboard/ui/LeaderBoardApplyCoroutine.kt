package com.miriria.leaderboard.ui

import app.leaderboard.state.ListState

/**
 * Hands each emitted [ListState] on to [fragment].
 */
internal suspend fun applyLeaderBoardState(fragment: LeaderBoardFragment, item: ListState) =
	LeaderBoardFragment.applyLeaderBoard(fragment, item)
