package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

/**
 * Pairs the settings version (holds) with an AdSettings record; both use default values until
 * they are assigned.
 */
public class SettingsWrapper {
    /**
     * bellevue stays null until assigned, so readers must check it first.
     */
    public long holds;
    public AdSettings bellevue;
}
