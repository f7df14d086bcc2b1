// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.block;

/** A hopper block's state; hoppers placed here have no custom name. */
public class Hopper extends BlockState {

    public String getCustomName() { return null; }
}
