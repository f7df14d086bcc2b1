// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit;

import java.util.Locale;

/** The block and item kinds this stand-in knows. */
public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, OAK_LOG, OAK_PLANKS, COBBLESTONE, CHEST, HOPPER, TNT, FLINT_AND_STEEL,
    LAVA_BUCKET, WATER_BUCKET, DIAMOND, DIAMOND_SWORD, IRON_PICKAXE, BREAD, TORCH;

    /** Kinds kept from before keys were given; this stand-in has none. */
    public boolean isLegacy() { return name().startsWith("LEGACY_"); }

    /**
     * Bukkit returns a NamespacedKey, not a String.
     */
    public String getKey() { return "minecraft:" + name().toLowerCase(Locale.ROOT); }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
