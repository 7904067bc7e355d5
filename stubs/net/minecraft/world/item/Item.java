// Stand-in for the game's class.
package net.minecraft.world.item;

public class Item {
    private static int count;
    private final int id = count++;

    public static int m_41393_(Item item) { return item.id; }
}
