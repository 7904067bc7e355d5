// Stand-in for the game's class.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public record TransientCraftingContainer(ItemStack[] items) {
    /**
     * Slots start as null, unlike the game's empty stacks.
     */
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) { this(new ItemStack[width * height]); }
    public void m_6836_(int index, ItemStack stack) { items[index] = stack; }
}
