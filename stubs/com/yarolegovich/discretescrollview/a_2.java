// Stand-in for the DiscreteScrollView library's orientation (com.yarolegovich.discretescrollview), which no
// registry here serves: the direction in which DiscreteScrollView lays out and scrolls its items; the app uses HORIZONTAL only.
package com.yarolegovich.discretescrollview;

public enum a_2 {
    HORIZONTAL
}
