// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.block;

/** A snapshot of a block; chests and hoppers have their own kinds. */
public class BlockState {
}
