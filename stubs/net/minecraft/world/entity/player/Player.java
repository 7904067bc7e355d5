// Stand-in for the game's class.
package net.minecraft.world.entity.player;

public abstract class Player {
}
