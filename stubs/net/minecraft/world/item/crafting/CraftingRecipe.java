// Stand-in for the game's class.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record CraftingRecipe(ResourceLocation m_6423_, Item... ingredients) implements Recipe<TransientCraftingContainer> {
    /**
     * Ignores slot positions, unlike the game's shaped recipes.
     */
    public boolean matches(TransientCraftingContainer container) {
        List<Item> missing = new ArrayList<>(List.of(ingredients));
        for (ItemStack stack : container.items()) {
            if (!stack.m_41619_() && !missing.remove(stack.m_41720_())) return false;
        }
        return missing.isEmpty();
    }
}
