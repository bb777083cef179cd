/*
 * Holds one app's title, logo drawable resource id and store URL. The values are set once in the
 * constructor and are only read back through the getters.
 */
package com.norrebex.mtabustimetable.dto;

/**
 * One app shown as a card: its title, its logo drawable and its store URL.
 */
public class AppCard {

    private String title;
    private int logo;
    private String url;

    public AppCard(String title, int logo, String url) {
        this.title = title;
        this.logo = logo;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public int getLogo() {
        return logo;
    }

    public String getUrl() {
        return url;
    }
}
