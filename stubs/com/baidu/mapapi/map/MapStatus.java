// Stand-in for the Baidu map SDK: where the map looks (centre, zoom, the screen point the centre sits on); a built status leaves unset parts as they are.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Holds only zoom, target and targetScreen; Baidu's MapStatus also carries rotate and overlook.
 */
public class MapStatus {

    public final float zoom;
    public final LatLng target;
    public final Point targetScreen;

    MapStatus(float zoom, LatLng target, Point targetScreen) {
        this.zoom = zoom;
        this.target = target;
        this.targetScreen = targetScreen;
    }

    /** 未设置的部分(zoom 为 NaN，其余为 null)保持地图当前的值 */
    MapStatus mergeInto(MapStatus current) {
        return new MapStatus(Float.isNaN(zoom) ? current.zoom : zoom,
                target == null ? current.target : target,
                targetScreen == null ? current.targetScreen : targetScreen);
    }

    boolean sameAs(MapStatus other) {
        return zoom == other.zoom
                && (target == null ? other.target == null : other.target != null
                && target.latitude == other.target.latitude && target.longitude == other.target.longitude)
                && (targetScreen == null ? other.targetScreen == null : targetScreen.equals(other.targetScreen));
    }

    @Override
    public String toString() {
        return "MapStatus[zoom " + zoom + ", target " + target + "]";
    }

    public static final class Builder {
        private float zoom = Float.NaN;
        private LatLng target;
        private Point targetScreen;

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder targetScreen(Point targetScreen) {
            this.targetScreen = targetScreen;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(zoom, target, targetScreen);
        }
    }
}
