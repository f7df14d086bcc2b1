// Part of the stand-in for the Bukkit API and the Minecraft server (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Team;

/** The server's console: loads plugins/*.jar under the folder given, then one typed line a command. */
public final class Console {

    private static final String USAGE = "usage: join <name> <host> | quit <name> | move <name> <x> <y> <z> | op <name>"
            + " | cmd <name> <command> [args] | tab <name> <command> [args] | give <name> <MATERIAL> [n]"
            + " | ender <name> <MATERIAL> [n] | inv <name> | block <x> <y> <z> [MATERIAL] | interact <name> [<x> <y> <z>]"
            + " | break <name> <x> <y> <z> | tick [n] | teams | drops | reload | stop";

    private Console() { }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Server server = new Server(new File(args.length > 0 ? args[0] : "."), out);
        server.loadPlugins();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            String[] w = line.trim().split("\\s+");
            try {
                run(server, server.getWorld("world"), w);
            } catch (IllegalStateException e) {
                out.println(e.getMessage());
            } catch (RuntimeException e) {
                out.println(USAGE);
            }
        }
        server.disable();
    }

    private static Player online(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalStateException(name + " is not online");
        }
        return player;
    }

    private static Block block(World world, String[] w, int at) {
        return world.getBlockAt(Integer.parseInt(w[at]), Integer.parseInt(w[at + 1]), Integer.parseInt(w[at + 2]));
    }

    private static String contents(Inventory inventory) {
        return Arrays.stream(inventory.getContents()).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", "));
    }

    private static void run(Server server, World world, String[] w) throws Exception {
        switch (w[0]) {
            case "" -> { }
            case "join" -> server.join(w[1], w[2]);
            case "quit" -> server.disconnect(online(server, w[1]), null);
            case "move" -> {
                Player player = online(server, w[1]);
                server.move(player, new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
                server.log(player.getName() + " is at " + player.getLocation());
            }
            case "op" -> {
                online(server, w[1]).setOp(true);
                server.log(w[1] + " is op");
            }
            case "cmd" -> server.command(online(server, w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
            case "tab" -> {
                List<String> list = server.tab(online(server, w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
                server.log("tab: " + (list == null ? "(none)" : String.join(", ", list)));
            }
            case "give", "ender" -> {
                Player player = online(server, w[1]);
                Inventory inventory = w[0].equals("give") ? player.getInventory() : player.getEnderChest();
                inventory.addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1));
            }
            case "inv" -> {
                Player player = online(server, w[1]);
                server.log("inventory: " + contents(player.getInventory()));
                server.log("ender chest: " + contents(player.getEnderChest()));
            }
            case "block" -> {
                Block block = block(world, w, 1);
                if (w.length > 4) {
                    block.setType(Material.valueOf(w[4].toUpperCase()));
                }
                server.log(block.getType() + (block.getState() instanceof Chest c ? ": " + contents(c.getBlockInventory()) : ""));
            }
            case "interact" -> {
                boolean cancelled = server.interact(online(server, w[1]), w.length > 2 ? block(world, w, 2) : null);
                server.log(cancelled ? "interact cancelled" : "interact done");
            }
            case "break" -> server.log(server.breakBlock(online(server, w[1]), block(world, w, 2)) ? "break cancelled" : "block broken");
            // Scheduled tasks run only when this command moves time on, unlike a real Bukkit
            // server, which ticks by itself about twenty times a second.
            case "tick" -> server.getScheduler().tick(w.length > 1 ? Long.parseLong(w[1]) : 1);
            case "teams" -> {
                for (Team team : server.getScoreboardManager().getMainScoreboard().getTeams()) {
                    server.log(team.getName() + " prefix '" + team.getPrefix() + "' suffix '" + team.getSuffix() + "': " + String.join(", ", team.getEntries()));
                }
            }
            case "drops" -> world.getDrops().forEach(server::log);
            case "reload" -> server.reload();
            default -> throw new IllegalArgumentException(w[0]);
        }
    }
}
