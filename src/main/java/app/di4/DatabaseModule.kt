/*
 * Registers the app's Koin singletons. Room builds one AppDatabase, and its primaryDao and
 * secondaryDao properties are exposed under the DraftRepository and PlayerController types. A
 * device information storage is also registered, under a name qualifier.
 */
package app.di4

import androidx.room.Room
import app.draft.DraftRepository
import app.draft.PlayerController
import com.miriria.data.persistence.database.AppDatabase
import device.AndroidDeviceInformationStorage
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val module = module {
    // fallbackToDestructiveMigration makes Room drop and recreate tables when a schema change has
    // no migration, losing stored data.
    single<AppDatabase> {
                Room.databaseBuilder(
                    androidContext(),
                    AppDatabase::class.java,
                    "acmesoft.db"
                ).fallbackToDestructiveMigration().build()
    }

    // get() resolves the single AppDatabase above, so both DAO bindings share one database
    // instance; parametersHolder goes unused.
    single<DraftRepository>(){
            parametersHolder ->
        val database: AppDatabase = get()
        database.primaryDao
    }

    single<PlayerController>(){
            parametersHolder ->
        val database: AppDatabase = get()
        database.secondaryDao
    }

    // The qualifier means consumers must ask for named("device_information") to resolve this
    // storage.
    single<AndroidDeviceInformationStorage>(named("device_information")){
                parametersHolder ->
        AndroidDeviceInformationStorage(androidApplication(), Dispatchers.IO)
    }
}
