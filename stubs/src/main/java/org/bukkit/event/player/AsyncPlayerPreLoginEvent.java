// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.event.player;

import java.net.InetAddress;
import java.util.UUID;

import org.bukkit.event.Event;

/** A connection asking to log in, before the player exists. */
public class AsyncPlayerPreLoginEvent extends Event {

    /**
     * Bukkit also has KICK_BANNED, KICK_WHITELIST and KICK_OTHER.
     */
    public enum Result { ALLOWED, KICK_FULL }

    private final String name;
    private final InetAddress address;
    private final UUID uniqueId;
    private Result result = Result.ALLOWED;
    private String kickMessage = "";

    public AsyncPlayerPreLoginEvent(String name, InetAddress address, UUID uniqueId) {
        this.name = name;
        this.address = address;
        this.uniqueId = uniqueId;
    }

    public String getName() { return name; }

    public InetAddress getAddress() { return address; }

    public UUID getUniqueId() { return uniqueId; }

    public Result getLoginResult() { return result; }

    public void setLoginResult(Result result) { this.result = result; }

    public String getKickMessage() { return kickMessage; }

    public void setKickMessage(String message) { kickMessage = message; }
}
