// Stand-in for the maker's shared library (com.qs): global asset settings.
package com.qs.assets;

public class AssetsValues {
    public static String model;
    public static int performance = 1;
}
