// Stand-in for Chromium's Cronet engine (org.chromium.net.CronetEngine, from Google Play services;
// not served). Only the type is named by the player; no engine is ever built on this device.
package org.chromium.net

abstract class CronetEngine
