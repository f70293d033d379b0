// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), written from its callers here.
package com.bigkoo.convenientbanner.listener;

/** Told the position of the banner page that was tapped. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
