/*
 * Plain holder that Gson fills from the "wordpress" JSON entry; accomplish reads only expansys21,
 * expansys22 and expansys23, and fields absent from the JSON keep 0 or null.
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

public class AdSettings {
    public long concern, madhu, satellites, shami, adverts;
    public String wrapped, moran, timeliness, april;
    public String expansys11, expansys12, expansys13, expansys14, expansys15, expansys16;
    public String expansys21, expansys22, expansys23, expansys24, expansys25, expansys26;
    public String expansys31, expansys32, expansys33, expansys34, expansys35, expansys36;
}
