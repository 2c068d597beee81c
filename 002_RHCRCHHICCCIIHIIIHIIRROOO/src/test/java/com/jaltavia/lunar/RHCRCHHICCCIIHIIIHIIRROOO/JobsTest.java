/*
 * JUnit tests that call the mixin handlers of the version folders directly, against stub game and
 * client objects, and check what each handler returns, cancels or records. The handlers read
 * shared client settings, static flags and game singletons, and reset restores these before each
 * test so that one test's changes do not leak into the next. Helpers find the folders beside
 * Example on disk, load by reflection each folder's classes that declare a given handler, and use
 * ASM to build concrete subclasses of mixin classes that can only be named at run time. Several
 * tests pin how many folders or classes they expect, so adding or removing a folder changes those
 * counts.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO;

import static com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.Example.call;
import static com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.Example.field;
import static org.junit.Assert.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO.*;
import com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent;
import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.*;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.ClientContext;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.LunarClient;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.ichor.IHCRIIIICOROROOCCIHHHHCRI;
import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.invoke.MethodHandles;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import me.jellysquid.mods.sodium.client.model.vertex.VanillaVertexTypes;
import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;
import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import me.jellysquid.mods.sodium.client.render.vertex.transform.CommonVertexElement;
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
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.util.LanguageFeatures;
import org.spongepowered.asm.util.VersionNumber;

/**
 * The jobs of the version folder CRCIRC… (others where a job lives elsewhere), as the host calls them;
 * J7, J8 and J11, joined differently in each folder, in every folder that has them.
 */
public class JobsTest {
    /**
     * The client object whose settings the handlers read; tests set its fields and then expect the
     * handler results to change accordingly.
     */
    final OCCCRRHIHHRHCRORROOIHRCRO.Client client = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC();
    /**
     * reset installs this as the only module, so the options the server-rule test puts into it are
     * what the handlers see.
     */
    final ServerRuleModule rules = new ServerRuleModule();
    /**
     * An anonymous fluid distinct from Fluids.WATER, so assertSame can tell whether a handler
     * swapped it for water or passed it through unchanged.
     */
    final Fluid lava = new Fluid() { };

    /**
     * Runs before every test and restores each flag a test may flip, because the tests share the
     * client, the static flags and the game singletons and run in no fixed order.
     */
    @Before
    public void reset() {
        var blocks = client.OHHCHOCHICIHRHCOHRROCOHRH.IRHHRCHORROOHICRHHHCHRHRI;
        blocks.isEnabled = true;
        blocks.CHOIIOHHIHCORRHICRIRIORHR = true;
        // Emptied so the block set starts with no entries; j2 adds stone to it.
        blocks.HHRHOHCCOIRRIHIHHHHHOHCIH.clear();
        var lavaSettings = client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO;
        lavaSettings.isEnabled = true;
        lavaSettings.HRIROIHORRHIIRRCHHOIORRHI = false;
        lavaSettings.CCOHRHCROOCCHOOCHRORHRIOR = true;
        // The static flag starts on; j3 turns it off to show that it also gates the lava swap.
        IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI = true;
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = false;
        // The lighting mod is switched off in all three places it is read, so only a test that
        // switches it on sees it enabled.
        LunarClient.instance.getModManager.getLightingMod.isEnabled = false;
        ClientContext.instance.getSettings.getLightingMod.isEnabled = false;
        // The translators return key + "." + line, so an alert title can be compared as a plain
        // string: the key gui.lightingMod.mod_enabled_cannot_enable_shaders with line line1 gives
        // the string asserted in j6.
        client.HHHOIIRIOHRCHIIHICHRHHHCR = (key, line, values) -> key + "." + line;
        LunarClient.instance.getTranslations = (key, line) -> key + "." + line;
        ClientContext.instance.getTranslator = (key, line) -> key + "." + line;
        // Afterwards the module list holds only rules, so no other module answers the server-rule
        // queries.
        client.OIHHRCOICIIORCCRCCICIOCCR.HHRIIHHROCICOCHRCICRIOHRH.clear();
        client.OIHHRCOICIIORCCRCCICIOCCR.HHRIIHHROCICOCHRCICRIOHRH.add(rules);
        // Cleared so that no compat object registered by an earlier test remains; registeredIris
        // and j7 register one again when they need it.
        com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.registered.clear();
        // No screen is open at the start, which the server-rule test relies on when it asserts
        // null after an allowed call.
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * Builds a stub block state whose getBlock field is the given object; anything that is not a
     * Block fails the cast with ClassCastException.
     */
    static BlockState state(Object block) {
        BlockState state = new BlockState();
        state.getBlock = (net.minecraft.world.level.block.Block) block;
        return state;
    }

    /**
     * With the CHOIIOHH… flag on, the handler sets the return value to true even when every
     * argument is null; with the flag off, the callback is left uncancelled.
     */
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

    /**
     * Stone is added to the HHRHOHCC… set, so rendering a stone state leaves the callback
     * uncancelled while a dirt state gets FALSE as its return value.
     */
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

    /**
     * The tint handler reports true for a tripwire only while the option flag is set, and false
     * for dirt even with the flag set.
     */
    @Test
    public void j2TripwireTintFollowsItsOption() throws Exception {
        var option = com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR();
        option.OOOIOCOCHIIIHRRIRICIIIIHH = true;
        assertEquals(true, call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state(new TripWireBlock())));
        assertEquals(false, call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state(Example.block("dirt"))));
        option.OOOIOCOCHIIIHRRIRICIIIIHH = false;
        assertEquals(false, call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state(new TripWireBlock())));
    }

    /**
     * Lava is swapped for water when the area field is KUUDRA, or when the lava setting's
     * HRIROIHO… flag is on; once the static RCOIIOHI… flag is off, lava passes through even though
     * that setting is still on.
     */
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
        // Loads the folder's class by name and creates it through its public no-arg constructor.
        Object indium = Class.forName(Example.PACKAGE + "RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.FluidRendererSodiumMixin").getConstructor().newInstance();
        FluidState state = new FluidState();
        // The color handler receives a FluidState and must read the fluid from its getType field.
        state.getType = lava;
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO.HRIROIHORRHIIRRCHHOIORRHI = true;
        assertSame(Fluids.WATER, call(indium, "lunar$changeLavaToWaterTexture$color", state));
        // Disabling the whole setting while its HRIROIHO… flag stays true is enough to stop the
        // swap.
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO.isEnabled = false;
        assertSame(lava, call(indium, "lunar$changeLavaToWaterTexture$color", state));
    }

    /**
     * Two tasks are queued for the same type and then endBatch runs twice; the log must show setup
     * once, both tasks in queue order, clear once, and nothing from the second endBatch, so a
     * flush consumes the queued tasks.
     */
    @Test
    public void j4DeferredTasksRunOncePerTypeAfterEndBatch() throws Exception {
        List<String> log = new ArrayList<>();
        UnflushableWrapperMixin source = new UnflushableWrapperMixin() { };
        // The constructor handler creates the map that holds deferred tasks, so it must run before
        // anything is queued.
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

    /**
     * Runs the init handler on a fresh instance so the compat object is registered again after
     * reset cleared the list.
     */
    IrisMixin registeredIris() throws Exception {
        IrisMixin iris = new IrisMixin() { };
        call(iris, "lunar$onIrisInit", new CallbackInfo("<init>", false));
        return iris;
    }

    /**
     * With the lighting mod on and a previous screen showing, enabling shaders is cancelled and an
     * alert replaces the screen; the alert's callback restores that screen, and disabling shaders
     * is not cancelled.
     */
    @Test
    public void j6LightingModShowsAlertAndCancelsEnabling() throws Exception {
        registeredIris();
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = true;
        Screen previous = new Screen();
        Minecraft.getInstance().setScreen(previous);
        CallbackInfo on = new CallbackInfo("toggleShaders", true);
        // The handler is called on the class itself rather than on an instance.
        call(IrisMixin.class, "lunar$onToggleShaders", Minecraft.getInstance(), true, on);
        assertTrue(on.isCancelled());
        AlertScreen alert = (AlertScreen) Minecraft.getInstance().screen;
        assertEquals("gui.lightingMod.mod_enabled_cannot_enable_shaders.line1", alert.title.toString());
        // Running the alert's callback must put back exactly the screen that was open before the
        // alert.
        alert.callback.run();
        assertSame(previous, Minecraft.getInstance().screen);
        CallbackInfo off = new CallbackInfo("toggleShaders", true);
        call(IrisMixin.class, "lunar$onToggleShaders", Minecraft.getInstance(), false, off);
        assertFalse(off.isCancelled());
    }

    /**
     * With no rule set, opening the shader screen passes and opens nothing; once both rules are
     * true, the open handler and the reload handler both cancel and an alert carries the
     * server-rule message.
     */
    @Test
    public void j6ServerRuleBlocksShadersAndReloads() throws Exception {
        registeredIris();
        CallbackInfo allowed = new CallbackInfo("handleKeybinds", true);
        call(IrisMixin.class, "lunar$onOpenShaderScreen", Minecraft.getInstance(), allowed);
        assertFalse(allowed.isCancelled());
        assertNull(Minecraft.getInstance().screen);
        // DISABLE_CHUNK_RELOADING is set together with DISABLE_SHADERS, so this test does not
        // separate which rule each handler reads.
        rules.getOptions.values.put(ServerRuleModule.DISABLE_SHADERS, true);
        rules.getOptions.values.put(ServerRuleModule.DISABLE_CHUNK_RELOADING, true);
        CallbackInfo open = new CallbackInfo("handleKeybinds", true), reload = new CallbackInfo("handleKeybinds", true);
        call(IrisMixin.class, "lunar$onOpenShaderScreen", Minecraft.getInstance(), open);
        call(IrisMixin.class, "apollo$onShaderReload", Minecraft.getInstance(), reload);
        assertTrue(open.isCancelled() && reload.isCancelled());
        assertEquals("gui.apollo.disabledShadersServerRule", ((AlertScreen) Minecraft.getInstance().screen).text.toString());
    }

    /**
     * Shaders count as enabled in the config only when the API flag is on and a shader pack name
     * is set; a null name gives false even with the flag true.
     */
    @Test
    public void j6ShaderQueries() throws Exception {
        IrisMixin iris = registeredIris();
        net.irisshaders.iris.api.v0.IrisApi.getInstance().getConfig.areShadersEnabled = true;
        net.coderbot.iris.Iris.getIrisConfig.getShaderPackName = null;
        assertFalse(iris.lunar$areShadersEnabledInConfig());
        net.coderbot.iris.Iris.getIrisConfig.getShaderPackName = "pack";
        assertTrue(iris.lunar$areShadersEnabledInConfig());
    }

    /**
     * For every folder whose RHOCIORR… subpackage has the options-page guard and which also has
     * its own IrisMixin, the guard lets the page through until that folder's IrisMixin registers
     * its compat object, then cancels the setScreen callback while leaving its own callback
     * uncancelled.
     */
    @Test
    public void j7OptionsPageGuardFindsTheIrisMixinOfItsFolder() throws Exception {
        // All three lighting-mod flags are on for this test, and reset turns them off again.
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = true;
        LunarClient.instance.getModManager.getLightingMod.isEnabled = true;
        ClientContext.instance.getSettings.getLightingMod.isEnabled = true;
        List<String> checked = new ArrayList<>();
        for (Class<?> guard : handlers("RHOCIORRHROCOHOOCRHHRRHCI", "lunar$shadersLightingModIncompatibility")) {
            String folder = Example.folder(guard);
            // Elsewhere the compat object comes from outside this layer: no IrisMixin registers it.
            if (Example.class.getResource(folder + "/IOCOHCCRCOHRICRRHOOICHIHO/IrisMixin.class") == null) continue;
            // Cleared for each folder so that the previous folder's registration cannot make the
            // first, unregistered call cancel.
            com.jaltavia.lunar.client.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO.registered.clear();
            CallbackInfo own = new CallbackInfo("iris$onSetPage", true), page = new CallbackInfo("setScreen", true);
            // Both guard calls use the same two callbacks, which works because the first call must
            // leave page uncancelled.
            call(guard.getConstructor().newInstance(), "lunar$shadersLightingModIncompatibility", null, own, page);
            assertFalse(folder, page.isCancelled());
            // The folder's IrisMixin is known only by name at run time, so applied builds a
            // concrete subclass instead of an anonymous one written in source.
            call(applied(Class.forName(Example.PACKAGE + folder + ".IOCOHCCRCOHRICRRHOOICHIHO.IrisMixin")), "lunar$onIrisInit", new CallbackInfo("<init>", false));
            call(guard.getConstructor().newInstance(), "lunar$shadersLightingModIncompatibility", null, own, page);
            assertTrue(folder, page.isCancelled());
            assertFalse(folder, own.isCancelled());
            checked.add(folder);
        }
        // The count pins how many folders have both the guard and an IrisMixin, so adding or
        // removing such a folder means updating it.
        assertEquals(8, checked.size());
    }

    /**
     * Every class in an IOCOHCCR… subpackage that declares lunar$setEnvironmentVariable or init
     * must have a body of exactly one RETURN.
     */
    @Test
    public void j8WorkaroundHandlersOnlyReturn() throws Exception {
        // A class that declares both handlers is listed twice and counts twice toward the nine.
        List<Class<?>> workarounds = new ArrayList<>(handlers("IOCOHCCRCOHRICRRHOOICHIHO", "lunar$setEnvironmentVariable"));
        workarounds.addAll(handlers("IOCOHCCRCOHRICRRHOOICHIHO", "init"));
        assertEquals(9, workarounds.size());
        for (Class<?> workaround : workarounds) {
            ClassNode node = new ClassNode();
            // SKIP_DEBUG keeps line-number and local-variable entries out of the instruction list,
            // so a body of just return reads as the single RETURN opcode.
            new ClassReader(workaround.getResourceAsStream(workaround.getSimpleName() + ".class")).accept(node, ClassReader.SKIP_DEBUG);
            // Only these two methods are checked; constructors and any other methods are ignored.
            for (MethodNode m : node.methods) if (m.name.equals("init") || m.name.equals("lunar$setEnvironmentVariable"))
                assertEquals(workaround.getName(), List.of(Opcodes.RETURN), Arrays.stream(m.instructions.toArray()).map(AbstractInsnNode::getOpcode).toList());
        }
    }

    /**
     * Both the shared VanillaAoHelperMixin and the folder version must keep the renderer passed to
     * initialize and expose a factory that builds an AmbientOcclusionFace.
     */
    @Test
    public void j9AoFactoryInBothShapes() throws Exception {
        for (Class<?> ao : List.of(VanillaAoHelperMixin.class, Class.forName(Example.PACKAGE + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.VanillaAoHelperMixin"))) {
            ModelBlockRenderer renderer = new ModelBlockRenderer();
            call(ao, "initialize", renderer);
            assertSame(renderer, field(ao, "blockRenderer"));
            Supplier<?> factory = (Supplier<?>) field(ao, "factory");
            assertTrue(factory.get() instanceof ModelBlockRenderer.AmbientOcclusionFace);
            // Two calls that return different objects show that the factory builds a new
            // calculator each time rather than caching one.
            assertNotSame(factory.get(), factory.get());
        }
        // a calculator that cannot be built (the inner-class shape without a renderer): no factory, a warning
        Class<?> inner = Class.forName(Example.PACKAGE + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.VanillaAoHelperMixin");
        // The warning count is read first, so only the single warning from this call is measured,
        // whatever earlier tests logged.
        int warnings = link.infra.indium.Indigo.LOGGER.warnings.size();
        call(inner, "initialize", (Object) null);
        assertNull(field(inner, "factory"));
        assertEquals(warnings + 1, link.infra.indium.Indigo.LOGGER.warnings.size());
    }

    /**
     * The test checks totals only: over the three calls, the lighting counter and the post-set
     * counter must each rise by exactly one.
     */
    @Test
    public void j10GammaHookSkippedWhileTheGameSetsGamma() throws Exception {
        Class<?> gamma = Class.forName(Example.PACKAGE + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.SodiumGameOptionPagesMixin");
        var settings = com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings;
        var lighting = client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR;
        // Both counters are read first, so the check does not depend on what earlier tests left in
        // them.
        int hooks = lighting.IHRCHCICOHRCRIHIHOHOCRCOO, posts = settings.bridge$postSetGammaByUser;
        // The setting-gamma flag is on only for the first call and is cleared before the other
        // two.
        settings.bridge$isSettingGamma = true;
        call(gamma, "lunar$onSetGamma", null, 50, new CallbackInfo("gamma", false));
        settings.bridge$isSettingGamma = false;
        call(gamma, "lunar$onSetGamma", null, 50, new CallbackInfo("gamma", false));
        call(gamma, "lunar$onAfterSetGamma", null, 50, new CallbackInfo("gamma", false));
        assertEquals(hooks + 1, lighting.IHRCHCICOHRCRIHIHOHOCRCOO);
        assertEquals(posts + 1, settings.bridge$postSetGammaByUser);
    }

    /**
     * Each of the thirteen handlers wraps an AnyBridge in a drain or a writer, and two vertices
     * with v 0.2 and 1.0 must come out as 0.55 and 0.75; with no animation component, the handler
     * must hand back the inner consumer instead.
     */
    @Test
    public void j11EveryFoldersWriterOrDrainMovesVOntoTheFrame() throws Exception {
        // The older layout has a 20-byte stride with the texture element at offset 12, so v sits
        // four bytes past u: at 16 for vertex 0 and at 20 + 16 = 36 for vertex 1, matching the two
        // memPutFloat writes.
        me.jellysquid.mods.sodium.client.render.vertex.VertexFormatDescription oldFormat = new me.jellysquid.mods.sodium.client.render.vertex.VertexFormatDescription();
        oldFormat.stride = 20;
        oldFormat.offsets.put(CommonVertexElement.TEXTURE, 12);
        List<Class<?>> mixins = handlers("IOCOHCCRCOHRICRRHOOICHIHO", "lunar$getConsumerDelegate");
        assertEquals(13, mixins.size());
        for (Class<?> mixin : mixins) {
            List<Float> written = new ArrayList<>();
            // The expected values follow the drain's formula with 4 frames and frame 2: 0.2/4 +
            // 2/4 = 0.55 and 1.0/4 + 2/4 = 0.75.
            AnyBridge consumer = new AnyBridge(written);
            CallbackInfoReturnable<Object> info = new CallbackInfoReturnable<>("of", true);
            // The handler puts its wrapper into the return value of info, and the Ref starts out
            // holding the consumer itself.
            call(mixin, "lunar$getConsumerDelegate", consumer, info, new Example.Ref<VertexConsumer>(consumer));
            try (MemoryStack stack = MemoryStack.stackPush()) {
                // 40 bytes hold two vertices of 20 bytes each.
                long ptr = stack.nmalloc(40);
                MemoryUtil.memPutFloat(ptr + 16, 0.2f);
                MemoryUtil.memPutFloat(ptr + 36, 1.0f);
                // The result is used in whatever shape it comes in: a drain has quads written to
                // it directly, the newer writer is pushed with Example.FORMAT, and anything else
                // is cast to the older writer and pushed with oldFormat.
                if (info.getReturnValue() instanceof VertexDrain drain) {
                    QuadVertexSink sink = (QuadVertexSink) drain.createSink(VanillaVertexTypes.QUADS);
                    sink.writeQuad(0, 0, 0, 0, 0, 0.2f, 0, 0, 0);
                    sink.writeQuad(0, 0, 0, 0, 0, 1.0f, 0, 0, 0);
                } else if (info.getReturnValue() instanceof VertexBufferWriter writer) writer.push(stack, ptr, 2, Example.FORMAT);
                else ((me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter) info.getReturnValue()).push(stack, ptr, 2, oldFormat);
            }
            // The folder name is the assertion message, so a failure names its folder.
            assertEquals(Example.folder(mixin), 0.55f, written.get(0), 1e-6);
            assertEquals(Example.folder(mixin), 0.75f, written.get(1), 1e-6);
            // With no component, the handler is expected to set the Ref to the consumer's delegate
            // without cancelling.
            consumer.component = null;
            Example.Ref<VertexConsumer> ref = new Example.Ref<>(consumer);
            CallbackInfoReturnable<Object> plain = new CallbackInfoReturnable<>("of", true);
            call(mixin, "lunar$getConsumerDelegate", consumer, plain, ref);
            assertSame(Example.folder(mixin), consumer.delegate, ref.get());
            assertFalse(Example.folder(mixin), plain.isCancelled());
        }
    }

    @Test
    public void j12to14PluginListConfigsAndTransform() throws Exception {
        com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC host = new com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC();
        host.OCRRIIHIOIHRIHIOIOIIICIII.HCRCRCRHCIOIOHICHOHCCOROC.getId = "CRCIRCHCIOCCIHRCHCHOHICRI";
        IHCRIIIICOROROOCCIHHHHCRI ctx = new IHCRIIIICOROROOCCIHHHHCRI();
        // Two of the three Iris configs are expected to be dropped, leaving only a.json.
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
        // Both entries add into the same list, and between them they must contribute exactly one
        // transformer.
        main.transformers.accept(transformers::add, ctx);
        meta.transformers.accept(transformers::add, ctx);
        SodiumVertexFormatPlugin plugin = (SodiumVertexFormatPlugin) transformers.get(0);
        assertEquals(1, transformers.size());
        assertArrayEquals(new Object[] {RHOCIORRHROCOHOOCRHHRRHCI.PRE_MIXIN}, plugin.CIIRICHCICOHCORIOHIIICCCO());

        // Three private final methods: the target name with @Overwrite, the target name without
        // it, and another name with it.
        MethodNode overwritten = method("renderShadowPart", "Lorg/spongepowered/asm/mixin/Overwrite;");
        MethodNode plain = method("renderShadowPart", null), other = method("render", "Lorg/spongepowered/asm/mixin/Overwrite;");
        for (MethodNode m : List.of(overwritten, plain, other)) plugin.IRCIHCHCCHHOCORRHRCCORROC(new ClassNode(), m);
        // Only the method with both the target name and the annotation changes, to exactly
        // ACC_PUBLIC, which also drops private and final.
        assertEquals(Opcodes.ACC_PUBLIC, overwritten.access);
        assertEquals(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, plain.access);
        assertEquals(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, other.access);
    }

    @Test
    public void mixinConfigsAreAcceptedAtTheirLevel() throws Exception {
        // Fourteen directories sit beside Example.class, so adding a folder changes this count and
        // the other pinned counts.
        assertEquals(14, folders().size());
        for (String folder : folders())
            for (String name : List.of("mixins.ichor.sodium." + folder + ".json", "mixins.meta.ichor.sodium." + folder + ".json")) {
                // A missing config makes getResourceAsStream return null and the reader
                // constructor throw, so the test fails with an exception rather than an assertion
                // message.
                JsonObject config = new JsonParser().parse(new InputStreamReader(getClass().getResourceAsStream("/" + name))).getAsJsonObject();
                assertTrue(name, config.get("required").getAsBoolean());
                // Mixin's own rules: its version reaches minVersion, and each mixin's language
                // features (private methods in an interface: JAVA_9) are within the level.
                assertTrue(name, VersionNumber.parse(config.get("minVersion").getAsString()).compareTo(VersionNumber.parse(MixinBootstrap.VERSION)) <= 0);
                // valueOf throws for any level name that is not a CompatibilityLevel constant.
                CompatibilityLevel level = CompatibilityLevel.valueOf(config.get("compatibilityLevel").getAsString());
                for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                    Class<?> type = Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
                    ClassNode node = new ClassNode();
                    // Read with flags 0 so the whole class, code included, is available to the
                    // feature scan.
                    new ClassReader(type.getResourceAsStream(type.getSimpleName() + ".class")).accept(node, 0);
                    assertTrue(name + " " + mixin, level.supports(LanguageFeatures.scan(node)));
                }
            }
    }

    /** The version folders, by name. */
    static List<String> folders() throws Exception {
        // Paths.get needs a file URI, so this works only when the test classes sit in a directory
        // rather than a jar; sorting fixes the folder order for every loop built on the result,
        // and the try closes the stream.
        try (Stream<Path> dirs = Files.list(Paths.get(Example.class.getResource("Example.class").toURI()).getParent())) {
            return dirs.filter(Files::isDirectory).map(d -> d.getFileName().toString()).sorted().toList();
        }
    }

    /** In every folder, the classes of the subpackage pkg that declare the handler. */
    static List<Class<?>> handlers(String pkg, String handler) throws Exception {
        List<Class<?>> found = new ArrayList<>();
        for (String folder : folders()) {
            URL dir = Example.class.getResource(folder + "/" + pkg);
            // Folders that lack the subpackage are skipped.
            if (dir != null) for (String file : new File(dir.toURI()).list()) {
                // Each .class file name becomes a binary class name, with nested classes as
                // Outer$Inner; Class.forName also initializes the class, and files come in
                // File.list order, which is unspecified.
                Class<?> type = Class.forName(Example.PACKAGE + folder + "." + pkg + "." + file.replace(".class", ""));
                // getDeclaredMethods sees only the methods a class declares itself, not inherited
                // ones.
                if (Arrays.stream(type.getDeclaredMethods()).anyMatch(m -> m.getName().equals(handler))) found.add(type);
            }
        }
        return found;
    }

    /** An instance of an abstract mixin class, as its target with the mixin applied would be. */
    static Object applied(Class<?> mixin) throws Exception {
        // Generates name$Applied, a public Java 17 subclass in the mixin's own package whose only
        // constructor calls the mixin's no-arg constructor.
        String name = Type.getInternalName(mixin);
        // COMPUTE_MAXS computes the stack and local sizes, so the zeros passed to visitMaxs are
        // ignored.
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        w.visit(Opcodes.V17, Opcodes.ACC_PUBLIC, name + "$Applied", null, name, null);
        MethodVisitor init = w.visitMethod(Opcodes.ACC_PUBLIC, "<init>", "()V", null, null);
        init.visitVarInsn(Opcodes.ALOAD, 0);
        init.visitMethodInsn(Opcodes.INVOKESPECIAL, name, "<init>", "()V", false);
        init.visitInsn(Opcodes.RETURN);
        init.visitMaxs(0, 0);
        // privateLookupIn gives a lookup in the mixin's package, which defineClass requires
        // because the new class must share the lookup class's package; abstract methods stay
        // unimplemented.
        return MethodHandles.privateLookupIn(mixin, MethodHandles.lookup()).defineClass(w.toByteArray()).getConstructor().newInstance();
    }

    /** The client's animated consumer under each folder's bridge type, wrapping a consumer of either writer type. */
    static class AnyBridge extends Example.AnimatedConsumer implements ConsumerBridge, BridgeConsumer, DelegatingConsumer, DelegatingVertexConsumer, AnimatedVertexConsumer {
        /**
         * Implements every folder's bridge interface so one object fits whichever type a folder's
         * handler casts to, and each getter returns the same component or the same delegate.
         */
        AnyBridge(List<Float> written) { super(4, 2, new AnyWriter(written)); }
        public AnimationComponent getAnimation() { return component; }
        public AnimationComponent getColorOverride() { return component; }
        public com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI getRenderType() { return component; }
        public com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI getSecondary() { return component; }
        public Object getVertexConsumer() { return delegate; }
    }

    /** The game's consumer as the older Sodium's writer too. */
    static class AnyWriter extends Example.RecordingConsumer implements me.jellysquid.mods.sodium.client.render.vertex.VertexBufferWriter {
        AnyWriter(List<Float> written) { super(written); }
        /**
         * Records the v of each vertex from ptr + i * stride + texture offset + 4, which with
         * oldFormat reads offsets 16 and 36; the cast to long keeps the multiplication in 64 bits.
         */
        public void push(MemoryStack stack, long ptr, int count, me.jellysquid.mods.sodium.client.render.vertex.VertexFormatDescription format) {
            for (int i = 0; i < count; i++) written.add(MemoryUtil.memGetFloat(ptr + (long) i * format.stride + format.getOffset(CommonVertexElement.TEXTURE) + 4));
        }
    }

    static MethodNode method(String name, String annotation) {
        // A private final void no-arg method, carrying the given annotation descriptor as a
        // visible annotation in a mutable list when one is passed.
        MethodNode m = new MethodNode(Opcodes.ACC_PRIVATE | Opcodes.ACC_FINAL, name, "()V", null, null);
        if (annotation != null) m.visibleAnnotations = new ArrayList<>(List.of(new AnnotationNode(annotation)));
        return m;
    }
}
