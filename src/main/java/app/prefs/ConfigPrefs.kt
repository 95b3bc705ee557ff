/*
 * Persists one configuration object in shared preferences as a single JSON string under
 * "config_key", converting it both ways with Gson, so every call to getConfig parses the stored
 * text again.
 */
package app.prefs

import android.content.SharedPreferences
import app.config.ConfigStore
import com.miriria.domain.entities.feed.config.ConfigResultData
import com.google.gson.Gson
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent as Injector

class ConfigPrefs(private val prefs: SharedPreferences) : ConfigStore {
    /**
     * Delegated with by, so Koin resolves the Gson registered under the "GSON" qualifier on first
     * use, not at construction.
     */
    private val gson by Injector.inject<Gson>(Gson::class.java, named("GSON"))

    override fun setConfig(config: ConfigResultData) {
        prefs.edit().putString("config_key", gson.toJson(config)).apply()
        // Parses the stored value back; the result is not used
        gson.fromJson(prefs.getString("config_key", null) ?: "", ConfigResultData::class.java)
    }


    /**
     * A missing or empty stored string gives a default-constructed object without calling Gson.
     */
    override fun getConfig(): ConfigResultData {
        return if (prefs.getString("config_key", null).isNullOrEmpty())
            ConfigResultData()
        else
            gson.fromJson(
                prefs.getString("config_key", null),
                ConfigResultData::class.java
            )

    }

    companion object

}
