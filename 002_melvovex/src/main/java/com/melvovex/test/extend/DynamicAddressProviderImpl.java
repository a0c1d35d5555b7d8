package com.melvovex.test.extend;

import com.dtflys.forest.http.ForestAddress;
import com.dtflys.forest.http.ForestRequest;
import com.melvovex.common.bridge.address.DynamicAddressProvider;

import org.springframework.stereotype.Component;

@Component
public class DynamicAddressProviderImpl implements DynamicAddressProvider {
    @Override
    public ForestAddress getAddress(ForestRequest req) {
        // Every request goes to the same local HTTP port, whatever the request contains.
        return new ForestAddress("http", "127.0.0.1", 19001);
    }
}
