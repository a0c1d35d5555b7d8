package com.melvovex.common.bridge.address;

import com.dtflys.forest.callback.AddressSource;
import com.dtflys.forest.http.ForestAddress;
import com.dtflys.forest.http.ForestRequest;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.stereotype.Component;

/**
 * Forest takes this bean from the Spring context; a program without a provider still starts.
 */
@Component
public class DynamicAddressConfig implements AddressSource {

    private final ObjectProvider<DynamicAddressProvider> provider;

    public DynamicAddressConfig(ObjectProvider<DynamicAddressProvider> provider) {
        this.provider = provider;
    }

    @Override
    public ForestAddress getAddress(ForestRequest req) {
        return provider.getObject().getAddress(req);
    }
}
