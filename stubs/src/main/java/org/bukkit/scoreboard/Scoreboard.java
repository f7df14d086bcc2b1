// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Teams by name. */
public class Scoreboard {

    private final Map<String, Team> teams = new LinkedHashMap<>();

    public Team getTeam(String name) { return teams.get(name); }

    public Team registerNewTeam(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("Team " + name + " already exists");
        }
        Team team = new Team(name);
        teams.put(name, team);
        return team;
    }

    /**
     * Bukkit returns a Set here; this stub gives a List in registration order.
     */
    public List<Team> getTeams() { return new ArrayList<>(teams.values()); }
}
