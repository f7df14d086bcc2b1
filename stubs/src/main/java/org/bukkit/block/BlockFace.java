// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.block;

/** Directions to a neighbouring block; west is -x, east is +x. */
public enum BlockFace {
    /**
     * Bukkit also has NORTH, SOUTH and more.
     */
    UP(0, 1, 0), DOWN(0, -1, 0), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int dx, dy, dz;

    BlockFace(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }
}
