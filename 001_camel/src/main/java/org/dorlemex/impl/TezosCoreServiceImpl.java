package org.dorlemex.impl;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads of the Tezos node's main chain, through a TezosConnectivityImpl.
 */
public class TezosCoreServiceImpl {

    private static final Logger LOG = LoggerFactory.getLogger(TezosCoreServiceImpl.class);

    private TezosConnectivityImpl tezosConnectivity;

    public void setTezosConnectivity(TezosConnectivityImpl tezosConnectivity) {
        this.tezosConnectivity = tezosConnectivity;
    }

    public void init() {
        LOG.debug("init()");
    }

    /**
     * @return the head block's header, as the JSON text the node sends
     */
    public String getHeadBlockHeader() throws IOException, InterruptedException {
        return tezosConnectivity.get("chains/main/blocks/head/header");
    }
}
