package org.dorlemex.sample.camel;

import java.util.Map;

import org.apache.camel.LoggingLevel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Route forwarding Tezos mainnet blocks to a Twitter timeline.
 */
public class RouteBuilder extends org.apache.camel.builder.RouteBuilder {

    private static final Logger LOG = LoggerFactory.getLogger(RouteBuilder.class);

    /**
     * Debug constructor
     */
    public RouteBuilder() {
        LOG.info("A new instance of 'RouteBuilder' got created; logging on {}...", LOG.getName());
    }

    /**
     * @see org.apache.camel.builder.RouteBuilder
     */
    @Override
    public void configure() throws Exception {
     from("tezos://mainnet/block")
         .id("BlockRoute")
         .log(LoggingLevel.INFO, "Body = ${body}")
         .to("twitter-timeline://user" + getTwitterCredentials());
    }

    private String getTwitterCredentials() {
     LOG.debug("getTwitterCredentials ()");

     Map<String, String> env   = System.getenv();
     // An unset variable makes env.get return null, and string concatenation then inserts the
     // literal text "null" for that parameter.
     String              result = "?consumerKey="  + env.get("CONSUMER_KEY")  +
                                  "&consumerSecret=" + env.get("CONSUMER_SECRET")  +
                                  "&accessToken=" + env.get("ACCESS_TOKEN")  +
                                  "&accessTokenSecret=" + env.get("ACCESS_TOKEN_SECRET");

     LOG.debug("Twitter credentials assembled");

     return result;
    } // of getTwitterCredentials

    /**
     * Return the name of this class
     *
     * @return Classname of this class
     */
    @Override
    public String toString() {
     return "RouteBuilder";
    } // of toString

}
