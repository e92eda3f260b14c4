// Stand-in for MZBanner's holder.MZHolderCreator (com.zhouwei.mzbanner, not served): makes one page
// holder for each page the banner builds.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
