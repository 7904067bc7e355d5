// Stand-in for the game's class.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public int f_19797_;
    public AbstractContainerMenu f_36096_ = new InventoryMenu();
    public final List<Component> messages = new ArrayList<>();
    public final Set<String> recipeBook = new HashSet<>();
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final CompoundTag persistentData = new CompoundTag();

    public ServerPlayer(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    /**
     * Ignores actionBar and only records the message, unlike the game, which sends it to the
     * player.
     */
    public void m_5661_(Component message, boolean actionBar) { messages.add(message); }
    public int m_7281_(Collection<Recipe<?>> recipes) { return (int) recipes.stream().filter(r -> recipeBook.add(r.m_6423_().toString())).count(); }
    public int m_7279_(Collection<Recipe<?>> recipes) { return (int) recipes.stream().filter(r -> recipeBook.remove(r.m_6423_().toString())).count(); }
}
