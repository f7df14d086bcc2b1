// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

/** One block of the world; a chest keeps its inventory while it stays a chest. */
public class Block {

    private final World world;
    private final int x, y, z;
    /**
     * Every block starts as air, unlike a generated server world.
     */
    private Material type = Material.AIR;
    private Inventory chest;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        if (type != Material.CHEST) {
            chest = null;
        } else if (chest == null) {
            chest = new Inventory(27);
        }
    }

    public BlockState getState() {
        if (type == Material.CHEST) {
            return new Chest(chest);
        }
        return type == Material.HOPPER ? new Hopper() : new BlockState();
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz);
    }

    public Location getLocation() { return new Location(world, x, y, z); }
}
