// Stand-in for the game's class.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.level.Level;

public class RecipeManager {
    public final List<CraftingRecipe> recipes = new ArrayList<>();

    /**
     * Ignores type and level; the game's manager filters by type.
     */
    public Optional<CraftingRecipe> m_44015_(RecipeType<CraftingRecipe> type, TransientCraftingContainer container, Level level) {
        return recipes.stream().filter(r -> r.matches(container)).findFirst();
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return recipes.stream().filter(r -> r.m_6423_().equals(id)).findFirst();
    }
}
