/*
 * Starts two Python stub servers and points Main at them through system properties. It then reads
 * the Twitter stub's standard output, one tweet per line. It checks that the first line looks like
 * a block header, that each of the next three differs from the line before, and that a non-200
 * node answer raises IOException.
 */
package org.dorlemex.sample.camel;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.dorlemex.impl.TezosConnectivityImpl;
import org.junit.Test;

/**
 * Runs Main against the Tezos node and Twitter stand-ins and reads what it tweets.
 */
public class MainTest {

    @Test(timeout = 60000)
    public void tweetsEachNewBlock() throws Exception {
        Process node = new ProcessBuilder("python3", "../stubs/tezos_node.py", "18732").inheritIO().start();
        Process twitter = new ProcessBuilder("python3", "../stubs/twitter_api.py", "18733").start();
        try {
            System.setProperty("nodeUrl", "http://localhost:18732/");
            System.setProperty("twitter4j.restBaseURL", "http://localhost:18733/1.1/");
            Thread main = new Thread(() -> Main.main(new String[0]));
            // As a daemon thread, Main cannot keep the JVM alive after the test ends.
            main.setDaemon(true);
            main.start();
            BufferedReader tweets = new BufferedReader(new InputStreamReader(twitter.getInputStream()));
            String last = tweets.readLine();
            assertTrue(last, last.startsWith("{\"hash\": \"BL"));
            // 2 s polls over 3 s blocks: four tweets always show a repeated block
            for (int i = 0; i < 3; i++) {
                // The first argument is evaluated before the assignment, so each new line is
                // compared with its predecessor.
                assertNotEquals(last, last = tweets.readLine());
            }
            TezosConnectivityImpl connectivity = new TezosConnectivityImpl();
            connectivity.setNodeUrl("http://localhost:18732/");
            connectivity.init();
            // Path x gets a non-200 answer from the node stub.
            assertThrows(IOException.class, () -> connectivity.get("x"));
        } finally {
            node.destroy();
            twitter.destroy();
        }
    }
}
