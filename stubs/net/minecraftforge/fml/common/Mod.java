// Stand-in for Forge's class.
package net.minecraftforge.fml.common;

/**
 * Not kept at runtime here, unlike Forge's annotation.
 */
public @interface Mod {
    String value();
}
