package storage

/**
 * The device data the SDK keeps between launches.
 */
interface DeviceStore
