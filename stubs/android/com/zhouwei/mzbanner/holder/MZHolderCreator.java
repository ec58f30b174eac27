// Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner), not the real library: one holder per page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}
