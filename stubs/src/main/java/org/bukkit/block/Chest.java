// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

/** A chest block's state, holding the chest's own inventory. */
public class Chest extends BlockState {

    private final Inventory inventory;

    Chest(Inventory inventory) { this.inventory = inventory; }

    public Inventory getBlockInventory() { return inventory; }
}
