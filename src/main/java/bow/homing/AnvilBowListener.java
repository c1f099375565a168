package bow.homing;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import app.gartevel.GarteVelPlugin;

/**
 * Listener for taking a named bow with the plugin's lore out of an anvil.
 * 
 * With the second input slot empty the result keeps the meta of the input and
 * the input is cleared; otherwise the click is cancelled.
 */
public final class AnvilBowListener implements Listener {




	/**
	 * MONITOR runs after all other handlers, so a click they cancelled is skipped below and this
	 * handler only reacts to clicks that went through.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler(priority = EventPriority.MONITOR)
	private static void onInventoryClick(final InventoryClickEvent e) {
		if (e.isCancelled()) {
			return;
		}
		final HumanEntity humanEntity = e.getWhoClicked();
		if (!(humanEntity instanceof Player)) {
			return;
		}
		final Inventory inventory = e.getInventory();
		if (!(inventory instanceof AnvilInventory)) {
			return;
		}
		final InventoryView view = e.getView();
		final int rawSlot = e.getRawSlot();
		// Raw and converted slot agree only in the top inventory, so clicks in the player's own
		// inventory are ignored; slot 2 is the anvil result.
		if (rawSlot != view.convertSlot(rawSlot)) {
			return;
		}
		if (rawSlot != 2)
			return;

		final ItemStack item1 = inventory.getItem(0); // First input slot
		final ItemStack item2 = inventory.getItem(2); // Result
		if (item1 == null || item2 == null) {
			return;
		}
		if (!(item1.getType() == Material.BOW|| item2.getType() == Material.BOW)) {
			return;
		}
		final ItemMeta item1meta = item1.getItemMeta();
		final ItemMeta item2meta = item2.getItemMeta();
		if (item1meta == null) {
			return;
		}
		// The input lore must hold every plugin lore line, in any order.
		if (item1meta.hasDisplayName() && item2meta.hasDisplayName()) {
			if (item1meta.hasLore() && item2meta.hasLore()) {
				List<String> lore1 = item1meta.getLore();
				if (lore1.containsAll(GarteVelPlugin.lore)) {


			
					if (inventory.getItem(1) == null) {
						// Result keeps the meta of the input
						item2.setItemMeta(item1meta);
						// Durability 0 means no damage, so the taken bow is fully repaired; the
						// input is then emptied.
						item2.setDurability((short) 0);
						item1.setType(Material.AIR);
						return;
					}
					e.setCancelled(true);
					
				}
			}
		}
	}
}
