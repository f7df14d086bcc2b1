/*
 * Static helpers that put a chat colour before a message and send it to the server console or to
 * one player. The colour code comes first, so a console that strips codes, as the test server's
 * log does, keeps only the text.
 */
package mc.elderbr.loginacess.util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Mensagens coloridas para o console do servidor e para os jogadores.
 */
public class Msg {

    public static void ServidorGold(String msg){
        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + msg);
    }

    public static void ServidorGreen(String msg){
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + msg);
    }

    /**
     * Sends one red console line in the form "Erro: msg - Classe: simple name - Metodo: metodo -
     * Exception: message"; classe and e must not be null, and a message-less exception prints as
     * null.
     */
    public static void ServidorErro(String msg, String metodo, Class<?> classe, Exception e){
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Erro: " + msg + " - Classe: " + classe.getSimpleName()
                + " - Metodo: " + metodo + " - Exception: " + e.getMessage());
    }

    public static void PlayerGreen(Player player, String msg){
        player.sendMessage(ChatColor.GREEN + msg);
    }

    public static void PlayerGold(Player player, String msg){
        player.sendMessage(ChatColor.GOLD + msg);
    }

    public static void PlayerRed(Player player, String msg){
        player.sendMessage(ChatColor.RED + msg);
    }
}
