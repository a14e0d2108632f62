/*
 * Parses one comma-separated line into six long settings, a lowercased network name and a unit id,
 * after stripping every space from each field. A line with fewer than eight fields, or with any of
 * the first six not parsing as a long, leaves every number at 0 and both strings empty; fields
 * after the eighth are ignored. For example, "3, 1, 0, 2, 0, 5, Admob, abc" gives showLimit 3,
 * skippedRequests 2, showInterval 1, cap 5, network "admob" and unitId "abc".
 */
package com.hd.colorfulwallpaper.colorfulbackgrounds.pictures.nicewallpapers;

public class AdConfig {
    long showLimit, clickLimit, thirdNumber, skippedRequests, showInterval, cap;
    String network, unitId;

    public AdConfig(String line) {
        // String.split drops trailing empty fields, so "1,2,3,4,5,6,x," yields seven elements and
        // takes the reject branch.
        String list[] = line.split(",");
        if (list.length > 7) {
            // Each of the six number fields must parse as a long, or the record is rejected.
            if (!isNumeric(list[0].replace(" ", "")) || !isNumeric(list[1].replace(" ", ""))
                    || !isNumeric(list[2].replace(" ", ""))
                    || !isNumeric(list[3].replace(" ", "")) || !isNumeric(list[4].replace(" ", ""))
                    || !isNumeric(list[5].replace(" ", ""))) {
                showLimit = 0;
                clickLimit = 0;
                thirdNumber = 0;
                skippedRequests = 0;
                showInterval = 0;
                cap = 0;
                network = "";
                unitId = "";
                return;
            }
            // Each field is stripped the same way as in the check above, so these parses cannot
            // throw here.
            showLimit = Long.parseLong(list[0].replace(" ", ""));
            clickLimit = Long.parseLong(list[1].replace(" ", ""));
            thirdNumber = Long.parseLong(list[2].replace(" ", ""));
            skippedRequests = Long.parseLong(list[3].replace(" ", ""));
            showInterval = Long.parseLong(list[4].replace(" ", ""));
            // showInterval is raised to at least 1 here, so 0 or -5 both become 1. The reject paths
            // still leave it at 0.
            if (showInterval < 1) {
                showInterval = 1;
            }
            cap = Long.parseLong(list[5].replace(" ", ""));
            network = list[6].replace(" ", "").toLowerCase();
            unitId = list[7].replace(" ", "");
        } else {
            showLimit = 0;
            clickLimit = 0;
            thirdNumber = 0;
            skippedRequests = 0;
            showInterval = 0;
            cap = 0;
            network = "";
            unitId = "";
        }
    }

    /**
     * Returns true only when Long.parseLong accepts the text: a leading sign is allowed, while an
     * empty string or a value outside the long range gives false.
     */
    public boolean isNumeric(String data) {
        try {
            Long.parseLong(data);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
