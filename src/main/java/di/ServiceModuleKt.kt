/*
 * Builds Koin definitions. modules comes from getModules, and coreModule is built from register on
 * first access. register declares singletons for EmptyService, for a named ActivityState and a
 * named ClientContextManager, and for one EncryptedSharedPreferences instance. Each of the four
 * preference-backed store factories asks the scope for the unqualified SharedPreferences, so all
 * of them read and write the same encrypted file.
 */
package di

import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import config.ActivityState
import managers.ClientContextManager
import app.config.ConfigStore
import app.config.UserSettings
import app.di3.getModules
import app.prefs.ConfigPrefs
import app.prefs.SettingsPrefs
import app.prefs2.SessionPreferences
import app.prefs3.PreferencesStorage
import app.service.EmptyService
import app.storage.UserListStorage
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import userlists.UserListStore

val modules = getModules()
val coreModule by lazy { module { register() } }

/**
 * These definition lambdas ignore the scope and the parameters; each builds a new object, and
 * single keeps the first one it is asked for.
 */
private val emptyService: (Scope, DefinitionParameters) -> EmptyService = { _, _ -> EmptyService() }
private val configStore: (Scope, DefinitionParameters) -> ActivityState = { _, _ -> ActivityState() }
private val clientContext: (Scope, DefinitionParameters) -> ClientContextManager = { _, _ -> ClientContextManager() }

private fun Module.register() {
    single(definition = emptyService)
    // Because these two are qualified, callers must ask with the same name, such as
    // named("config_module"); a get by type alone does not match them.
    single(named("config_module"), definition = configStore)
    single(named("client_context"), definition = clientContext)

    // Encrypted preferences shared by the stores below
    fun createEncryptedPreferences(scope: Scope, args: DefinitionParameters): SharedPreferences = EncryptedSharedPreferences.create(
        "42343254353465",
        MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
        scope.androidContext(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun createPreferenceStore(scope: Scope, args: DefinitionParameters): SessionPreferences =
        PreferencesStorage(
            scope.get(SharedPreferences::class, null, null)
        )

    fun createUserSettings(scope: Scope, args: DefinitionParameters): UserSettings =
        SettingsPrefs(
            scope.get(SharedPreferences::class, null, null)
        )

    fun createConfigStore(scope: Scope, args: DefinitionParameters): ConfigStore =
        ConfigPrefs(
            scope.get(SharedPreferences::class, null, null)
        )

    fun createSecureStore(scope: Scope, args: DefinitionParameters): UserListStore =
        UserListStorage(
            scope.get(SharedPreferences::class, null, null)
        )

    // This is registered without a qualifier, which is what the scope.get calls with a null
    // qualifier resolve to. The master key is created in the Android keystore the first time it is
    // needed.
    single(definition = ::createEncryptedPreferences)
    single(definition = ::createPreferenceStore)
    single(definition = ::createUserSettings)
    single(definition = ::createConfigStore)
    single(definition = ::createSecureStore)
}
