// Stand-in for MZBannerView's holder (com.zhouwei.mzbanner), not the real library: makes and fills one page.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
