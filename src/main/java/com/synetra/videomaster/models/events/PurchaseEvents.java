/*
 * Empty marker types; only their class identity tells them apart.
 */
package com.synetra.videomaster.models.events;

public class PurchaseEvents {

    public static class EqPurchaseDoneEvent{

    }

    public static class EqPurchaseClickEvent{

    }
}
