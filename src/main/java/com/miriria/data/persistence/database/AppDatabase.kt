package com.miriria.data.persistence.database

import app.draft.DraftRepository
import app.draft.PlayerController
import androidx.room.RoomDatabase as u_2

abstract class AppDatabase: u_2() {
	/**
	 * Empty companion gives a target for extension members on AppDatabase.
	 */
	companion object {}
	/**
	 * The subclass of u_2 supplies both DAO implementations.
	 */
	abstract val primaryDao: DraftRepository
	abstract val secondaryDao: PlayerController
}
