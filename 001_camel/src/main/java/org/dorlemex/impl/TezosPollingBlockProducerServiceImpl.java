/*
 * Keeps a single-threaded scheduler that fetches the head block header and passes it to every
 * registered listener whenever it differs from the previous fetch. Listeners sit in a
 * copy-on-write list, so they can be added from other threads while a poll is iterating.
 */
package org.dorlemex.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Polls the head block header every 2 seconds and hands each new one to the listeners.
 */
public class TezosPollingBlockProducerServiceImpl {

    private static final Logger LOG = LoggerFactory.getLogger(TezosPollingBlockProducerServiceImpl.class);

    private final List<Consumer<String>> listeners = new CopyOnWriteArrayList<>();

    private TezosCoreServiceImpl tezosCoreService;

    private ScheduledExecutorService executor;

    private String lastBlock;

    public void setTezosCoreService(TezosCoreServiceImpl tezosCoreService) {
        this.tezosCoreService = tezosCoreService;
    }

    public void init() {
        executor = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * start needs init first, because it schedules on the executor that init creates.
     */
    public void start() {
        executor.scheduleWithFixedDelay(this::poll, 0, 2, TimeUnit.SECONDS);
    }

    public void addListener(Consumer<String> listener) {
        listeners.add(listener);
    }

    private void poll() {
        try {
            String block = tezosCoreService.getHeadBlockHeader();
            // Identical text counts as the same block. The first fetch always passes, because
            // lastBlock starts null.
            if (!block.equals(lastBlock)) {
                lastBlock = block;
                listeners.forEach(listener -> listener.accept(block));
            }
        } catch (Exception ex) {
            // Catching here keeps polling alive, since an exception escaping a
            // scheduleWithFixedDelay task cancels every later run.
            LOG.warn("Polling the head block failed: {}", ex.getMessage());
        }
    }
}
