// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.inventory;

import java.util.Arrays;

/** Numbered slots of item stacks; an empty slot is null. */
public class Inventory {

    protected final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    /** A copy of the slots and their stacks. */
    public ItemStack[] getContents() {
        return Arrays.stream(slots).map(s -> s == null ? null : new ItemStack(s.getType(), s.getAmount())).toArray(ItemStack[]::new);
    }

    /** Puts each stack into the first empty slot; what finds no room is lost. */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < slots.length; i++) {
                if (slots[i] == null) {
                    slots[i] = new ItemStack(item.getType(), item.getAmount());
                    break;
                }
            }
        }
    }

    /** Takes away the amount of each stack's material, slot by slot. */
    public void removeItem(ItemStack... items) {
        for (ItemStack item : items) {
            int left = item.getAmount();
            for (int i = 0; i < slots.length && left > 0; i++) {
                if (slots[i] != null && slots[i].getType() == item.getType()) {
                    int taken = Math.min(left, slots[i].getAmount());
                    left -= taken;
                    slots[i].setAmount(slots[i].getAmount() - taken);
                    if (slots[i].getAmount() == 0) {
                        slots[i] = null;
                    }
                }
            }
        }
    }

    /** Empties every slot holding a stack of the same material and amount. */
    public void remove(ItemStack item) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null && slots[i].getType() == item.getType() && slots[i].getAmount() == item.getAmount()) {
                slots[i] = null;
            }
        }
    }

    public void clear() { Arrays.fill(slots, null); }
}
