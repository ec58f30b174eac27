// Stand-in for the Hyphenate/Easemob IM SDK 3.x (com.hyphenate), not the real library: client events.
// The in-memory stand-in has no 2.x data to migrate, so it never calls this.
package com.hyphenate;

public interface EMClientListener {
    void onMigrate2x(boolean success);
}
