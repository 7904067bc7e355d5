// Stand-in for the game's class.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {
    /**
     * Result and 2x2 grid only. The game's menu adds armour, inventory and offhand slots.
     */
    public InventoryMenu() { super(0, 5); }
}
