package com.miriria.data.persistence.database

import app.draft.DraftRepository
import app.draft.PlayerController
import androidx.room.RoomDatabase

abstract class AppDatabase: RoomDatabase() {
	/**
	 * Empty companion gives a target for extension members on AppDatabase.
	 */
	companion object {}
	/**
	 * The subclass of RoomDatabase supplies both DAO implementations.
	 */
	abstract val primaryDao: DraftRepository
	abstract val secondaryDao: PlayerController
}
