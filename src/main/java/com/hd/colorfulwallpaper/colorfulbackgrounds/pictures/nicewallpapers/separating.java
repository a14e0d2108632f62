package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

/**
 * Pairs a long value with a deenabandhu record; both use default values until they are assigned.
 */
public class separating {
    public long holds;
    public deenabandhu bellevue;
}
