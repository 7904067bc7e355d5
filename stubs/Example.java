// Stand-in for the game's part: a player at a crafting table.
import net.bv.skills.SkillsMod;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Example {

    public static void main(String[] args) throws Exception {
        new SkillsMod();
        Item diamond = new Item(), stick = new Item(), sword = new Item();
        ServerPlayer player = new ServerPlayer(new Level(false));
        player.m_9236_().m_7465_().recipes.add(new CraftingRecipe(new ResourceLocation("minecraft:diamond_sword"), diamond, diamond, stick));
        for (String arg : args) player.getPersistentData().m_128405_(arg.split("=")[0], Integer.parseInt(arg.split("=")[1]));
        player.f_36096_ = new CraftingMenu(1);
        Item[] laid = {sword, diamond, diamond, stick};
        for (int i = 0; i < laid.length; i++) player.f_36096_.m_38853_(i).m_5852_(new ItemStack(laid[i], 1));
        while (player.f_19797_++ < 20) MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        System.out.println("Sword kept: " + player.f_36096_.m_38853_(0).m_6657_()
                + "\nAction bar: " + player.messages + "\nRecipe book: " + player.recipeBook);
    }
}
