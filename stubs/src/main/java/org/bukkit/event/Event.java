// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package org.bukkit.event;

/** Something that happened on the server; a handler may cancel it. */
public abstract class Event {

    /**
     * Bukkit puts cancelling in Cancellable, not in every Event.
     */
    private boolean cancelled;

    public boolean isCancelled() { return cancelled; }

    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
