/*
 * Lazily creates the banner service once under a class lock and returns that same instance to
 * every caller.
 */
package com.Priverel.PartyHistoryMuseum.http;

public class ServiceProvider {
    static BannerService instance = null;

    public static BannerService getInstance() {
        synchronized (BannerService.class) {
            if (instance == null) {
                instance = new ApiClient().getService();
            }
            return instance;
        }
    }
}
