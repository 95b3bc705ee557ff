package device

/**
 * The device's registration with the SDK backend.
 */
interface DeviceRepository
