/*
 * Bundles a video price, a sound price and a price description as strings, fixed at construction
 * and exposed only through getters.
 */
package com.lanlanix.youtan.home.event;

/**
 * 刷新匹配价格
 */
public class RefreshMatchPriceEvent {
    /**
     * Prices are kept as strings, so any parsing or formatting is left to whoever reads them.
     */
    String videoPrice;
    String soundPrice;
    String priceDesc;


    public RefreshMatchPriceEvent(String videoPrice, String soundPrice, String priceDesc) {
        this.videoPrice = videoPrice;
        this.soundPrice = soundPrice;
        this.priceDesc = priceDesc;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getSoundPrice() {
        return soundPrice;
    }

    public String getPriceDesc() {
        return priceDesc;
    }
}
