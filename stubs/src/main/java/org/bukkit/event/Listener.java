// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.event;

public interface Listener {
}
