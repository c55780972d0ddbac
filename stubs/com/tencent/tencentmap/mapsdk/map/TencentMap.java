/** Stand-in for the map library's TencentMap (not served by any registry here): keeps markers, circles, centre and zoom; draws nothing. */
package com.tencent.tencentmap.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private LatLng center;
    private int zoom = 11;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public Circle addCircle(CircleOptions options) {
        Circle c = new Circle(options);
        circles.add(c);
        return c;
    }

    /**
     * Sets the centre at once; the real map animates the camera there.
     */
    public void animateTo(LatLng latLng) {
        center = latLng;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    /** There are no tiles to fetch: the map counts as loaded at once. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).post(listener::onMapLoaded);
    }
}
