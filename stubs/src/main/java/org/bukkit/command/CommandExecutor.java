// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
