// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.command;

/** Who runs a command and receives messages: a player or the console. */
public interface CommandSender {

    void sendMessage(String message);

    String getName();
}
