// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

/** The one world: blocks by position and the items dropped on the ground. */
public class World {

    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    private final List<String> drops = new ArrayList<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
    }

    /**
     * Always 0, 64, 0; Bukkit returns the world's set spawn.
     */
    public Location getSpawnLocation() { return new Location(this, 0, 64, 0); }

    public void dropItem(Location location, ItemStack item) { drops.add(item + " at " + location); }

    /** What lies on the ground, one line an item. */
    public List<String> getDrops() { return drops; }
}
