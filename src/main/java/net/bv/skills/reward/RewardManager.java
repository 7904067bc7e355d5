/*
 * Maps recipe ids to a required skill level, read once from a bundled JSON resource.
 * canPlayerUseRecipe compares the player's stored value for that skill with the level.
 * syncPlayerRecipeLocks repeats the check for every listed recipe, passing each one it finds to
 * m_7281_ when allowed and to m_7279_ otherwise.
 */
package net.bv.skills.reward;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class RewardManager {

    private static final Map<String, RecipeRequirement> RECIPE_REQUIREMENTS = new Gson().fromJson(
            new InputStreamReader(RewardManager.class.getResourceAsStream("/data/skills/recipe_requirements.json")),
            new TypeToken<Map<String, RecipeRequirement>>() {}.getType());

    /**
     * A recipe counts as locked if it is listed at all, whatever its level.
     */
    public static boolean isRecipeSkillLocked(String recipeId) {
        return RECIPE_REQUIREMENTS.containsKey(recipeId);
    }

    public static RecipeRequirement getRecipeRequirement(String recipeId) {
        return RECIPE_REQUIREMENTS.get(recipeId);
    }

    /**
     * Unlisted ids are always usable. For example, a requirement of combat 10 fails for a stored
     * value of 9 and passes for 10.
     */
    public static boolean canPlayerUseRecipe(ServerPlayer player, String recipeId) {
        RecipeRequirement requirement = getRecipeRequirement(recipeId);
        return requirement == null
                || player.getPersistentData().m_128451_(requirement.skillId) >= requirement.requiredLevel;
    }

    /**
     * Ids that m_44043_ does not find are skipped.
     */
    public static void syncPlayerRecipeLocks(ServerPlayer player) {
        for (String recipeId : RECIPE_REQUIREMENTS.keySet()) {
            player.m_9236_().m_7465_().m_44043_(new ResourceLocation(recipeId)).ifPresent(recipe -> {
                if (canPlayerUseRecipe(player, recipeId)) {
                    player.m_7281_(List.of(recipe));
                } else {
                    player.m_7279_(List.of(recipe));
                }
            });
        }
    }

    public static class RecipeRequirement {
        public String skillId;
        public int requiredLevel;
        public String displayName;
    }
}
