// Stand-in for Baidu map SDK's MapStatusUpdateFactory: a plain stand-in that lets the app run without the map SDK; the update is the MapStatus itself.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatus newMapStatus(MapStatus status) {
        return status;
    }
}
