/*
 * Contract for an object that configures a given KoinApplication.
 */
package app.koin

import app.di.KoinApplication

interface KoinConfigurer{
     fun configure(koinApplication : KoinApplication)
}
