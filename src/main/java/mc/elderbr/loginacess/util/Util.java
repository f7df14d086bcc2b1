package mc.elderbr.loginacess.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Util {


    /**
     * Turns the enum name into lowercase words, e.g. OAK_LOG becomes "oak log", the form isItem
     * expects.
     */
    public static String parseString(ItemStack itemStack){
        return  itemStack.getType().name().toLowerCase().replaceAll("_"," ");
    }
    public static String parseString(Material material){
        return  material.name().toLowerCase().replaceAll("_"," ").trim();
    }

    /**
     * Inverse of parseString: "oak log" becomes OAK_LOG; Material.getMaterial returns null for a
     * name it does not know.
     */
    public static ItemStack parseItemStack(String item){

        return  new ItemStack(Material.getMaterial(item.toUpperCase().trim().replaceAll(" ","_")));
    }

    // Returns false when the name contains or equals a non-obtainable block name
    public static boolean isItem(String name){
        boolean isItem = true;

        final List<String> itemNo = new ArrayList<>();
        itemNo.add("moving piston");
        itemNo.add("piston head");
        itemNo.add("spawn egg");
        itemNo.add("wall head");
        itemNo.add("wall skull");
        itemNo.add("wall banner");
        itemNo.add("wall sign");
        itemNo.add("wall fan");
        itemNo.add("wall torch");
        itemNo.add("redstone wire");

        final List<String> itemIgual = new ArrayList<>();
        itemIgual.add("air");
        itemIgual.add("lava");
        itemIgual.add("void");
        itemIgual.add("bedrock");
        itemIgual.add("water");
        itemIgual.add("void air");
        itemIgual.add("void");

        // Substring match, so any variant is rejected, e.g. "zombie spawn egg" or "oak wall sign".
        for (final String item : itemNo) {
            if(name.trim().contains(item)){
                isItem=false;
            }
        }
        // Exact match only, so names such as "water bucket" or "lava bucket" still count as items.
        for (final String item : itemIgual) {
            if(name.trim().equals(item)){
                isItem=false;
            }
        }

        return isItem;
    }
    /**
     * Turns '&' codes into chat color codes, e.g. "&aHi" shows green.
     */
    public static String Color(final String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    /**
     * The form a password is kept in amigo.yml: "PBKDF2:<salt>:<hash>", with a new random salt, so
     * the file does not show the password.
     */
    public static String hashSenha(String senha){
        byte[] sal = new byte[16];
        new SecureRandom().nextBytes(sal);
        return hashSenha(senha, sal);
    }

    private static String hashSenha(String senha, byte[] sal){
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA512")
                    .generateSecret(new PBEKeySpec(senha.toCharArray(), sal, 210000, 512)).getEncoded();
            return "PBKDF2:"+Base64.getEncoder().encodeToString(sal)+":"+Base64.getEncoder().encodeToString(hash);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the password matches the kept one; a password kept as plain text, before it was
     * hashed, is compared as text.
     */
    public static boolean isSenha(String senha, String guardada){
        if( guardada==null || !guardada.startsWith("PBKDF2:") )
            return senha.equals(guardada);
        byte[] sal = Base64.getDecoder().decode(guardada.split(":")[1]);
        return MessageDigest.isEqual(guardada.getBytes(StandardCharsets.UTF_8), hashSenha(senha, sal).getBytes(StandardCharsets.UTF_8));
    }
}
