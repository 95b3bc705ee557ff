/*
 * Declares a setter and getter pair for a ConfigResultData value.
 */
package app.config

import com.miriria.domain.entities.feed.config.ConfigResultData

interface ConfigStore {

    fun setConfig(config: ConfigResultData)

    fun getConfig(): ConfigResultData
}
