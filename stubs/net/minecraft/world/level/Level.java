// Stand-in for the game's class.
package net.minecraft.world.level;

import net.minecraft.world.item.crafting.RecipeManager;

public record Level(boolean m_5776_, RecipeManager m_7465_) {
    public Level(boolean clientSide) { this(clientSide, new RecipeManager()); }
}
