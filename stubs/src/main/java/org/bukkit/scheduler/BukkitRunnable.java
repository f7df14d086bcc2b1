// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that schedules itself. */
public abstract class BukkitRunnable implements Runnable {

    /**
     * Unlike Bukkit, this returns no BukkitTask and does not refuse a second scheduling of the
     * same runnable.
     */
    public void runTaskLater(Plugin plugin, long delay) { Bukkit.getScheduler().runTaskLater(plugin, this, delay); }
}
