/*
 * Holds a fixed lookup of 56 descending keys, each mapped to the midpoint between it and the next
 * smaller key. The field is typed Object, so readers must cast it to a Map before use.
 */
package app.ads5;

import kotlin.Pair;

import kotlin.collections.MapsKt;

/**
 * Abstract and holding only a static field, so the class itself is never instantiated.
 */
public abstract class BannerSizeTable {

    /**
     * Kotlin mapOf keeps insertion order, so iteration visits keys from 580 down to 1. Key spacing
     * narrows as keys fall: 30 down to 280, 20 down to 200, 10 down to 100, 5 down to 50, 4 down
     * to 30, 3 down to 18, 2 down to 8, then 1. Each value is the midpoint to the next key: 580
     * maps to 565, halfway to 550; 100 maps to 97.5, halfway to 95; 34 maps to 32, halfway to 30.
     * The last key, 1, has no smaller neighbour and maps to 0.75. A key not in the table, such as
     * 575, gets null from a plain get.
     */
    public static final Object sizeMap = MapsKt.mapOf(
        new Pair(Double.valueOf(580.0d), Double.valueOf(565.0d)), 
        new Pair(Double.valueOf(550.0d), Double.valueOf(535.0d)), 
        new Pair(Double.valueOf(520.0d), Double.valueOf(505.0d)), 
        new Pair(Double.valueOf(490.0d), Double.valueOf(475.0d)), 
        new Pair(Double.valueOf(460.0d), Double.valueOf(445.0d)), 
        new Pair(Double.valueOf(430.0d), Double.valueOf(415.0d)), 
        new Pair(Double.valueOf(400.0d), Double.valueOf(385.0d)), 
        new Pair(Double.valueOf(370.0d), Double.valueOf(355.0d)), 
        new Pair(Double.valueOf(340.0d), Double.valueOf(325.0d)), 
        new Pair(Double.valueOf(310.0d), Double.valueOf(295.0d)), 
        new Pair(Double.valueOf(280.0d), Double.valueOf(270.0d)), 
        new Pair(Double.valueOf(260.0d), Double.valueOf(250.0d)), 
        new Pair(Double.valueOf(240.0d), Double.valueOf(230.0d)), 
        new Pair(Double.valueOf(220.0d), Double.valueOf(210.0d)), 
        new Pair(Double.valueOf(200.0d), Double.valueOf(195.0d)), 
        new Pair(Double.valueOf(190.0d), Double.valueOf(185.0d)), 
        new Pair(Double.valueOf(180.0d), Double.valueOf(175.0d)), 
        new Pair(Double.valueOf(170.0d), Double.valueOf(165.0d)), 
        new Pair(Double.valueOf(160.0d), Double.valueOf(155.0d)), 
        new Pair(Double.valueOf(150.0d), Double.valueOf(145.0d)), 
        new Pair(Double.valueOf(140.0d), Double.valueOf(135.0d)), 
        new Pair(Double.valueOf(130.0d), Double.valueOf(125.0d)), 
        new Pair(Double.valueOf(120.0d), Double.valueOf(115.0d)), 
        new Pair(Double.valueOf(110.0d), Double.valueOf(105.0d)), 
        new Pair(Double.valueOf(100.0d), Double.valueOf(97.5d)), 
        new Pair(Double.valueOf(95.0d), Double.valueOf(92.5d)), 
        new Pair(Double.valueOf(90.0d), Double.valueOf(87.5d)), 
        new Pair(Double.valueOf(85.0d), Double.valueOf(82.5d)), 
        new Pair(Double.valueOf(80.0d), Double.valueOf(77.5d)), 
        new Pair(Double.valueOf(75.0d), Double.valueOf(72.5d)), 
        new Pair(Double.valueOf(70.0d), Double.valueOf(67.5d)), 
        new Pair(Double.valueOf(65.0d), Double.valueOf(62.5d)), 
        new Pair(Double.valueOf(60.0d), Double.valueOf(57.5d)), 
        new Pair(Double.valueOf(55.0d), Double.valueOf(52.5d)), 
        new Pair(Double.valueOf(50.0d), Double.valueOf(48.0d)), 
        new Pair(Double.valueOf(46.0d), Double.valueOf(44.0d)), 
        new Pair(Double.valueOf(42.0d), Double.valueOf(40.0d)), 
        new Pair(Double.valueOf(38.0d), Double.valueOf(36.0d)), 
        new Pair(Double.valueOf(34.0d), Double.valueOf(32.0d)), 
        new Pair(Double.valueOf(30.0d), Double.valueOf(28.5d)), 
        new Pair(Double.valueOf(27.0d), Double.valueOf(25.5d)), 
        new Pair(Double.valueOf(24.0d), Double.valueOf(22.5d)), 
        new Pair(Double.valueOf(21.0d), Double.valueOf(19.5d)), 
        new Pair(Double.valueOf(18.0d), Double.valueOf(17.0d)), 
        new Pair(Double.valueOf(16.0d), Double.valueOf(15.0d)), 
        new Pair(Double.valueOf(14.0d), Double.valueOf(13.0d)), 
        new Pair(Double.valueOf(12.0d), Double.valueOf(11.0d)), 
        new Pair(Double.valueOf(10.0d), Double.valueOf(9.0d)), 
        new Pair(Double.valueOf(8.0d), Double.valueOf(7.5d)), 
        new Pair(Double.valueOf(7.0d), Double.valueOf(6.5d)), 
        new Pair(Double.valueOf(6.0d), Double.valueOf(5.5d)), 
        new Pair(Double.valueOf(5.0d), Double.valueOf(4.5d)), 
        new Pair(Double.valueOf(4.0d), Double.valueOf(3.5d)), 
        new Pair(Double.valueOf(3.0d), Double.valueOf(2.5d)), 
        new Pair(Double.valueOf(2.0d), Double.valueOf(1.5d)), 
        new Pair(Double.valueOf(1.0d), Double.valueOf(0.75d)));
}
