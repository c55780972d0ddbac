package com.lanlanix.youtan.utils;

import android.net.Uri;

/**
 * Reads the app's own link forms: "chat://" links to a user's chat, "in://" links to an in-app
 * screen, and upgrade notices in system messages.
 */
public class CheckValidUtil {

    private static final String CHAT_SCHEME = "chat://";
    private static final String IN_SCHEME = "in://";
    private static final String UPGRADE_LINK = "in://upgrade";

    /** The user id of a "chat://" link: its "userid" parameter, else the part after the scheme. */
    public static String getCustomerServiceOnline(String url) {
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        try {
            // getQueryParameter throws for some link forms; the catch lets the plain-text parsing
            // below take over.
            String userid = Uri.parse(url).getQueryParameter("userid");
            if (!StringUtil.isEmpty(userid)) {
                return userid;
            }
        } catch (Exception ignored) {
        }
        String rest = url.startsWith(CHAT_SCHEME) ? url.substring(CHAT_SCHEME.length()) : url;
        int end = rest.length();
        for (char c : new char[]{'?', '/', '&', '#'}) {
            int i = rest.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return rest.substring(0, end);
    }

    /** Whether the link opens a screen of the app ("in://"). */
    public static boolean isIntermal(String url) {
        return url != null && url.startsWith(IN_SCHEME);
    }

    /** The intent action of an "in://" link: the app package and the link's screen name. */
    public static String getNavUrl(String url) {
        if (url == null) {
            return "";
        }
        String rest = url.startsWith(IN_SCHEME) ? url.substring(IN_SCHEME.length()) : url;
        int q = rest.indexOf('?');
        if (q >= 0) {
            rest = rest.substring(0, q);
        }
        return "com.lanlanix.youtan." + rest;
    }

    /** Whether a system message's text announces an upgrade (carries the upgrade link). */
    public static boolean isUpgradeInfo(String body) {
        return body != null && body.contains(UPGRADE_LINK);
    }

    /** A system message's text for display as HTML: line breaks kept, the upgrade link made a link. */
    public static String getUpgradeInfo(String content) {
        if (content == null) {
            return "";
        }
        // Line breaks are replaced first. The upgrade link is then wrapped as an anchor, and every
        // occurrence of it is wrapped.
        return content.replace("\n", "<br>").replace(UPGRADE_LINK, "<a href=\"" + UPGRADE_LINK + "\">" + UPGRADE_LINK + "</a>");
    }
}
