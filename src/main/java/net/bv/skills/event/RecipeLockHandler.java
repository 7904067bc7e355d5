/*
 * Stops server players from taking the output of skill-locked crafting recipes, checked at the end
 * of each player tick. onPlayerTick counts down the message cooldown, sometimes asks RewardManager
 * to resync recipe locks, and then calls enforceCraftingLock when a CraftingMenu or InventoryMenu
 * is open. A per-player grid fingerprint decides whether to repeat the recipe lookup and the
 * RewardManager lock checks. The cached verdict is then applied on every tick by clearing the
 * result slot and sending a rate-limited message. Both static maps are keyed by player UUID and
 * shared by every handler instance.
 */
package net.bv.skills.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.bv.skills.config.RecipeUnlockConfig;
import net.bv.skills.reward.RewardManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class RecipeLockHandler {

    /**
     * Ticks left before this player may get another lock message; an absent key means a message
     * may be sent now.
     */
    private static final Map<UUID, Integer> MESSAGE_COOLDOWNS = new HashMap<>();
    private static final Map<UUID, CraftingCheckState> CRAFTING_CACHE = new HashMap<>();

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (player.m_9236_().m_5776_()) return;

        if (!RecipeUnlockConfig.recipeUnlocksEnabled()) {
            // Dropping the cached state forces a fresh lookup once unlocks are enabled again;
            // cooldowns stay frozen meanwhile because tickCooldown is skipped.
            CRAFTING_CACHE.remove(player.m_20148_());
            return;
        }

        tickCooldown(player);

        int syncInterval = RecipeUnlockConfig.recipeSyncIntervalTicks();
        // A non-positive interval turns the periodic sync off; with 100, it runs whenever
        // player.f_19797_ is a multiple of 100.
        if (syncInterval > 0 && player.f_19797_ % syncInterval == 0) {
            RewardManager.syncPlayerRecipeLocks(player);
        }

        enforceCraftingLock(player);
    }

    private void tickCooldown(ServerPlayer player) {
        Integer remaining = MESSAGE_COOLDOWNS.get(player.m_20148_());
        if (remaining == null) return;

        // Entries count down by one per tick: a cooldown set to 40 at tick T drops to 1 at T+39
        // and is removed at T+40. That removal happens before enforceCraftingLock in the same
        // tick, so a new message can go out at T+40.
        if (remaining <= 1) {
            MESSAGE_COOLDOWNS.remove(player.m_20148_());
        } else {
            MESSAGE_COOLDOWNS.put(player.m_20148_(), remaining - 1);
        }
    }

    private void enforceCraftingLock(ServerPlayer player) {
        AbstractContainerMenu menu = player.f_36096_;
        MenuInfo menuInfo = getMenuInfo(menu);
        if (menuInfo == null) {
            // Any other menu drops the cached state, so reopening a grid always starts with a
            // recheck.
            CRAFTING_CACHE.remove(player.m_20148_());
            return;
        }

        CraftingCheckState state = CRAFTING_CACHE.computeIfAbsent(player.m_20148_(), id -> new CraftingCheckState());

        long gridFingerprint = computeGridFingerprint(menu, menuInfo.startSlotIndex, menuInfo.gridSize);
        int containerId = menu.f_38840_;
        Class<?> menuClass = menu.getClass();

        // Only look the recipe up again when the menu or the grid contents changed
        boolean needsRecheck =
                state.lastContainerId != containerId
                        || !Objects.equals(state.lastMenuClass, menuClass)
                        || state.lastGridFingerprint != gridFingerprint;

        if (needsRecheck) {
            state.lastContainerId = containerId;
            state.lastMenuClass = menuClass;
            state.lastGridFingerprint = gridFingerprint;
            state.lastRecipeId = getCurrentCraftingRecipeId(player, menu, menuInfo).orElse(null);
            // Reset before the recheck so that a grid with no recipe, or with an unlocked one,
            // never keeps an earlier lock.
            state.lastLocked = false;

            if (state.lastRecipeId != null && RewardManager.isRecipeSkillLocked(state.lastRecipeId)) {
                state.lastLocked = !RewardManager.canPlayerUseRecipe(player, state.lastRecipeId);
            }
        }

        if (!state.lastLocked || state.lastRecipeId == null) {
            return;
        }

        // Only the lookup is cached; the clearing repeats on every tick while the grid stays
        // locked, so a result refilled by the menu never lasts past that tick.
        Slot resultSlot = menu.m_38853_(0);
        if (resultSlot.m_6657_()) {
            resultSlot.m_5852_(ItemStack.f_41583_);
            menu.m_38946_();

            if (RecipeUnlockConfig.showLockedRecipeMessages()) {
                maybeSendLockedMessage(player, state.lastRecipeId);
            }
        }
    }

    private Optional<String> getCurrentCraftingRecipeId(ServerPlayer player, AbstractContainerMenu menu, MenuInfo menuInfo) {
        // Copies the menu's grid into a scratch container so the recipe lookup sees the same
        // contents: grid index i reads menu slot startSlotIndex + i, so a 3x3 grid maps slots 1 to
        // 9 onto indices 0 to 8.
        TransientCraftingContainer container = new TransientCraftingContainer(menu, menuInfo.width, menuInfo.height);

        for (int i = 0; i < menuInfo.gridSize; i++) {
            ItemStack stack = menu.m_38853_(menuInfo.startSlotIndex + i).m_7993_();
            container.m_6836_(i, stack);
        }

        Optional<CraftingRecipe> recipe = player.m_9236_()
                .m_7465_()
                .m_44015_(RecipeType.f_44107_, container, player.m_9236_());

        if (recipe.isEmpty()) {
            return Optional.empty();
        }

        ResourceLocation id = recipe.get().m_6423_();
        // Converted to a string because RewardManager's lock queries take string ids.
        return id != null ? Optional.of(id.toString()) : Optional.empty();
    }

    private MenuInfo getMenuInfo(AbstractContainerMenu menu) {
        if (menu instanceof CraftingMenu) {
            return new MenuInfo(3, 3, 1, 9);
        }

        if (menu instanceof InventoryMenu) {
            return new MenuInfo(2, 2, 1, 4);
        }

        // Null tells enforceCraftingLock that no grid needs checking.
        return null;
    }

    /**
     * Folds each slot's item, count, m_41773_ value and tag hash into a running value. Multiplying
     * by 31 per slot makes slot order matter, empty slots still shift the value, and overflow
     * simply wraps.
     */
    private long computeGridFingerprint(AbstractContainerMenu menu, int startSlotIndex, int gridSize) {
        long hash = 1125899906842597L;

        for (int i = 0; i < gridSize; i++) {
            ItemStack stack = menu.m_38853_(startSlotIndex + i).m_7993_();
            int itemHash = 0;

            if (!stack.m_41619_()) {
                itemHash = 31 * Item.m_41393_(stack.m_41720_());
                itemHash = 31 * itemHash + stack.m_41613_();
                itemHash = 31 * itemHash + stack.m_41773_();
                itemHash = 31 * itemHash + (stack.m_41782_() ? stack.m_41783_().hashCode() : 0);
            }

            hash = 31 * hash + itemHash;
        }

        return hash;
    }

    private void maybeSendLockedMessage(ServerPlayer player, String recipeId) {
        UUID uuid = player.m_20148_();
        // The cooldown is set only when a message is actually sent, so an unknown requirement
        // never starts one.
        if (MESSAGE_COOLDOWNS.containsKey(uuid)) {
            return;
        }

        RewardManager.RecipeRequirement requirement = RewardManager.getRecipeRequirement(recipeId);
        if (requirement == null) {
            return;
        }

        MESSAGE_COOLDOWNS.put(uuid, 40);

        player.m_5661_(
                Component.m_237113_(
                        "§cRecipe locked: §e" + requirement.displayName
                                + " §8| §7Requires §b" + capitalize(requirement.skillId)
                                + " §aLevel " + requirement.requiredLevel
                ),
                true
        );
    }

    private String capitalize(String s) {
        // Falls back to "Unknown" for a null or empty id; "mining" becomes "Mining".
        if (s == null || s.isEmpty()) return "Unknown";
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static class MenuInfo {
        final int width;
        final int height;
        final int startSlotIndex;
        final int gridSize;

        MenuInfo(int width, int height, int startSlotIndex, int gridSize) {
            this.width = width;
            this.height = height;
            this.startSlotIndex = startSlotIndex;
            this.gridSize = gridSize;
        }
    }

    /**
     * lastMenuClass starts as null, so the first comparison in enforceCraftingLock always finds a
     * difference and runs a recheck.
     */
    private static class CraftingCheckState {
        int lastContainerId = Integer.MIN_VALUE;
        Class<?> lastMenuClass = null;
        long lastGridFingerprint = Long.MIN_VALUE;
        String lastRecipeId = null;
        boolean lastLocked = false;
    }
}
