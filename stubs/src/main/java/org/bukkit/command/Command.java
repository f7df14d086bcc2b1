// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.command;

/** A command by its name. */
public class Command {

    private final String name;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }
}
