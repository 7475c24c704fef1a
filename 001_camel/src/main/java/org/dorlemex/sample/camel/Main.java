package org.dorlemex.sample.camel;

import org.apache.camel.CamelContext;
import org.apache.camel.impl.DefaultCamelContext;
import org.apache.camel.spi.Registry;
import org.dorlemex.camel.TezosContext;
import org.dorlemex.impl.TezosConnectivityImpl;
import org.dorlemex.impl.TezosCoreServiceImpl;
import org.dorlemex.impl.TezosPollingBlockProducerServiceImpl;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs a Camel context publishing Tezos mainnet blocks to a Twitter timeline.
 */
public class Main {

    private static final Logger LOG = LoggerFactory.getLogger(Main.class);

    /**
     * Used to allow the caller of this class to block until a shutdown event is received
     */
    private static volatile boolean shouldExit = false;

    /**
     * Should be defined first, used for all Routes/Producers/Consumers
     */
    private CamelContext camelContext = null;

    /**
     * Debug constructor
     */
    public Main() {
        LOG.debug("A new instance of 'Main' got created; logging on {}...", LOG.getName());
    }

    /**
     * Start up this server. Will return once the server has been created
     */
    public void start() throws Exception {
        LOG.debug("start()");

        camelContext.start();
    }

    /**
     * Order matters: connectivity is initialised before the core service that uses it, the core
     * service before the block producer, and the producer is bound as "mainnet" before the route
     * that reads it is added.
     */
    private void init() throws Exception {

        LOG.debug("init()");

        camelContext = new DefaultCamelContext();
        camelContext.setLoadTypeConverters(true);

        TezosConnectivityImpl tezosConnectivity = new TezosConnectivityImpl();
        tezosConnectivity.setNodeUrl(System.getProperty("nodeUrl", "https://mainnet.smartpy.io/"));
        tezosConnectivity.init();

        TezosCoreServiceImpl tezosCoreService = new TezosCoreServiceImpl();
        tezosCoreService.setTezosConnectivity(tezosConnectivity);
        tezosCoreService.init();

        TezosPollingBlockProducerServiceImpl tezosBlockProducerService = new TezosPollingBlockProducerServiceImpl();
        tezosBlockProducerService.setTezosCoreService(tezosCoreService);
        tezosBlockProducerService.init();
        tezosBlockProducerService.start();

        Registry registry = camelContext.getRegistry();
        registry.bind("mainnet", TezosContext.toTezosContext(tezosCoreService, tezosBlockProducerService));

        camelContext.addRoutes(new RouteBuilder());
    }

    /**
     * Terminate this server
     */
    public void destroy() {
        LOG.debug("destroy()");

        // camelContext stays null until init() runs, and destroy() is reached from finally even
        // when init() throws.
        if (null != camelContext) {
            camelContext.stop();
        }
    }

    /**
     * Allow this route to be run as an application
     */
    public static void main(String[] args) {

        Main main = null;

        try {
            /* Register a shutdown hook setting <code>shouldExit</code> */
            Runtime.getRuntime().addShutdownHook(new Thread(() -> shouldExit = true));

            main = new Main();
            main.init();
            main.start();

            // The main thread checks every 100 ms until the shutdown hook sets shouldExit, then
            // falls through to destroy().
            while (!shouldExit) {
                Thread.sleep(100);
            } // of while

        } catch (Exception ex) {
            // The stack trace is logged only when debug logging is enabled; otherwise just the
            // message.
            if (LOG.isDebugEnabled()) {
                LOG.error("An exception occurred: {}", ex.getMessage(), ex);
            } else {
                LOG.error("An exception occurred: {}", ex.getMessage());
            }
        } finally {
            if (null != main) { // Stop the server
                main.destroy();
            } // of if

        }
    }

}
