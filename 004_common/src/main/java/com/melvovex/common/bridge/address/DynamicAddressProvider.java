/*
 * Supplies the Forest address for each request; DynamicAddressConfig delegates every lookup here.
 */
package com.melvovex.common.bridge.address;

import com.dtflys.forest.http.ForestAddress;
import com.dtflys.forest.http.ForestRequest;

public interface DynamicAddressProvider {

    ForestAddress getAddress(ForestRequest req);
}
