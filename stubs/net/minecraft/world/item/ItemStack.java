// Stand-in for the game's class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public record ItemStack(Item m_41720_, int m_41613_) {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    public boolean m_41619_() { return m_41720_ == null || m_41613_ <= 0; }
    /**
     * Fixed: no damage and no tag, whatever the stack holds.
     */
    public int m_41773_() { return 0; }
    public boolean m_41782_() { return false; }
    public CompoundTag m_41783_() { return null; }
}
