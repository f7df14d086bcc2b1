/*
 * Keeps the waiting list in espera.yml, with one top-level key per nick holding name, uuid and
 * host. The file is loaded once per instance and rewritten by save after each change. add accepts
 * either an online Player or a Players record. select, isExist and getPlayers read the in-memory
 * copy, and the commands use that copy to decide who may become a friend or follower.
 */
package mc.elderbr.loginacess.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mc.elderbr.loginacess.model.Players;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Espera {

    private Player player;
    private String name;
    private Players players;
    private File file = new File(Bukkit.getPluginManager().getPlugin("LoginAcess").getDataFolder(), "espera.yml");
    private FileConfiguration config;

    public Espera(){
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(file);
    }

    public void save(){
        try {
            config.options().copyDefaults(true);
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any other object type is silently ignored. For a Player, the stored ".name" is the display
     * name, while the key is the account name.
     */
    public void add(Object player){
        if (
                player instanceof Player
        ) {
            Player p = (Player) player;
            name = p.getName();
            // These are defaults, so they reach the file only because save turns on copyDefaults.
            config.addDefault(name + ".name", p.getDisplayName());
            config.addDefault(name + ".uuid", p.getUniqueId().toString());
            config.addDefault(name + ".host", p.getAddress().getHostString());
            save();
        }
        if (
                player instanceof Players
        ) {
            Players p = (Players) player;
            name = p.getName();
            config.addDefault(name + ".name", p.getName());
            config.addDefault(name + ".uuid", p.getUuid());
            config.addDefault(name + ".host", p.getHost());
            save();
        }
    }

    /**
     * Returns null when there is no ".name" value. The record never carries a password or
     * responsavel, because this file stores neither.
     */
    public Players select(String playerName){
        Players p = null;
        if (
                config.getString(playerName+".name") != null
        ){
            p = new Players();
            p.setName(config.getString(playerName+".name"));
            p.setUuid(config.getString(playerName+".uuid"));
            p.setHost(config.getString(playerName+".host"));
        }

        return p;
    }

    public boolean isExist(String nick){
        return config.getValues(false).containsKey(nick);
    }

    /**
     * Removes the whole entry under that exact key. A nick with different capitalization is a
     * different key.
     */
    public void remove(String player){
        config.set(player, null);
        save();
    }

    /**
     * The file is saved after every key, so n entries cause n writes.
     */
    public void removeAll(){
        for (String names : config.getValues(false).keySet()){
            config.set(names, null);
            save();
        }
    }

    public List<String> getPlayers(){
        List<String> players = new ArrayList<String>();
        for (String names : config.getValues(false).keySet()){
            players.add(names);
        }

        return players;
    }
}
