// Stand-in for the game's class.
package net.minecraft.world.inventory;

public class CraftingMenu extends AbstractContainerMenu {
    /**
     * Ten slots, result then grid. The game's menu also holds 36 inventory slots.
     */
    public CraftingMenu(int containerId) { super(containerId, 10); }
}
