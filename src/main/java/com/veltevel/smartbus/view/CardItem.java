/*
 * Holds one card's data: either a nearby stop or a type code for an empty state such as no
 * network, no location permission or no data.
 */
package com.veltevel.smartbus.view;

import com.veltevel.smartbus.business.nearbysite.NStop;

public class CardItem {

    public static class CardType{
        public static int TYPE_NO_NET=1;
        public static int TYPE_NO_LOCATION_PERMISSION=2;
        public static int TYPE_NO_DATA=3;

    }


    private int cardType;

    private NStop stop;

    /**
     * Leaves cardType at 0, which matches none of the CardType codes.
     */
    public CardItem(NStop stop) {
        this.stop = stop;
    }
    /**
     * Used for cards without a stop; getStop then returns null.
     */
    public CardItem(int cardType) {
        this.cardType = cardType;
    }

    public CardItem(int cardType, NStop stop) {
        this.cardType = cardType;
        this.stop = stop;
    }

    public NStop getStop() {
        return stop;
    }

    public void setStop(NStop stop) {
        this.stop = stop;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
