/*
 * Two modes: default versus customised.
 */
package app.model

enum class CustomisationMode{
    DEFAULT,

    CUSTOMISED
}
