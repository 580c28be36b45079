// Stand-in for the host (see README): the launcher loads the mod as NeoForge does.
package launcher;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
    public final String modId;
    public final IEventBus modBus = BusBuilder.builder().build();
    public final Level serverLevel = new Level();
    public final Level clientLevel = new Level(serverLevel);
    public final ServerPlayer serverPlayer;
    public final Map<ResourceLocation, List<ItemStack>> creativeTabs = new LinkedHashMap<>();

    public static void main(String[] args) throws Exception {
        load(Path.of(args.length > 0 ? args[0] : ".")).print();
    }

    public static Launcher load(Path gameDir) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        Bootstrap.bootStrap();
        return new Launcher();
    }

    private Launcher() throws Exception {
        // Only the first modId in the file is read here; NeoForge loads every mod the file
        // declares.
        URL modsToml = Launcher.class.getResource("/META-INF/neoforge.mods.toml");
        Matcher modIdLine = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
        if (!modIdLine.find()) throw new IllegalStateException("No modId in neoforge.mods.toml");
        modId = modIdLine.group(1);

        // The integrated game: a server level, the client's view of it, and one player on each side
        UUID playerId = UUID.randomUUID();
        serverPlayer = new ServerPlayer(serverLevel, playerId);
        serverLevel.addFreshEntity(serverPlayer);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = clientLevel;
        minecraft.player = new LocalPlayer(clientLevel, playerId);
        minecraft.connectionPlayer = serverPlayer;
        minecraft.window = new Window(427, 240);

        List<Class<?>> classes = modClasses(Path.of(modsToml.toURI()).getParent().getParent());
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
        // Only an (IEventBus, ModContainer) constructor is found here; NeoForge also accepts other
        // parameter orders, a Dist parameter or no arguments.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, new ModContainer(modId));
        for (Class<?> c : classes) {
            EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId))
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
        }

        for (Registry<?> registry : BuiltInRegistries.all()) modBus.post(new RegisterEvent(registry.key()));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterMenuScreensEvent());
        Set<ModelResourceLocation> models = new HashSet<>();
        modBus.post(new ModelEvent.RegisterAdditional(models));
        minecraft.getModelManager().bake(models);
        modBus.post(new EntityRenderersEvent.AddLayers(minecraft.getEntityRenderDispatcher().getSkinMap(), minecraft.getEntityModels()));
        for (ResourceLocation tab : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
            creativeTabs.put(tab, modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, tab))).getEntries());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        NeoForge.EVENT_BUS.post(new LevelEvent.Load(serverLevel));
    }

    private static List<Class<?>> modClasses(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Launcher.class.getClassLoader()));
            }
        }
        return classes;
    }

    public void print() throws Exception {
        for (Registry<?> registry : BuiltInRegistries.all())
            for (ResourceLocation id : registry.keySet())
                if (id.namespace().equals(modId)) System.out.println(registry.key().location().path() + ": " + id);
        creativeTabs.forEach((tab, entries) -> entries.forEach(stack -> System.out.println("creative tab " + tab + ": " + BuiltInRegistries.ITEM.getKey(stack.getItem()))));
        PayloadRegistrar.PLAY_TO_SERVER.forEach((id, registration) -> System.out.println("payload " + id + " (to server, protocol " + registration.version() + ")"));
        Path config = FMLPaths.CONFIGDIR.get().resolve(modId + ".json");
        System.out.println("config " + config);
        if (Files.exists(config)) System.out.println(Files.readString(config));
    }
}
