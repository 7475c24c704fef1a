package org.dorlemex.camel;

import org.dorlemex.impl.TezosCoreServiceImpl;
import org.dorlemex.impl.TezosPollingBlockProducerServiceImpl;

/**
 * The Tezos services that tezos:// endpoints read, bound in the registry under the endpoint's host name.
 */
public record TezosContext(TezosCoreServiceImpl tezosCoreService,
        TezosPollingBlockProducerServiceImpl blockProducerService) {

    public static TezosContext toTezosContext(TezosCoreServiceImpl tezosCoreService,
            TezosPollingBlockProducerServiceImpl blockProducerService) {
        return new TezosContext(tezosCoreService, blockProducerService);
    }
}
