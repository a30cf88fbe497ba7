/*
 * Holds the paused state of AuctionController.loadAll: the last result, the list being built, the
 * saved controller and the resume label. invokeSuspend feeds a new result back into loadAll.
 */
package app.ads5;

import app.suspend.ContinuationBase;

import java.util.ArrayList;

public final class ListLoadContinuation extends ContinuationBase {
    public Object result;
    public ArrayList savedList;
    public AuctionController savedController;
    public int label;
    public final AuctionController controller;

    public ListLoadContinuation(AuctionController auctionController, ContinuationBase continuation2) {
        super(continuation2);
        this.controller = auctionController;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Store the result and re-enter the suspend function
        this.result = object;
        // The set sign bit marks this object as the running continuation, so loadAll reuses it and
        // reads the resume point from the remaining bits.
        this.label |= Integer.MIN_VALUE;
        return this.controller.loadAll(this);
    }
}
