// Stand-in for the Bukkit server API (see README): a crafting shape, its ingredients and result.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public final class ShapedRecipe implements Recipe {
	private final ItemStack result;
	private String[] rows = new String[0];
	private final Map<Character, Material> ingredients = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result;
	}

	public void shape(String... rows) {
		this.rows = rows.clone();
	}

	/** Refuses a key that no row of the shape uses. */
	public void setIngredient(char key, Material ingredient) {
		if (!String.join("", rows).contains(String.valueOf(key)))
			throw new IllegalArgumentException("Symbol " + key + " does not appear in the shape");
		ingredients.put(key, ingredient);
	}

	@Override
	public ItemStack getResult() {
		return result;
	}

	public String[] getShape() {
		return rows.clone();
	}

	public Map<Character, Material> getIngredientMap() {
		return new HashMap<>(ingredients);
	}
}
