// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

/** Numbered slots of item stacks; an empty slot is null. */
public class Inventory {

    protected final ItemStack[] slots;

    public Inventory(int size) { slots = new ItemStack[size]; }

    /** A copy of the slots and their stacks. */
    public ItemStack[] getContents() {
        return Arrays.stream(slots).map(s -> s == null ? null : new ItemStack(s.getType(), s.getAmount())).toArray(ItemStack[]::new);
    }

    /** Puts each stack into the first empty slot; gives back, by argument index, what finds no room. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < items.length; n++) {
            // Never merges into a partial stack or splits at the stack limit, unlike Bukkit.
            int i = Arrays.asList(slots).indexOf(null);
            if (i < 0) {
                left.put(n, items[n]);
            } else {
                slots[i] = new ItemStack(items[n].getType(), items[n].getAmount());
            }
        }
        return left;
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
