// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** A connected player. */
public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private final InetSocketAddress address;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory enderChest = new Inventory(27);
    private Location location;
    private boolean op;
    private boolean teleported;

    public Player(Server server, String name, UUID uuid, InetSocketAddress address, Location location) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.address = address;
        this.location = location;
    }

    @Override
    public String getName() { return name; }

    /**
     * Always the player's name in this stub, which has no setDisplayName as Bukkit does.
     */
    public String getDisplayName() { return name; }

    public UUID getUniqueId() { return uuid; }

    public InetSocketAddress getAddress() { return address; }

    public PlayerInventory getInventory() { return inventory; }

    public Inventory getEnderChest() { return enderChest; }

    public Location getLocation() { return location; }

    public World getWorld() { return location.getWorld(); }

    /**
     * Always succeeds and returns true here, while Bukkit returns false when the teleport fails.
     */
    public boolean teleport(Location to) {
        location = to;
        teleported = true;
        return true;
    }

    /** Whether a teleport came since the last call; the server asks it around a move. */
    public boolean takeTeleported() {
        boolean was = teleported;
        teleported = false;
        return was;
    }

    public boolean isOp() { return op; }

    public void setOp(boolean op) { this.op = op; }

    @Override
    public void sendMessage(String message) { server.log("[" + name + "] " + message); }

    public void kickPlayer(String message) { server.disconnect(this, message); }
}
