package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO;

import static com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.Example.call;
import static com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.Example.field;
import static org.junit.Assert.*;

import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO.*;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI.SodiumOptionsGuiMixin;
import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.ichor.IHCRIIIICOROROOCCIHHHHCRI;
import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.jellysquid.mods.sodium.client.model.vertex.VanillaVertexTypes;
import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;
import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.AlertScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.junit.Before;
import org.junit.Test;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The jobs of the version folder CRCIRC… (others where a job lives elsewhere), as the host calls them. */
public class JobsTest {
    final OCCCRRHIHHRHCRORROOIHRCRO.Client client = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC();
    final ServerRuleModule rules = new ServerRuleModule();
    final Fluid lava = new Fluid() { };

    @Before
    public void reset() {
        var blocks = client.OHHCHOCHICIHRHCOHRROCOHRH.IRHHRCHORROOHICRHHHCHRHRI;
        blocks.isEnabled = true;
        blocks.CHOIIOHHIHCORRHICRIRIORHR = true;
        blocks.HHRHOHCCOIRRIHIHHHHHOHCIH.clear();
        var lavaSettings = client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO;
        lavaSettings.isEnabled = true;
        lavaSettings.HRIROIHORRHIIRRCHHOIORRHI = false;
        lavaSettings.CCOHRHCROOCCHOOCHRORHRIOR = true;
        IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI = true;
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = false;
        client.HHHOIIRIOHRCHIIHICHRHHHCR = (key, line, values) -> key + "." + line;
        client.OIHHRCOICIIORCCRCCICIOCCR.HHRIIHHROCICOCHRCICRIOHRH.clear();
        client.OIHHRCOICIIORCCRCCICIOCCR.HHRIIHHROCICOCHRCICRIOHRH.add(rules);
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.registered.clear();
        Minecraft.getInstance().setScreen(null);
    }

    static BlockState state(Object block) {
        BlockState state = new BlockState();
        state.getBlock = (net.minecraft.world.level.block.Block) block;
        return state;
    }

    @Test
    public void j1EveryFaceDrawnOnlyWhileFiltering() {
        CallbackInfoReturnable<Boolean> on = new CallbackInfoReturnable<>("shouldDrawSide", true);
        new BlockOcclusionCacheMixin().apollo$shouldDrawSide(null, null, null, null, on);
        assertEquals(Boolean.TRUE, on.getReturnValue());
        client.OHHCHOCHICIHRHCOHRROCOHRH.IRHHRCHORROOHICRHHHCHRHRI.CHOIIOHHIHCORRHICRIRIORHR = false;
        CallbackInfoReturnable<Boolean> off = new CallbackInfoReturnable<>("shouldDrawSide", true);
        new BlockOcclusionCacheMixin().apollo$shouldDrawSide(null, null, null, null, off);
        assertFalse(off.isCancelled());
    }

    @Test
    public void j2OnlyBlocksInTheSetRender() {
        client.OHHCHOCHICIHRHCOHRROCOHRH.IRHHRCHORROOHICRHHHCHRHRI.HHRHOHCCOIRRIHIHHHHHOHCIH
                .add((CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) Example.block("stone"));
        CallbackInfoReturnable<Boolean> stone = new CallbackInfoReturnable<>("renderModel", true);
        new BlockRendererMixin().apollo$renderModel(null, state(Example.block("stone")), null, null, null, null, true, 0, stone);
        assertFalse(stone.isCancelled());
        CallbackInfoReturnable<Boolean> dirt = new CallbackInfoReturnable<>("renderModel", true);
        new BlockRendererMixin().apollo$renderModel(null, state(Example.block("dirt")), null, null, null, null, true, 0, dirt);
        assertEquals(Boolean.FALSE, dirt.getReturnValue());
    }

    @Test
    public void j2TripwireTintFollowsItsOption() throws Exception {
        var option = com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR();
        option.OOOIOCOCHIIIHRRIRICIIIIHH = true;
        assertEquals(true, call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state(new TripWireBlock())));
        assertEquals(false, call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state(Example.block("dirt"))));
        option.OOOIOCOCHIIIHRRIRICIIIIHH = false;
        assertEquals(false, call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state(new TripWireBlock())));
    }

    @Test
    public void j3LavaShownAsWaterInTheAreas() throws Exception {
        com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC = IOCOHCCRCOHRICRRHOOICHIHO.KUUDRA;
        assertSame(Fluids.WATER, call(new FluidRendererMixin(), "lunar$changeLavaToWaterTexture$texture", lava));
        com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC = null;
        assertSame(lava, call(new FluidRendererMixin(), "lunar$changeLavaToWaterTexture$texture", lava));
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO.HRIROIHORRHIIRRCHHOIORRHI = true;
        assertSame(Fluids.WATER, call(new FluidRendererMixin(), "lunar$changeLavaToWaterTexture$texture", lava));
        IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI = false;
        assertSame(lava, call(new FluidRendererMixin(), "lunar$changeLavaToWaterTexture$texture", lava));
    }

    @Test
    public void j3bIndiumPathReadsTheFluidState() throws Exception {
        Object indium = Class.forName(Example.A + "RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.FluidRendererSodiumMixin").getConstructor().newInstance();
        FluidState state = new FluidState();
        state.getType = lava;
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO.HRIROIHORRHIIRRCHHOIORRHI = true;
        assertSame(Fluids.WATER, call(indium, "lunar$changeLavaToWaterTexture$color", state));
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO.isEnabled = false;
        assertSame(lava, call(indium, "lunar$changeLavaToWaterTexture$color", state));
    }

    @Test
    public void j4DeferredTasksRunOncePerTypeAfterEndBatch() throws Exception {
        List<String> log = new ArrayList<>();
        UnflushableWrapperMixin source = new UnflushableWrapperMixin() { };
        call(source, "bridge$createMap", new CallbackInfo("<init>", false));
        OOCHCCCOICOCHOHCOCOCHOOCR type = new OOCHCCCOICOCHOHCOCOCHOOCR() {
            public void bridge$setupRenderState() { log.add("setup"); }
            public void bridge$clearRenderState() { log.add("clear"); }
        };
        source.bridge$renderUnbatchableAfter(type, () -> log.add("a"));
        source.bridge$renderUnbatchableAfter(type, () -> log.add("b"));
        call(source, "bridge$renderDeferredTasks", new CallbackInfo("endBatch", false));
        call(source, "bridge$renderDeferredTasks", new CallbackInfo("endBatch", false));
        assertEquals(List.of("setup", "a", "b", "clear"), log);
    }

    @Test
    public void j5UpdateMessageSuppressed() {
        assertTrue(new IrisConfigMixin().shouldDisableUpdateMessage());
    }

    IrisMixin registeredIris() throws Exception {
        IrisMixin iris = new IrisMixin() { };
        call(iris, "lunar$onIrisInit", new CallbackInfo("<init>", false));
        return iris;
    }

    @Test
    public void j6LightingModShowsAlertAndCancelsEnabling() throws Exception {
        registeredIris();
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = true;
        Screen previous = new Screen();
        Minecraft.getInstance().setScreen(previous);
        CallbackInfo on = new CallbackInfo("toggleShaders", true);
        call(IrisMixin.class, "lunar$onToggleShaders", Minecraft.getInstance(), true, on);
        assertTrue(on.isCancelled());
        AlertScreen alert = (AlertScreen) Minecraft.getInstance().screen;
        assertEquals("gui.lightingMod.mod_enabled_cannot_enable_shaders.line1", alert.title.toString());
        alert.callback.run();
        assertSame(previous, Minecraft.getInstance().screen);
        CallbackInfo off = new CallbackInfo("toggleShaders", true);
        call(IrisMixin.class, "lunar$onToggleShaders", Minecraft.getInstance(), false, off);
        assertFalse(off.isCancelled());
    }

    @Test
    public void j6ServerRuleBlocksShadersAndReloads() throws Exception {
        registeredIris();
        CallbackInfo allowed = new CallbackInfo("handleKeybinds", true);
        call(IrisMixin.class, "lunar$onOpenShaderScreen", Minecraft.getInstance(), allowed);
        assertFalse(allowed.isCancelled());
        assertNull(Minecraft.getInstance().screen);
        rules.getOptions.values.put(ServerRuleModule.DISABLE_SHADERS, true);
        rules.getOptions.values.put(ServerRuleModule.DISABLE_CHUNK_RELOADING, true);
        CallbackInfo open = new CallbackInfo("handleKeybinds", true), reload = new CallbackInfo("handleKeybinds", true);
        call(IrisMixin.class, "lunar$onOpenShaderScreen", Minecraft.getInstance(), open);
        call(IrisMixin.class, "apollo$onShaderReload", Minecraft.getInstance(), reload);
        assertTrue(open.isCancelled() && reload.isCancelled());
        assertEquals("gui.apollo.disabledShadersServerRule", ((AlertScreen) Minecraft.getInstance().screen).text.toString());
    }

    @Test
    public void j6ShaderQueries() throws Exception {
        IrisMixin iris = registeredIris();
        net.irisshaders.iris.api.v0.IrisApi.getInstance().getConfig.areShadersEnabled = true;
        net.coderbot.iris.Iris.getIrisConfig.getShaderPackName = null;
        assertFalse(iris.lunar$areShadersEnabledInConfig());
        net.coderbot.iris.Iris.getIrisConfig.getShaderPackName = "pack";
        assertTrue(iris.lunar$areShadersEnabledInConfig());
    }

    @Test
    public void j7OptionsPageGuardCancelsItsOwnCallback() throws Exception {
        CallbackInfo own = new CallbackInfo("iris$onSetPage", true), page = new CallbackInfo("setScreen", true);
        call(new SodiumOptionsGuiMixin(), "lunar$shadersLightingModIncompatibility", null, own, page);
        assertFalse(page.isCancelled());
        registeredIris();
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = true;
        call(new SodiumOptionsGuiMixin(), "lunar$shadersLightingModIncompatibility", null, own, page);
        assertTrue(page.isCancelled());
        assertFalse(own.isCancelled());
    }

    @Test
    public void j8WorkaroundsInstallNothing() throws Exception {
        call(Class.forName(Example.A + "IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO.NvidiaWorkaroundsMixin"), "lunar$setEnvironmentVariable", "JOBS_TEST_VAR", "1");
        assertNull(System.getenv("JOBS_TEST_VAR"));
        call(Class.forName(Example.A + "IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO.DriverWorkaroundsMixin"), "init");
    }

    @Test
    public void j9AoFactoryInBothShapes() throws Exception {
        for (Class<?> ao : List.of(VanillaAoHelperMixin.class, Class.forName(Example.A + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.VanillaAoHelperMixin"))) {
            ModelBlockRenderer renderer = new ModelBlockRenderer();
            call(ao, "initialize", renderer);
            assertSame(renderer, field(ao, "blockRenderer"));
            Supplier<?> factory = (Supplier<?>) field(ao, "factory");
            assertTrue(factory.get() instanceof ModelBlockRenderer.AmbientOcclusionFace);
            assertNotSame(factory.get(), factory.get());
        }
    }

    @Test
    public void j10GammaHookSkippedWhileTheGameSetsGamma() throws Exception {
        Class<?> gamma = Class.forName(Example.A + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.SodiumGameOptionPagesMixin");
        var settings = com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings;
        var lighting = client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR;
        int hooks = lighting.IHRCHCICOHRCRIHIHOHOCRCOO, posts = settings.bridge$postSetGammaByUser;
        settings.bridge$isSettingGamma = true;
        call(gamma, "lunar$onSetGamma", null, 50, new CallbackInfo("gamma", false));
        settings.bridge$isSettingGamma = false;
        call(gamma, "lunar$onSetGamma", null, 50, new CallbackInfo("gamma", false));
        call(gamma, "lunar$onAfterSetGamma", null, 50, new CallbackInfo("gamma", false));
        assertEquals(hooks + 1, lighting.IHRCHCICOHRCRIHIHOHOCRCOO);
        assertEquals(posts + 1, settings.bridge$postSetGammaByUser);
    }

    @Test
    public void j11AnimatedDrainMovesVOntoTheFrame() throws Exception {
        List<Float> written = new ArrayList<>();
        Example.AnimatedConsumer consumer = new Example.AnimatedConsumer(4, 2, new Example.RecordingConsumer(written));
        CallbackInfoReturnable<VertexDrain> info = new CallbackInfoReturnable<>("of", true);
        call(VertexDrainMixin.class, "lunar$getConsumerDelegate", consumer, info, new Example.Ref<VertexConsumer>(consumer));
        ((QuadVertexSink) info.getReturnValue().createSink(VanillaVertexTypes.QUADS)).writeQuad(0, 0, 0, 0, 0, 0.6f, 0, 0, 0);
        assertEquals(0.65f, written.get(0), 1e-6);
    }

    @Test
    public void j11AnimatedWriterRewritesMemory() throws Exception {
        List<Float> written = new ArrayList<>();
        Example.AnimatedConsumer consumer = new Example.AnimatedConsumer(4, 2, new Example.RecordingConsumer(written));
        CallbackInfoReturnable<VertexBufferWriter> info = new CallbackInfoReturnable<>("of", true);
        call(Class.forName(Example.A + "IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO.VertexBufferWriterMixin"),
                "lunar$getConsumerDelegate", consumer, info, new Example.Ref<VertexConsumer>(consumer));
        try (MemoryStack stack = MemoryStack.stackPush()) {
            long ptr = stack.nmalloc(40);
            MemoryUtil.memPutFloat(ptr + 16, 0.2f);
            MemoryUtil.memPutFloat(ptr + 36, 1.0f);
            info.getReturnValue().push(stack, ptr, 2, Example.FORMAT);
        }
        assertEquals(0.55f, written.get(0), 1e-6);
        assertEquals(0.75f, written.get(1), 1e-6);
    }

    @Test
    public void j11NullExtraSetsTheLocalRefToTheDelegate() throws Exception {
        Example.AnimatedConsumer consumer = new Example.AnimatedConsumer(4, 2, new Example.RecordingConsumer(new ArrayList<>()));
        consumer.component = null;
        Example.Ref<VertexConsumer> ref = new Example.Ref<>(consumer);
        CallbackInfoReturnable<VertexDrain> info = new CallbackInfoReturnable<>("of", true);
        call(VertexDrainMixin.class, "lunar$getConsumerDelegate", consumer, info, ref);
        assertSame(consumer.delegate, ref.get());
        assertFalse(info.isCancelled());
    }

    @Test
    public void j12to14PluginListConfigsAndTransform() throws Exception {
        com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC host = new com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC();
        host.OCRRIIHIOIHRIHIOIOIIICIII.HCRCRCRHCIOIOHICHOHCCOROC.getId = "CRCIRCHCIOCCIHRCHCHOHICRI";
        IHCRIIIICOROROOCCIHHHHCRI ctx = new IHCRIIIICOROROOCCIHHHHCRI();
        ctx.mixinConfigs.put("iris", List.of("a.json", "mixins.iris.devenvironment.json", "mixins.iris.fixes.maxfpscrash.json"));
        var entries = new IchorPluginProvider().IIIICORICOICIRRHCHIIHROIC(host);
        assertEquals(List.of("Sodium-CRCIRCHCIOCCIHRCHCHOHICRI", "Iris-CRCIRCHCIOCCIHRCHCHOHICRI", "Indium-CRCIRCHCIOCCIHRCHCHOHICRI"),
                entries.subList(0, 3).stream().map(e -> e.jar).toList());
        assertEquals(List.of("a.json"), entries.get(1).configs.get().IOCOHCCRCOHRICRRHOOICHIHO(ctx));
        HHRIIHHROCICOCHRCICRIOHRH main = (HHRIIHHROCICOCHRCICRIOHRH) entries.get(3), meta = (HHRIIHHROCICOCHRCICRIOHRH) entries.get(4);
        assertEquals(RHOCIORRHROCOHOOCRHHRRHCI.META_MIXIN, meta.phase);
        String config = new String(getClass().getResourceAsStream("/" + main.config.apply(ctx)).readAllBytes());
        assertTrue(config.contains("CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO") && config.contains("\"VertexDrainMixin\""));
        assertTrue(new String(getClass().getResourceAsStream("/" + meta.config.apply(ctx)).readAllBytes()).contains("\"SodiumOptionsGuiMixin\""));
        List<Object> transformers = new ArrayList<>();
        main.transformers.accept(transformers::add, ctx);
        meta.transformers.accept(transformers::add, ctx);
        SodiumVertexFormatPlugin plugin = (SodiumVertexFormatPlugin) transformers.get(0);
        assertEquals(1, transformers.size());
        assertArrayEquals(new Object[] {RHOCIORRHROCOHOOCRHHRRHCI.PRE_MIXIN}, plugin.CIIRICHCICOHCORIOHIIICCCO());
        assertTrue(plugin.accepts("net/coderbot/iris/compat/sodium/mixin/vertex_format/entity/X"));

        MethodNode overwritten = method("renderShadowPart", "Lorg/spongepowered/asm/mixin/Overwrite;");
        MethodNode plain = method("renderShadowPart", null), other = method("render", "Lorg/spongepowered/asm/mixin/Overwrite;");
        for (MethodNode m : List.of(overwritten, plain, other)) plugin.IRCIHCHCCHHOCORRHRCCORROC(new ClassNode(), m);
        assertEquals(Opcodes.ACC_PUBLIC, overwritten.access);
        assertEquals(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, plain.access);
        assertEquals(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, other.access);
    }

    static MethodNode method(String name, String annotation) {
        MethodNode m = new MethodNode(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, name, "()V", null, null);
        if (annotation != null) m.visibleAnnotations = new ArrayList<>(List.of(new AnnotationNode(annotation)));
        return m;
    }
}
