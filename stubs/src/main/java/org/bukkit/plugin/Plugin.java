// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;

public interface Plugin {

    String getName();

    File getDataFolder();

    Server getServer();
}
