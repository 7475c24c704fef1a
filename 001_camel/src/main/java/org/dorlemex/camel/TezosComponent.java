package org.dorlemex.camel;

import java.util.Map;

import org.apache.camel.Endpoint;
import org.apache.camel.support.CamelContextHelper;
import org.apache.camel.support.DefaultComponent;

/**
 * The tezos component: tezos://NAME/block reads the blocks of the TezosContext bound under NAME.
 */
public class TezosComponent extends DefaultComponent {

    @Override
    protected Endpoint createEndpoint(String uri, String remaining, Map<String, Object> parameters) throws Exception {
        String name = remaining.split("/")[0];
        return new TezosEndpoint(uri, this, CamelContextHelper.mandatoryLookup(getCamelContext(), name, TezosContext.class));
    }
}
