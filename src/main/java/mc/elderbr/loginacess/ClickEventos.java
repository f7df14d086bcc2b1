/*
 * Stops players on the Seguidor list from using or breaking blocks and items that the config marks
 * as forbidden. Both handlers require config.isNoItem to be on and test each relevant stack's type
 * with config.isNoItemList. The FileConfig instance is the one the plugin builds at enable, while
 * the Seguidor list is read again on every event.
 */
package mc.elderbr.loginacess;

import mc.elderbr.loginacess.files.FileConfig;
import mc.elderbr.loginacess.files.Seguidor;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class ClickEventos implements Listener {

    /**
     * Scratch values that each handler assigns before it reads them; nothing carries over between
     * events.
     */
    private Player player;
    private ItemStack itemBlock;
    private ItemStack itemMao;

    private String itemName;

    private FileConfig config;
    private Seguidor seguidor;

    public ClickEventos(FileConfig config){
        this.config= config;
    }

    @EventHandler
    public void clickInventory(PlayerInteractEvent event){
       player= event.getPlayer();

       itemBlock= null;
      // A click in the air has no block. When a block is clicked, only its material is wrapped in
      // a new stack for the list check.
      if ( event.getClickedBlock()!=null )
       itemBlock = new ItemStack( event.getClickedBlock().getType() );

        itemMao= null;
        // An empty hand or a hand holding air counts as no item, so only a real held stack is
        // checked.
        if ( player.getInventory().getItemInMainHand()!=null && player.getInventory().getItemInMainHand().getType() != Material.AIR )
        itemMao= player.getInventory().getItemInMainHand();

        seguidor= new Seguidor();
        // Both checks can match on the same click, in which case the event is cancelled once but
        // the message is sent twice.
        if( config.isNoItem() && seguidor.isExist(player.getName()) ){

            if( itemMao!=null && config.isNoItemList(itemMao) ){
                event.setCancelled(true);
                player.sendMessage("§c§lHum, você não pode fazer isso!");
            }

            if( itemBlock!=null && config.isNoItemList(itemBlock) ){
                event.setCancelled(true);
                player.sendMessage("§c§lHum, você não pode fazer isso!");
            }
        }
    }

    @EventHandler
    public void dropItem(BlockBreakEvent event){
        seguidor= new Seguidor();
        player= event.getPlayer();

        itemBlock = new ItemStack( event.getBlock().getType() );
        if (seguidor.isExist(player.getName())) {
            // Only the faces above, below, west and east are inspected; blocks to the north and
            // south are not checked.
            Block up = event.getBlock().getRelative(BlockFace.UP);
            Block down = event.getBlock().getRelative(BlockFace.DOWN);
            Block left = event.getBlock().getRelative(BlockFace.WEST);
            Block right = event.getBlock().getRelative(BlockFace.EAST);

            // Any one of the five materials in the forbidden list cancels the break. For example,
            // breaking an allowed block that has a listed block directly above it is still
            // cancelled.
            if (config.isNoItem() && (config.isNoItemList(itemBlock) || config.isNoItemList(new ItemStack(up.getType())) || config.isNoItemList(new ItemStack(down.getType())) || config.isNoItemList(new ItemStack(left.getType())) || config.isNoItemList(new ItemStack(right.getType())))) {
                event.setCancelled(true);
                player.sendMessage("§c§lHum, você não pode fazer isso!");
            }
        }
    }
}
