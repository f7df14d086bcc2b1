// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static door to the one running server. */
public final class Bukkit {

    private static Server server;

    private Bukkit() { }

    /**
     * Replaces any earlier server, whereas Bukkit throws when one is set.
     */
    public static void setServer(Server s) { server = s; }

    public static Server getServer() { return server; }

    public static PluginManager getPluginManager() { return server.getPluginManager(); }

    public static BukkitScheduler getScheduler() { return server.getScheduler(); }

    public static Collection<Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

    public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }

    public static World getWorld(String name) { return server.getWorld(name); }

    public static CommandSender getConsoleSender() { return server.getConsoleSender(); }
}
