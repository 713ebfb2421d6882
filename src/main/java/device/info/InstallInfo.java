package device.info;

/** Facts about this installation of the app. */
public interface InstallInfo {
}
