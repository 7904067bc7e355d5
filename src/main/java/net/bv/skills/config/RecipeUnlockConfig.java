/*
 * Stores three recipe-lock settings in static fields, which start at their defaults until load
 * replaces them from a properties file.
 */
package net.bv.skills.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class RecipeUnlockConfig {

    private static boolean recipeUnlocksEnabled = true;
    private static int recipeSyncIntervalTicks = 20;
    private static boolean showLockedRecipeMessages = true;

    public static void load(Path file) throws IOException {
        Properties properties = new Properties();
        // With no file, the Properties object stays empty and every setting takes its default.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            }
        }

        // Each load rewrites all three fields, so a key left out of the file goes back to its
        // default. parseBoolean gives false for any text except true, and parseInt throws on a
        // non-number.
        recipeUnlocksEnabled = Boolean.parseBoolean(properties.getProperty("recipeUnlocksEnabled", "true"));
        recipeSyncIntervalTicks = Integer.parseInt(properties.getProperty("recipeSyncIntervalTicks", "20"));
        showLockedRecipeMessages = Boolean.parseBoolean(properties.getProperty("showLockedRecipeMessages", "true"));
    }

    public static boolean recipeUnlocksEnabled() { return recipeUnlocksEnabled; }

    public static int recipeSyncIntervalTicks() { return recipeSyncIntervalTicks; }

    public static boolean showLockedRecipeMessages() { return showLockedRecipeMessages; }
}
