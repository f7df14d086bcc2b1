package mc.elderbr.loginacess.util;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Hopper;

public class HopperCustom {

    private Block block;
    private Hopper  hp;

    public HopperCustom() { }

    public HopperCustom(Hopper hp) {
        this.hp = hp;
    }

    /**
     * hp stays null unless the block's type is HOPPER, and getName reads hp, so only hopper blocks
     * can be named.
     */
    public HopperCustom(Block bl) {
        this.block = bl;
        if (bl.getType() == Material.HOPPER) {
            this.hp = (Hopper) bl.getState();
        }
    }

    // Prints every material but the legacy ones with its key and ordinal position to the server console
    public String getList(){

        int i=0;
        for ( Material m : Material.values() ) {
            // A legacy material has no key, and getKey throws for it.
            if( m.isLegacy() )
                continue;

            Msg.ServidorGreen("Material name: "+m.name()+" - key: "+m.getKey());
            Msg.ServidorGold("ID MEU: "+i);
            Msg.ServidorGreen("##############################\n");
            i++;
        }
        return null;
    }

    public Material getBlockDown() {

        // Type of the block directly beneath this block.
        return this.block.getLocation().getBlock().getRelative(BlockFace.DOWN).getType();
    }

    public String getName() {
        // Unnamed hoppers report "item hopper"; custom names are lowercased so callers can compare
        // without regard to case.
        return this.hp.getCustomName() == null ? "item hopper" : this.hp.getCustomName().toLowerCase();
    }
    /**
     * Static form of getName for a Hopper that is not wrapped.
     */
    public static String GetName(Hopper hp) {
        return hp.getCustomName() == null ? "item hopper" : hp.getCustomName().toLowerCase();
    }
}
