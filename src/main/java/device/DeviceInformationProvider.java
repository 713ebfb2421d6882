package device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.seltatia.device.info.model.SystemInfo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device id, model and storage figures for request headers, analytics and the settings screen.
 */
public final class DeviceInformationProvider {
    public final Context context;
    private final DeviceIdProvider deviceIdProvider;
    private final DeviceInfo deviceInfo;

    public DeviceInformationProvider(Context context, DeviceIdProvider deviceIdProvider, DeviceInfo deviceInfo) {
        this.context = context;
        this.deviceIdProvider = deviceIdProvider;
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceId() {
        return deviceIdProvider.getDeviceId();
    }

    /** The device's token for the save-photos consent calls: its device id. */
    public String getToken() {
        return getDeviceId();
    }

    /** The installed app's version code (0 if the package info cannot be read). */
    public int getVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getLanguage() {
        return deviceInfo.getLanguage();
    }

    /** One line shown under "device info" in settings. */
    public String getDescription() {
        return getDeviceName() + ", Android " + Build.VERSION.RELEASE + ", " + deviceInfo.getLanguage();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Manufacturer and model, without repeating a manufacturer the model already names. */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }

    /** Processor cores and highest clock (kHz, 0 where the kernel does not tell it) and memory, for the benchmark. */
    public SystemInfo getSystemInfo() {
        SystemInfo info = new SystemInfo();
        info.cpuCores = Runtime.getRuntime().availableProcessors();
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            info.cpuFrequency = Long.parseLong(reader.readLine().trim());
        } catch (IOException | RuntimeException e) {
            info.cpuFrequency = 0;
        }
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        info.totalMemory = memory.totalMem;
        return info;
    }

    /** Total internal storage, in whole gigabytes. */
    public static long getStorageVolume() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getTotalBytes() / (1024L * 1024L * 1024L);
    }
}
