// Stand-in for the game's class.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    private final Slot[] slots;

    protected AbstractContainerMenu(int containerId, int slotCount) {
        f_38840_ = containerId;
        slots = new Slot[slotCount];
        for (int i = 0; i < slotCount; i++) slots[i] = new Slot();
    }

    public Slot m_38853_(int index) { return slots[index]; }
    /**
     * Empty here. The game sends changed slots to the client.
     */
    public void m_38946_() {}
}
