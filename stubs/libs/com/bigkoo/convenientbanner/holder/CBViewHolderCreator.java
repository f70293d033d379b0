// Stand-in for ConvenientBanner 2.0.x (com.bigkoo:convenientbanner), written from its callers here.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for every banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
