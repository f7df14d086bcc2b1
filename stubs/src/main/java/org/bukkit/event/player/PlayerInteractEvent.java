// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/** A click with the item in hand, on a block or on the air (no block). */
public class PlayerInteractEvent extends PlayerEvent {

    private final Block clickedBlock;

    public PlayerInteractEvent(Player player, Block clickedBlock) {
        super(player);
        this.clickedBlock = clickedBlock;
    }

    public Block getClickedBlock() { return clickedBlock; }
}
