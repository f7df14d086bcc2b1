// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

/** A team's name, prefix, suffix and entries (player names). */
public class Team {

    private final String name;
    private String prefix = "";
    private String suffix = "";
    private final Set<String> entries = new LinkedHashSet<>();

    Team(String name) { this.name = name; }

    public String getName() { return name; }

    public String getPrefix() { return prefix; }

    public void setPrefix(String prefix) { this.prefix = prefix; }

    public String getSuffix() { return suffix; }

    public void setSuffix(String suffix) { this.suffix = suffix; }

    public void addEntry(String entry) { entries.add(entry); }

    public boolean removeEntry(String entry) { return entries.remove(entry); }

    /**
     * This returns the live set, unlike Bukkit, which returns a copy, so changes to it alter the
     * team.
     */
    public Set<String> getEntries() { return entries; }
}
