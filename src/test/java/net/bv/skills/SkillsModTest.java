/*
 * Drives the mod through the stub event bus. Each test builds a player with three crafting
 * recipes, a combat value and grid items, posts tick events, then checks output slot 0 or the
 * recipe book. The mod is constructed once for the class, so its handler stays registered for
 * every test. Settings loaded through the static RecipeUnlockConfig persist until the next load.
 */
package net.bv.skills;

import static net.minecraftforge.event.TickEvent.Phase.*;
import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.*;

import org.junit.*;

import net.bv.skills.config.RecipeUnlockConfig;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class SkillsModTest {

    static final Item DIAMOND = new Item(), STICK = new Item();
    static final Item[] SWORD = {DIAMOND, STICK, DIAMOND};

    @BeforeClass
    public static void startMod() throws Exception {
        new SkillsMod();
    }

    /**
     * Grid items go into slots 1 onward, leaving slot 0 for the output; for example, SWORD fills
     * slots 1 to 3.
     */
    static ServerPlayer player(boolean clientSide, int combat, AbstractContainerMenu menu, Item... grid) {
        ServerPlayer player = new ServerPlayer(new Level(clientSide));
        player.m_9236_().m_7465_().recipes.addAll(List.of(
                new CraftingRecipe(new ResourceLocation("minecraft:diamond_sword"), SWORD),
                new CraftingRecipe(new ResourceLocation("minecraft:flint_and_steel"), STICK),
                new CraftingRecipe(new ResourceLocation("minecraft:stick"), DIAMOND)));
        player.getPersistentData().m_128405_("combat", combat);
        player.f_36096_ = menu;
        for (int i = 0; i < grid.length; i++) menu.m_38853_(i + 1).m_5852_(new ItemStack(grid[i], 1));
        return player;
    }

    /**
     * Refills slot 0 with a STICK and advances f_19797_ before posting, so every call is a fresh
     * tick with an output to judge.
     */
    static boolean kept(ServerPlayer player, TickEvent.Phase phase) throws Exception {
        player.f_36096_.m_38853_(0).m_5852_(new ItemStack(STICK, 1));
        player.f_19797_++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(phase, player));
        return player.f_36096_.m_38853_(0).m_6657_();
    }

    @Test
    public void locks() throws Exception {
        // Combat 9 is one short of the sword's level 10, so the output is cleared on both ticks,
        // yet only one message is expected.
        ServerPlayer player = player(false, 9, new CraftingMenu(1), SWORD);
        assertFalse(kept(player, END));
        assertFalse(kept(player, END));
        assertEquals("[§cRecipe locked: §eDiamond Sword §8| §7Requires §bCombat §aLevel 10]", player.messages.toString());
        assertTrue(kept(player(false, 10, new CraftingMenu(1), SWORD), END));
        assertTrue(kept(player(false, 0, new CraftingMenu(1), DIAMOND), END));
        // The inventory menu is checked too: a lone STICK matches flint_and_steel, which is
        // expected to be locked at combat 0.
        assertFalse(kept(player(false, 0, new InventoryMenu(), STICK), END));
    }

    @Test
    public void recipeBookSync() throws Exception {
        ServerPlayer player = player(false, 10, new InventoryMenu());
        player.recipeBook.add("minecraft:flint_and_steel");
        // The first call lifts the counter to 19 and leaves the book alone. The second reaches the
        // default interval of 20 and syncs the book.
        player.f_19797_ = 18;
        kept(player, END);
        assertEquals(Set.of("minecraft:flint_and_steel"), player.recipeBook);
        kept(player, END);
        assertEquals(Set.of("minecraft:diamond_sword"), player.recipeBook);
    }

    @Test
    public void settingsAndSkippedTicks() throws Exception {
        ServerPlayer player = player(false, 0, new CraftingMenu(1), SWORD);
        Path file = Files.createTempFile(null, null);
        Files.writeString(file, "recipeUnlocksEnabled=false");
        RecipeUnlockConfig.load(file);
        assertTrue(kept(player, END));
        // This file lacks recipeUnlocksEnabled, so load sets it back to true while switching
        // messages off.
        Files.writeString(file, "showLockedRecipeMessages=false");
        RecipeUnlockConfig.load(file);
        assertFalse(kept(player, END));
        assertTrue(player.messages.isEmpty());
        assertTrue(kept(player, START));
        assertTrue(kept(player(true, 0, new CraftingMenu(1), SWORD), END));
        // A missing file resets every setting to its default for later tests.
        RecipeUnlockConfig.load(Path.of("missing"));
    }
}
