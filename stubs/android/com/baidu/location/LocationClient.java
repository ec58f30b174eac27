// Stand-in for Baidu's location SDK (com.baidu.location), not the real one. start() delivers one fix,
// posted on the main thread, to every registered listener; it is read from system properties at that
// moment: baidu.location.latitude, .longitude, .province, .city, .citycode, .address
// (default: Tianjin, 39.0842 / 117.2010, 天津市, 天津市, "332", 天津市和平区南京路).
// The scan span is not repeated: a new fix comes only from the next stop()/start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("baidu.location.latitude", "39.0842")),
                Double.parseDouble(System.getProperty("baidu.location.longitude", "117.2010")),
                System.getProperty("baidu.location.province", "天津市"),
                System.getProperty("baidu.location.city", "天津市"),
                System.getProperty("baidu.location.citycode", "332"),
                System.getProperty("baidu.location.address", "天津市和平区南京路"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A stop() before the post runs cancels the fix, as stopping the real client does.
                if (!started) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
