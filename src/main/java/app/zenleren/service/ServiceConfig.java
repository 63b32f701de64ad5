/*
 * Keeps one shared ServiceConfig instance, whose store field receives the services that browsing
 * finds.
 */
package app.zenleren.service;

import zenleren.browse.ServiceFoundListener;

public class ServiceConfig {

    public ServiceConfig() {
    }

    public static class Holder {

        public static final ServiceConfig instance = new ServiceConfig();
    }

    public ServiceFoundListener store;
}
