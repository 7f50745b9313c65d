package com.Priverel.PartyHistoryMuseum.common;

public interface Dimensions {
    int getCount();

    float getScale();
}
