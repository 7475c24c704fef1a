/*
 * Turns a TezosContext into a Camel endpoint that can only consume. Starting its consumer
 * registers a listener on the context's block producer, and each block string that listener
 * receives becomes the body of a new exchange sent asynchronously into the route.
 */
package org.dorlemex.camel;

import org.apache.camel.Consumer;
import org.apache.camel.Exchange;
import org.apache.camel.Processor;
import org.apache.camel.Producer;
import org.apache.camel.support.DefaultConsumer;
import org.apache.camel.support.DefaultEndpoint;

/**
 * A consume-only endpoint whose consumer sends each new block of its TezosContext into the route.
 */
public class TezosEndpoint extends DefaultEndpoint {

    private final TezosContext tezosContext;

    public TezosEndpoint(String uri, TezosComponent component, TezosContext tezosContext) {
        super(uri, component);
        this.tezosContext = tezosContext;
    }

    @Override
    public Producer createProducer() {
        throw new UnsupportedOperationException("tezos endpoints only consume");
    }

    @Override
    public Consumer createConsumer(Processor processor) {
        return new DefaultConsumer(this, processor) {
            @Override
            protected void doStart() throws Exception {
                super.doStart();
                // Registration happens in doStart, after super.doStart(), so no exchanges are
                // created before Camel has started the consumer.
                tezosContext.blockProducerService().addListener(block -> {
                    Exchange exchange = createExchange(false);
                    exchange.getMessage().setBody(block);
                    // Routing failures are handed to the default consumer callback instead of
                    // being thrown back into the producer's listener loop.
                    getAsyncProcessor().process(exchange, defaultConsumerCallback(exchange, false));
                });
            }
        };
    }
}
