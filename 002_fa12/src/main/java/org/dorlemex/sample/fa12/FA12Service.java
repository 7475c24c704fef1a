/*
 * A contract for two operations, mint and burn, each taking a long amount and a Tezos address and
 * able to fail with TezosException.
 */
package org.dorlemex.sample.fa12;

import org.dorlemex.api.exception.TezosException;
import org.dorlemex.model.TezosPublicAddress;

public interface FA12Service {
    void mint(long amount, TezosPublicAddress address) throws TezosException;
    void burn(long amount, TezosPublicAddress address) throws TezosException;
}
