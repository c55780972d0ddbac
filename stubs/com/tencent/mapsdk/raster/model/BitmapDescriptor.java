/** Stand-in for the map library's BitmapDescriptor (not served by any registry here): names a marker image. */
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

}
