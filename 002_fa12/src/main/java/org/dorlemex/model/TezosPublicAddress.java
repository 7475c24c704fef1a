package org.dorlemex.model;

/**
 * A Tezos address's text (tz1..., KT1...).
 */
public class TezosPublicAddress {

    private final String address;

    public TezosPublicAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
