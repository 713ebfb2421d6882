package device;

/**
 * Gives the id this device is known by to the app's server and analytics.
 */
public interface DeviceIdProvider {

    String getDeviceId();
}
