// Stand-in for the maker's shared library (com.qs): what the game gets from its platform.
package com.qs.platform;

public class PlatformAll {
    public DoodleHelper doodleHelper;
}
