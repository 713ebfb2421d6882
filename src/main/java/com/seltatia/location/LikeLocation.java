package com.seltatia.location;

/**
 * Where a like was made, in degrees.
 */
public class LikeLocation {
    public double lat;
    public double lng;
}
