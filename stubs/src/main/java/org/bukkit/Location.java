// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit;

import org.bukkit.block.Block;

/** A position in a world. */
public class Location {

    private final World world;
    private final double x, y, z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }

    public Block getBlock() {
        return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    @Override
    public String toString() { return x + " " + y + " " + z; }
}
