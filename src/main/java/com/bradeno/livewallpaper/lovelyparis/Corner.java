package com.bradeno.livewallpaper.lovelyparis;

/**
 * Screen corners named by compass points. ordinal() follows declaration order, so reordering the
 * constants changes it.
 */
public enum Corner
{
    /**
     * NE - North-East corner
     */
    NE,
    /**
     * SE - South-East corner
     */
    SE,
    /**
     * NW - North-West corner
     */
    NW,
    /**
     * SW - South-West corner
     */
    SW;
}
