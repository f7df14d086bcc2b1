// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit;

/** Chat colours as the section sign followed by a code. */
public enum ChatColor {
    /**
     * Only four colours, whereas Bukkit has sixteen plus formats.
     */
    DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c');

    public static final char COLOR_CHAR = '\u00A7';
    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "" + COLOR_CHAR + code; }

    /** Turns altChar followed by a colour or format code into the section sign form. */
    public static String translateAlternateColorCodes(char altChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altChar)) + "(?=[0-9a-fA-Fk-oK-OrR])", String.valueOf(COLOR_CHAR));
    }

    /** Removes every colour and format code. */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll(COLOR_CHAR + "[0-9a-fA-Fk-oK-OrR]", "");
    }
}
