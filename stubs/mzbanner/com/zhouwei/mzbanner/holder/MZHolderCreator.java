// Stand-in for MZBannerView's MZHolderCreator (com.zhouwei.mzbanner, not served on Maven Central): written from this app's call sites.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {
    VH createViewHolder();
}
