/*
 * Contract for a source that reports device information as a single string.
 */
package com.seltatia.di.device;

public interface DeviceInfoSource {

    String getInfo();
}
