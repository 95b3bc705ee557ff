/*
 * The companion's getProvider always returns null, so no ProviderHolder is ever supplied through
 * it.
 */
package app.holder

interface ProviderHolder {

    companion object SingletonHolder {
        fun getProvider(): ProviderHolder? = null
    }
}
