/*
 * Pairs a BaseService2 with a base URL and keeps one public static instance. getInstance replaces
 * that instance whenever a different base URL is requested. No request methods are defined here.
 */
package com.bj.winstar.forest.net.requests;

import com.bj.winstar.forest.net.services.BaseService2;

public class ServiceRepository {
    private BaseService2 service;
    private String baseUrl;
    public static ServiceRepository instance;

    public ServiceRepository(BaseService2 service, String baseUrl) {
        this.service = service;
        this.baseUrl = baseUrl;
    }

    /**
     * The service argument only takes effect when a new instance is built, on the first call or on
     * a URL change.
     */
    public static ServiceRepository getInstance(BaseService2 service,String baseUrl) {
        if (instance == null)
            instance = new ServiceRepository(service, baseUrl);
        else if (!baseUrl.equals(instance.baseUrl)) {
            instance = null;
            instance = new ServiceRepository(service, baseUrl);
        }
        return instance;
    }
}
