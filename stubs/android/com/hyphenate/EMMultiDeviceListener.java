// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: events from the
// user's other devices. The stand-in is one device, so it never calls this.
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {
    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
