// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

/** An amount of one material. */
public class ItemStack {

    private final Material type;
    private int amount;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() { return type; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    @Override
    public String toString() { return type + " x " + amount; }
}
