package com.ixletor.vstb7.player.ad.om

/**
 * Observes the Open Measurement events of ad playback.
 */
interface OpenMeasurementEventObserver
