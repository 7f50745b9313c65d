/*
 * Requires implementers to supply a layout id and a float culling distance.
 */
package com.Priverel.PartyHistoryMuseum.common;

public interface Dimensions {
    int getLayoutId();

    float getCullingDistance();
}
