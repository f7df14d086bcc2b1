// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

/** A player's 36 slots; the held slot is the first. */
public class PlayerInventory extends Inventory {

    public PlayerInventory() { super(36); }

    public ItemStack getItemInMainHand() { return slots[0] != null ? slots[0] : new ItemStack(Material.AIR); }
}
