package com.hq128.chatuidemo.utils.cehua;

/**
 * Keeps the one SwipeLayout whose menu is open, so that it can be closed from outside or when
 * another row starts a swipe.
 */
public class SwipeLayoutManager {

    private static final SwipeLayoutManager INSTANCE = new SwipeLayoutManager();

    private SwipeLayout openInstance;

    public static SwipeLayoutManager getInstance() {
        return INSTANCE;
    }

    void setOpenInstance(SwipeLayout layout) {
        openInstance = layout;
    }

    SwipeLayout getOpenInstance() {
        return openInstance;
    }

    public void closeOpenInstance() {
        if (openInstance != null) {
            openInstance.close();
            openInstance = null;
        }
    }
}
