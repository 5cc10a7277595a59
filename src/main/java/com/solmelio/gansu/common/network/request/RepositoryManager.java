package com.solmelio.gansu.common.network.request;

import okhttp3.OkHttpClient;

/** Created by the app: the HTTP client, and the base URL that relative paths resolve against. */
public class RepositoryManager {
    public final OkHttpClient client;
    /**
     * End it with "/", or resolving replaces its last path segment.
     */
    public final String baseUrl;

    public RepositoryManager(OkHttpClient client, String baseUrl) {
        this.client = client;
        this.baseUrl = baseUrl;
    }
}
