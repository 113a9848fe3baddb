/* Stand-in for ConvenientBanner 2.x (com.bigkoo.convenientbanner), which Maven Central does not
   serve: only the members this app calls, written from its callers. */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator {

    Holder createHolder();
}
