/*
 * Lists the network stacks a player can use; MediaPlaylistPlayerBuilder defaults to BUILT_IN.
 */
package com.ixletor.vstb7.player

@JSExport
enum class NetworkStack {
    BUILT_IN,
    CRONET_GPS,
    OK_HTTP
}
