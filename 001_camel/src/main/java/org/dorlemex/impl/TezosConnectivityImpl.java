package org.dorlemex.impl;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * HTTP access to the RPC of the Tezos node at nodeUrl.
 */
public class TezosConnectivityImpl {

    private String nodeUrl;

    private HttpClient httpClient;

    public void setNodeUrl(String nodeUrl) {
        this.nodeUrl = nodeUrl;
    }

    public void init() {
        httpClient = HttpClient.newHttpClient();
    }

    /**
     * GETs nodeUrl + path; any status but 200 throws, so an error page is never taken for data.
     */
    public String get(String path) throws IOException, InterruptedException {
        HttpResponse<String> response = httpClient.send(HttpRequest.newBuilder(URI.create(nodeUrl + path)).build(),
                HttpResponse.BodyHandlers.ofString());
        if (response.statusCode() != 200) {
            throw new IOException("Node answered " + response.statusCode() + " to GET " + nodeUrl + path);
        }
        return response.body();
    }
}
