/*
 * Keeps the follower list in seguidor.yml, with one top-level key per follower nick holding name,
 * uuid, host and the name of the "responsavel" player who added it. Each instance loads the file
 * once and rewrites all of it on save after every change. Unlike the friend and waiting stores,
 * add writes values with set, so re-adding a nick overwrites its earlier record and responsavel.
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

public class Seguidor {

    private File file = new File(Bukkit.getPluginManager().getPlugin("LoginAcess").getDataFolder(), "seguidor.yml");
    private FileConfiguration config;
    private String name;

    public Seguidor(){
        if (!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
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
     * Nothing is written when the record has no name, because the name is also the key.
     */
    public void add(Players players, Player player){

        if (
                players.getName() != null
        ){
            name = players.getName();
            config.set(name+".name", players.getName());
            config.set(name+".uuid", players.getUuid());
            config.set(name+".host", players.getHost());
            config.set(name+".responsavel", player.getName());
            save();
        }

    }

    /**
     * Accepts either a Player (keyed by its name) or a String nick, and silently ignores every
     * other type.
     */
    public void remove(Object player){

        if (
            player instanceof Player
        ){
            config.set(((Player) player).getName(), null);
            save();
        }
        if (
                player instanceof String
        ){
            config.set(((String) player), null);
            save();
        }

    }

    /**
     * Deletes each top-level entry and saves after each one, so n followers cause n file writes.
     */
    public void removeAll(){
        for (String names : config.getValues(false).keySet()){
            config.set(names, null);
            save();
        }
    }

    /**
     * Returns null when there is no ".name" value. The responsavel field lets removerseguidor find
     * where the follower's items go.
     */
    public Players select(String player){
        Players p = null;
        if (
                config.getString(player+".name") != null
        ){
            p = new Players();
            p.setName(config.getString(player+".name"));
            p.setUuid(config.getString(player+".uuid"));
            p.setHost(config.getString(player+".host"));
            p.setResponsavel(config.getString(player+".responsavel"));
        }

        return p;
    }

    /**
     * Checks the top-level key only, while select checks the ".name" path.
     */
    public boolean isExist(String nick){
        return config.getValues(false).containsKey(nick);
    }

    public List<String> getPlayers(){
        List<String> players = new ArrayList<String>();
        for (String names : config.getValues(false).keySet()){
            players.add(names);
        }
        return players;
    }
}
