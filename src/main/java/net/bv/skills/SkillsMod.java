/*
 * Forge entry point whose constructor reads the recipe unlock settings first, so they are set
 * before the lock handler it then registers on Forge's event bus can receive any event.
 */
package net.bv.skills;

import java.io.IOException;
import java.nio.file.Path;

import net.bv.skills.config.RecipeUnlockConfig;
import net.bv.skills.event.RecipeLockHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("skills")
public class SkillsMod {

    public SkillsMod() throws IOException {
        RecipeUnlockConfig.load(Path.of("config", "skills-common.properties"));
        MinecraftForge.EVENT_BUS.register(new RecipeLockHandler());
    }
}
