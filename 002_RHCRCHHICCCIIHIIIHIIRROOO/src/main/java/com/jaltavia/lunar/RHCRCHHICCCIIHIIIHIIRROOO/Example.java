/*
 * Runs the handlers of this layer outside the game and prints what each one produces. main merges
 * key=value arguments over a default map, then writes the values into the objects the handlers
 * read: client settings, a ServerRuleModule, Iris configuration and game settings. After that it
 * calls each handler with hand-built callback infos and fake blocks, fluids and vertex consumers,
 * reaching private and static handlers through call and static fields through field. The order
 * matters because every handler reads settings, screens and the shared BLOCKS cache as earlier
 * steps left them; print labels each result with its folder.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO;

import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.IOCOHCCRCOHRICRRHOOICHIHO.HHRIIHHROCICOCHRCICRIOHRH;
import com.jaltavia.lunar.RCOIIRRHOORIOROOROICRHHOR.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO.*;
import com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI.SodiumOptionsGuiMixin;
import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.COCICHIRHCIIORIIHRCOOROHH;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.OHOHIIHIOOHRHOCCOCCORIRCH.IIIICORICOICIRRHCHIIHROIC.IRCIHCHCCHHOCORRHRCCORROC;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.ichor.IHCRIIIICOROROOCCIHHHHCRI;
import com.lunarclient.apollo.module.serverrule.ServerRuleModule;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import link.infra.indium.Indigo;
import me.jellysquid.mods.sodium.client.model.vertex.VanillaVertexTypes;
import me.jellysquid.mods.sodium.client.model.vertex.VertexDrain;
import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.formats.quad.QuadVertexSink;
import me.jellysquid.mods.sodium.client.model.vertex.type.VertexType;
import net.caffeinemc.mods.sodium.api.vertex.attributes.CommonVertexAttribute;
import net.caffeinemc.mods.sodium.api.vertex.buffer.VertexBufferWriter;
import net.caffeinemc.mods.sodium.api.vertex.format.VertexFormatDescription;
import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Does the host's part for the jobs of this layer, as the client and the game would, without the
 * game: it sets the stand-in settings from its arguments (key=value), calls each job's handler of
 * the version folder CRCIRC… (J3b: RHOCIO…, J10: IOCOHC…, J8 and the vertex writer: IRCIHC… and
 * IIIICO…; J9 also in IOCOHC…, whose AmbientOcclusionFace is an inner class) and
 * prints what each computes, each line led by the folder whose handler computed it (J12-J14: the
 * version id asked for). It runs one folder per job because each folder reads its own client
 * settings (other settings types and getters), and the settings set here are the ones CRCIRC…
 * reads. Run with no arguments to see the keys and their defaults; a wrong argument shows them too.
 */
public class Example {
    /**
     * Trailing dot included, so that cutting this prefix off a class name in folder leaves the
     * version folder as the first segment; Class.forName calls append names relative to it.
     */
    static final String PACKAGE = "com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.";

    public static void main(String[] args) throws Exception {
        // Copied into a HashMap because Map.ofEntries is immutable and arguments overwrite
        // entries; its keys are also the only argument names accepted.
        Map<String, String> in = new HashMap<>(Map.ofEntries(Map.entry("enabled", "true"), Map.entry("filter", "true"),
                Map.entry("allowed", "stone"), Map.entry("block", "dirt"), Map.entry("tripwire", "true"),
                Map.entry("lava", "area"), Map.entry("area", "CRIMSON_ISLES"), Map.entry("lighting", "false"),
                Map.entry("disableShaders", "true"), Map.entry("disableReload", "false"), Map.entry("shadersOn", "true"),
                Map.entry("pack", "example-pack"), Map.entry("settingGamma", "false"), Map.entry("frames", "4"),
                Map.entry("frame", "2"), Map.entry("v", "0.6"), Map.entry("version", "IOCOHCCRCOHRICRRHOOICHIHO"),
                Map.entry("irisConfigs", "mixins.iris.json,mixins.iris.fixes.maxfpscrash.json,mixins.iris.devenvironment.json"),
                Map.entry("class", "net/coderbot/iris/compat/sodium/mixin/vertex_format/entity/MixinEntityRenderer"),
                Map.entry("method", "renderShadowPart"), Map.entry("annotation", "Lorg/spongepowered/asm/mixin/Overwrite;")));
        // TreeMap only sorts the keys for the usage text.
        String usage = "arguments key=value, defaults: " + new java.util.TreeMap<>(in);
        // With no arguments the usage is printed, but the jobs still run on the defaults, since
        // the loop below does nothing.
        if (args.length == 0) System.out.println(usage);
        for (String a : args) {
            // Only the first '=' splits, so a value may hold more: irisConfigs=a=b gives key
            // irisConfigs and value a=b.
            int eq = a.indexOf('=');
            // A missing '=' or an unknown key, including the empty key of "=x", prints the usage
            // and stops before any job runs.
            if (eq < 0 || !in.containsKey(a.substring(0, eq))) {
                System.out.println(usage);
                return;
            }
            in.put(a.substring(0, eq), a.substring(eq + 1));
        }
        // Boolean.parseBoolean gives true only for "true" in any case, so a misspelt flag silently
        // counts as false.
        boolean enabled = flag(in, "enabled"), filter = flag(in, "filter");

        // The client's settings, as the player set them.
        OCCCRRHIHHRHCRORROOIHRCRO.Client client = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC();
        var blocks = client.OHHCHOCHICIHRHCOHRROCOHRH.IRHHRCHORROOHICRHHHCHRHRI;
        blocks.isEnabled = enabled;
        blocks.CHOIIOHHIHCORRHICRIRIORHR = filter;
        // Names go through block, so an allowed "stone" is the same instance that block=stone
        // would put in the state below.
        for (String b : in.get("allowed").split(",")) blocks.HHRHOHCCOIRRIHIHHHHHOHCIH.add((CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) block(b));
        var lava = client.CHCOOOCHOCOHHOCRIHCCHIOHC.IIOCHICOIICRRICOOIRCIIOOO;
        lava.isEnabled = enabled;
        // Any value other than "always" or "area" leaves both fields false.
        lava.HRIROIHORRHIIRRCHHOIORRHI = in.get("lava").equals("always");
        lava.CCOHRHCROOCCHOOCHRORHRIOR = in.get("lava").equals("area");
        IRCIHCHCCHHOCORRHRCCORROC.RCOIIOHICHCCHRHIRHOIRHOCI = true;
        // The area must equal an enum constant's name exactly; no match stores null.
        COCICHIRHCIIORIIHRCOOROHH.ROIORIOHRIOHRIIICHCHRIOCC = Arrays.stream(IOCOHCCRCOHRICRRHOOICHIHO.values())
                .filter(i -> i.name().equals(in.get("area"))).findFirst().orElse(null);
        com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH()
                .COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH = flag(in, "tripwire");
        client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.isEnabled = flag(in, "lighting");
        // The lambda joins its first two arguments with a dot and ignores the third, so text built
        // through it prints as key.line.
        client.HHHOIIRIOHRCHIIHICHRHHHCR = (key, line, values) -> key + "." + line;
        ServerRuleModule rules = new ServerRuleModule();
        rules.getOptions.values.put(ServerRuleModule.DISABLE_SHADERS, flag(in, "disableShaders"));
        rules.getOptions.values.put(ServerRuleModule.DISABLE_CHUNK_RELOADING, flag(in, "disableReload"));
        client.OIHHRCOICIIORCCRCCICIOCCR.HHRIIHHROCICOCHRCICRIOHRH.add(rules);
        IrisApi.getInstance().getConfig.areShadersEnabled = flag(in, "shadersOn");
        // An empty pack stores null as the configured pack name, while the current pack name keeps
        // the empty string.
        net.coderbot.iris.Iris.getIrisConfig.getShaderPackName = in.get("pack").isEmpty() ? null : in.get("pack");
        net.coderbot.iris.Iris.getCurrentPackName = in.get("pack");
        com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings.bridge$isSettingGamma = flag(in, "settingGamma");

        BlockState state = new BlockState();
        state.getBlock = block(in.get("block"));

        // J1 force every block face drawn
        CallbackInfoReturnable<Boolean> side = new CallbackInfoReturnable<>("shouldDrawSide", true);
        // The info is cancellable; only a cancel changes what is printed, showing the forced
        // return value.
        new BlockOcclusionCacheMixin().apollo$shouldDrawSide(state, null, null, null, side);
        print(BlockOcclusionCacheMixin.class, "J1 shouldDrawSide", side.isCancelled() ? "forced to " + side.getReturnValue() : "left to the occlusion check");

        // J2 block filter and tripwire tint
        CallbackInfoReturnable<Boolean> render = new CallbackInfoReturnable<>("renderModel", true);
        // The true and 0L fill this handler's remaining parameters; a cancel means the model is
        // skipped and the return value is printed.
        new BlockRendererMixin().apollo$renderModel(null, state, null, null, null, null, true, 0L, render);
        print(BlockRendererMixin.class, "J2 renderModel of " + state.getBlock(), render.isCancelled() ? "skipped, returns " + render.getReturnValue() : "rendered");
        // Reached through call, which finds private handlers by name and argument count.
        print(BlockRendererMixin.class, "J2 isTinted (untinted quad)", call(new BlockRendererMixin(), "lunar$isTinted", new BakedQuad(), null, state));

        // J3 lava shown as water, J3b on the Indium path
        Fluid lavaFluid = new Fluid() { public String toString() { return "lava"; } };
        print(FluidRendererMixin.class, "J3 fluid texture for lava", name(call(new FluidRendererMixin(), "lunar$changeLavaToWaterTexture$texture", lavaFluid)));
        FluidState lavaState = new FluidState();
        lavaState.getType = lavaFluid;
        // This handler sits in the RHOCIO… folder and is loaded by name through its public
        // no-argument constructor.
        Object indium = Class.forName(PACKAGE + "RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI.FluidRendererSodiumMixin").getConstructor().newInstance();
        print(indium.getClass(), "J3b Indium fluid color for lava", name(call(indium, "lunar$changeLavaToWaterTexture$color", lavaState)));

        // J4 deferred unbatchable rendering
        List<String> log = new ArrayList<>();
        UnflushableWrapperMixin source = new UnflushableWrapperMixin() { };
        // The constructor hook runs first, as in the game, before any task is queued.
        call(source, "bridge$createMap", new CallbackInfo("<init>", false));
        OOCHCCCOICOCHOHCOCOCHOOCR type = new OOCHCCCOICOCHOHCOCOCHOOCR() {
            public void bridge$setupRenderState() { log.add("setup"); }
            public void bridge$clearRenderState() { log.add("clear"); }
        };
        // Two tasks queued for one render type; the log records setup, each task and clear in the
        // order they happen.
        source.bridge$renderUnbatchableAfter(type, () -> log.add("task 1"));
        source.bridge$renderUnbatchableAfter(type, () -> log.add("task 2"));
        call(source, "bridge$renderDeferredTasks", new CallbackInfo("endBatch", false));
        // A second endBatch shows whether the first emptied the queue, since any rerun task would
        // appear twice in the log.
        call(source, "bridge$renderDeferredTasks", new CallbackInfo("endBatch", false));
        print(UnflushableWrapperMixin.class, "J4 two endBatch calls ran", log);

        // J5 update message
        print(IrisConfigMixin.class, "J5 shouldDisableUpdateMessage", new IrisConfigMixin().shouldDisableUpdateMessage());

        // J6 the shader-compat object
        Screen previous = new Screen();
        // Remembered so J6 can tell whether a handler replaced the screen.
        Minecraft.getInstance().setScreen(previous);
        IrisMixin iris = new IrisMixin() { };
        // The init hook runs before the toggles, as the game's constructor would.
        call(iris, "lunar$onIrisInit", new CallbackInfo("<init>", false));
        CallbackInfo toggle = new CallbackInfo("toggleShaders", true);
        // A Class target makes call invoke the static handler with no instance.
        call(IrisMixin.class, "lunar$onToggleShaders", Minecraft.getInstance(), true, toggle);
        print(IrisMixin.class, "J6 enabling shaders", (toggle.isCancelled() ? "cancelled, screen " : "allowed, screen ")
                + (Minecraft.getInstance().screen == previous ? "unchanged" : Minecraft.getInstance().screen));
        // When an alert was shown, running its callback should bring back the screen set before.
        if (Minecraft.getInstance().screen instanceof net.minecraft.client.gui.screens.AlertScreen alert) {
            alert.callback.run();
            print(IrisMixin.class, "J6 closing the alert goes back to the previous screen", Minecraft.getInstance().screen == previous);
        }
        CallbackInfo off = new CallbackInfo("toggleShaders", true);
        call(IrisMixin.class, "lunar$onToggleShaders", Minecraft.getInstance(), false, off);
        print(IrisMixin.class, "J6 disabling shaders cancelled", off.isCancelled());
        CallbackInfo reload = new CallbackInfo("handleKeybinds", true);
        call(IrisMixin.class, "apollo$onShaderReload", Minecraft.getInstance(), reload);
        print(IrisMixin.class, "J6 shader reload cancelled", reload.isCancelled());
        CallbackInfo open = new CallbackInfo("handleKeybinds", true);
        call(IrisMixin.class, "lunar$onOpenShaderScreen", Minecraft.getInstance(), open);
        print(IrisMixin.class, "J6 opening the shader-pack screen cancelled", open.isCancelled());
        print(IrisMixin.class, "J6 shaders enabled in config", iris.lunar$areShadersEnabledInConfig());
        print(IrisMixin.class, "J6 shader pack", iris.getShaderPack());

        // J7 guard the options-page switch
        Minecraft.getInstance().setScreen(previous);
        // The screen was reset just above, undoing any alert from J6; own is the handler's own
        // callback, and page is the setScreen callback whose cancel is printed.
        CallbackInfo own = new CallbackInfo("iris$onSetPage", true), page = new CallbackInfo("setScreen", true);
        call(new SodiumOptionsGuiMixin(), "lunar$shadersLightingModIncompatibility", null, own, page);
        print(SodiumOptionsGuiMixin.class, "J7 options page switch cancelled", page.isCancelled());

        // J8 driver workarounds
        Class<?> nvidia = Class.forName(PACKAGE + "IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO.NvidiaWorkaroundsMixin");
        // The printed value is whatever the process environment holds after the redirected call.
        call(nvidia, "lunar$setEnvironmentVariable", "__GL_THREADED_OPTIMIZATIONS", "0");
        print(nvidia, "J8 environment after the redirected call", "__GL_THREADED_OPTIMIZATIONS=" + System.getenv("__GL_THREADED_OPTIMIZATIONS"));
        Class<?> driver = Class.forName(PACKAGE + "IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO.DriverWorkaroundsMixin");
        call(driver, "init");
        // The message is fixed text; reaching it shows only that init returned without throwing.
        print(driver, "J8 DriverWorkarounds.init", "returned without installing anything");

        // J9 ambient-occlusion setup (static nested shape here, inner class in IOCOHC)
        for (Class<?> ao : List.of(VanillaAoHelperMixin.class,
                Class.forName(PACKAGE + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.VanillaAoHelperMixin"))) {
            // A fresh renderer per class, so the identity check shows whether initialize stored
            // this one in the static blockRenderer.
            ModelBlockRenderer renderer = new ModelBlockRenderer();
            call(ao, "initialize", renderer);
            Supplier<?> factory = (Supplier<?>) field(ao, "factory");
            // Two get calls compared by identity tell whether the factory builds a new object each
            // time; the warnings count comes from Indigo.LOGGER.
            print(ao, "J9 initialize",
                    "renderer kept " + (field(ao, "blockRenderer") == renderer) + ", factory makes " + factory.get().getClass().getSimpleName()
                            + ", a new one each call " + (factory.get() != factory.get()) + ", warnings " + Indigo.LOGGER.warnings);
        }

        // J10 gamma-slider hook
        Class<?> gamma = Class.forName(PACKAGE + "IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO.SodiumGameOptionPagesMixin");
        // The before and after gamma hooks are both called with 100; the counter and
        // postSetGammaByUser show which of them did work.
        call(gamma, "lunar$onSetGamma", null, 100, new CallbackInfo("gamma", false));
        call(gamma, "lunar$onAfterSetGamma", null, 100, new CallbackInfo("gamma", false));
        print(gamma, "J10 lighting-mod gamma hook calls", client.CHCOOOCHOCOHHOCRIHCCHIOHC.RCHOCOOROCHORIRRHROROCOIR.IHRCHCICOHRCRIHIHOHOCRCOO
                + ", postSetGammaByUser calls " + com.jaltavia.lunar.bridge.IOCOHCCRCOHRICRRHOOICHIHO.OHIOIOOCIHHIRIIRHCHORHIOC().bridge$getGameSettings.bridge$postSetGammaByUser);

        // J11 animated drain (this folder) and animated writer (IRCIHC) on real memory
        int frames = Integer.parseInt(in.get("frames")), frame = Integer.parseInt(in.get("frame"));
        float v = Float.parseFloat(in.get("v"));
        List<Float> written = new ArrayList<>();
        // The recording consumer sits under the animation, so written shows each v after the
        // handler's drain has processed it.
        AnimatedConsumer consumer = new AnimatedConsumer(frames, frame, new RecordingConsumer(written));
        CallbackInfoReturnable<VertexDrain> drainInfo = new CallbackInfoReturnable<>("of", true);
        Ref<VertexConsumer> ref = new Ref<>(consumer);
        // The handler may store a drain in drainInfo and a new consumer in ref; the quad passes v
        // as its texture v.
        call(VertexDrainMixin.class, "lunar$getConsumerDelegate", consumer, drainInfo, ref);
        ((QuadVertexSink) drainInfo.getReturnValue().createSink(VanillaVertexTypes.QUADS)).writeQuad(0, 0, 0, -1, 0.5f, v, 0, 0, 0);
        print(VertexDrainMixin.class, "J11 drain: v " + v + " with " + frames + " frames, frame " + frame + " reaches the sink as", written);
        Class<?> writerMixin = Class.forName(PACKAGE + "IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO.VertexBufferWriterMixin");
        CallbackInfoReturnable<VertexBufferWriter> writerInfo = new CallbackInfoReturnable<>("of", true);
        call(writerMixin, "lunar$getConsumerDelegate", consumer, writerInfo, ref);
        try (MemoryStack stack = MemoryStack.stackPush()) {
            // Two vertices of 20 bytes each; v goes at byte 16, the second texture float (offset
            // 12 plus 4), which is where push reads it back.
            long vertices = stack.nmalloc(2 * FORMAT.stride());
            for (int i = 0; i < 2; i++) MemoryUtil.memPutFloat(vertices + i * FORMAT.stride() + 16, v);
            // Cleared so only the writer's values are printed.
            written.clear();
            // The MemoryStack is popped when the try block ends, so the vertices are valid only
            // inside it.
            writerInfo.getReturnValue().push(stack, vertices, 2, FORMAT);
        }
        print(writerMixin, "J11 writer: second texture coordinate " + v + " of two vertices pushed as", written);
        AnimatedConsumer plain = new AnimatedConsumer(0, 0, new RecordingConsumer(written));
        // With no animation component, the ref is checked for being swapped to the wrapped
        // delegate.
        plain.component = null;
        Ref<VertexConsumer> plainRef = new Ref<>(plain);
        call(VertexDrainMixin.class, "lunar$getConsumerDelegate", plain, new CallbackInfoReturnable<VertexDrain>("of", true), plainRef);
        print(VertexDrainMixin.class, "J11 without an animation the argument becomes", plainRef.get() == plain.delegate ? "the wrapped consumer" : plainRef.get());

        // J12 the plugin list, J13 the iris mixin-config list, J14 the access-flag transform
        com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC host = new com.jaltavia.lunar.ichor.IRCIHCHCCHHOCORRHRCCORROC();
        String version = in.get("version");
        // Every J12 to J14 line is labelled with this id rather than a folder.
        host.OCRRIIHIOIHRIHIOIOIIICIII.HCRCRCRHCIOIOHICHOHCCOROC.getId = version;
        IHCRIIIICOROROOCCIHHHHCRI ctx = new IHCRIIIICOROROOCCIHHHHCRI();
        // The comma-separated list becomes the Iris configs the plugins see through ctx.
        ctx.mixinConfigs.put(IchorPluginProvider.IRIS, List.of(in.get("irisConfigs").split(",")));
        List<Object> transformers = new ArrayList<>();
        for (com.jaltavia.lunar.ichor.COCICHIRHCIIORIIHRCOOROHH entry : new IchorPluginProvider().IIIICORICOICIRRHCHIIHROIC(host)) {
            print(version, "J12 plugin", entry);
            // configs is optional per entry; only entries that have it print J13.
            if (entry.configs != null) print(version, "J13 " + entry.modId + " mixin configs", entry.configs.get().IOCOHCCRCOHRICRRHOOICHIHO(ctx));
            if (entry instanceof HHRIIHHROCICOCHRCICRIOHRH mixins) {
                String config = mixins.config.apply(ctx);
                InputStream json = Example.class.getResourceAsStream("/" + config);
                // The config is read from the classpath root, and whitespace runs collapse to
                // single spaces so the JSON prints on one line.
                print(version, "J12 " + config, json == null ? "not shipped" : new String(json.readAllBytes(), StandardCharsets.UTF_8).replaceAll("\\s+", " "));
                // Each transformer the entry registers is collected for J14.
                mixins.transformers.accept(transformers::add, ctx);
            }
        }
        print(version, "J12 transformers registered", transformers.stream().map(t -> t.getClass().getSimpleName()).toList());
        // A class holding one private no-argument method that carries the chosen annotation, built
        // to show whether the transformers change its access.
        ClassNode node = new ClassNode();
        node.name = in.get("class");
        MethodNode method = new MethodNode(Opcodes.ACC_PRIVATE, in.get("method"), "()V", null, null);
        method.visibleAnnotations = new ArrayList<>(List.of(new AnnotationNode(in.get("annotation"))));
        node.methods.add(method);
        for (Object t : transformers) {
            // Every registered transformer is cast to SodiumVertexFormatPlugin, so any other type
            // throws ClassCastException here.
            SodiumVertexFormatPlugin plugin = (SodiumVertexFormatPlugin) t;
            // Only plugins that accept this class name and list PRE_MIXIN among their phases touch
            // its methods.
            if (!plugin.accepts(node.name) || !Arrays.asList(plugin.CIIRICHCICOHCORIOHIIICCCO()).contains(RHOCIORRHROCOHOOCRHHRRHCI.PRE_MIXIN)) continue;
            for (MethodNode m : node.methods) plugin.IRCIHCHCCHHOCORRHRCCORROC(node, m);
        }
        // The access is shown in hex with the public bit tested: ACC_PRIVATE alone prints 0x2
        // (unchanged).
        print(version, "J14 " + node.name + "." + method.name + " access", "0x" + Integer.toHexString(method.access)
                + ((method.access & Opcodes.ACC_PUBLIC) != 0 ? " (public)" : " (unchanged)"));
    }

    // A vertex layout of three position floats, then two texture floats at offset 12.
    static final VertexFormatDescription FORMAT = new VertexFormatDescription() {
        // Five floats of 4 bytes: position at 0, two texture floats at 12.
        public int stride() { return 20; }
        // Returns 12 for every attribute, so TEXTURE's offset plus 4 in push lands on byte 16.
        public int getElementOffset(CommonVertexAttribute a) { return 12; }
    };

    static boolean flag(Map<String, String> in, String key) { return Boolean.parseBoolean(in.get(key)); }

    /**
     * Identity compare with Fluids.WATER; String.valueOf prints a null result as "null".
     */
    static String name(Object fluid) { return fluid == Fluids.WATER ? "water" : String.valueOf(fluid); }

    /** Prints a result after the version folder that computed it: a handler's folder, or a version id. */
    static void print(Object folder, String what, Object result) {
        // A class label keeps only its folder: a handler under PACKAGE +
        // "CRCIRCHCIOCCIHRCHCHOHICRI.IOCOHCCRCOHRICRRHOOICHIHO." prints CRCIRCHCIOCCIHRCHCHOHICRI;
        // a String label, the version id, prints as it is.
        System.out.println((folder instanceof Class<?> c ? folder(c) : folder) + " " + what + ": " + result);
    }

    /** The version folder of a class of this layer. */
    static String folder(Class<?> type) { return type.getName().substring(PACKAGE.length()).split("\\.")[0]; }

    /**
     * One block per name for the whole run, so settings and state compare the same instances.
     */
    static final Map<String, Block> BLOCKS = new HashMap<>();

    /** A game block by name ("tripwire" is the game's tripwire), as the client's bridge mixins make it. */
    static Block block(String name) {
        // Only "tripwire" gets a TripWireBlock subclass, so instanceof TripWireBlock checks see
        // it; every other name is a plain named Block.
        return BLOCKS.computeIfAbsent(name, n -> n.equals("tripwire") ? new BridgedTripWire() : new BridgedBlock(n));
    }

    /**
     * Joins the four interfaces handlers may cast a block to, so each fake block passes any of
     * those casts.
     */
    interface Bridged extends CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI, CRCIRCHCIOCCIHRCHCHOHICRI.BlockBridge,
            CRCIRCHCIOCCIHRCHCHOHICRI.BlockAccessor, CRCIRCHCIOCCIHRCHCHOHICRI.LunarBlock { }

    static class BridgedBlock extends Block implements Bridged {
        final String name;
        BridgedBlock(String name) { this.name = name; }
        public String toString() { return name; }
    }

    static class BridgedTripWire extends TripWireBlock implements Bridged {
        public String toString() { return "tripwire"; }
    }

    /** The game's vertex consumer wrapped by the client with an animation (null when it has none). */
    static class AnimatedConsumer implements VertexConsumer, com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH,
            com.jaltavia.lunar.bridge.HHRIIHHROCICOCHRCICRIOHRH.HHRIIHHROCICOCHRCICRIOHRH.AnimatedVertexConsumerBridge {
        /**
         * Not final, so J11 can set it to null for the no-animation case.
         */
        com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent component;
        final RecordingConsumer delegate;
        AnimatedConsumer(int frames, int frame, RecordingConsumer delegate) {
            this.delegate = delegate;
            // Every getter except the frame count returns frame, so the handler's result depends
            // only on frames, frame and v.
            this.component = new com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent() {
                public int getFrameCount() { return frames; }
                public int HRCHRIHRHRICIHIOOROICHORC() { return frame; }
                public int getAnimationSpeed() { return frame; }
                public int getFrameScale() { return frame; }
                public int getSpeed() { return frame; }
                public int getFrameOffset() { return frame; }
            };
        }
        /**
         * Both accessor pairs return the same component and delegate.
         */
        public com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.RHOCIORRHROCOHOOCRHHRRHCI HCRCOIHROIOOCOHIIICOHOCRH() { return component; }
        public Object OHHHHRIOIOOOROOORHHHOHRHO() { return delegate; }
        public com.jaltavia.lunar.bridge.CIOCCOCHORHIOCCRHOROCHORC.AnimationComponent getAnimationComponent() { return component; }
        public Object getDelegate() { return delegate; }
    }

    /** The game's own consumer, as Sodium makes it a drain and a writer: it records each v it receives. */
    static class RecordingConsumer implements VertexConsumer, VertexDrain, VertexBufferWriter {
        final List<Float> written;
        RecordingConsumer(List<Float> written) { this.written = written; }
        @SuppressWarnings("unchecked")
        public <T extends VertexSink> T createSink(VertexType<T> type) {
            // The sink records only the v argument, in call order.
            return (T) (QuadVertexSink) (x, y, z, color, u, v, light, overlay, normal) -> written.add(v);
        }
        public void push(MemoryStack stack, long ptr, int count, VertexFormatDescription format) {
            // Per vertex it reads the float 4 bytes after the TEXTURE offset; with stride 20 that
            // is ptr+16, then ptr+36.
            for (int i = 0; i < count; i++) written.add(MemoryUtil.memGetFloat(ptr + (long) i * format.stride() + format.getElementOffset(CommonVertexAttribute.TEXTURE) + 4));
        }
    }

    /** The local the injector may replace, as Mixin hands it in. */
    static class Ref<T> implements LocalRef<T> {
        T value;
        Ref(T value) { this.value = value; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    /** Calls a handler by name, private ones too; a Class target calls a static one. */
    static Object call(Object target, String name, Object... args) throws Exception {
        // Climbs superclasses so handlers declared above an anonymous subclass, as at J4 and J6,
        // are found; the first method matching name and argument count wins, and handler
        // exceptions come back wrapped in InvocationTargetException.
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Class<?> t = type; t != null; t = t.getSuperclass())
            for (Method m : t.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(target instanceof Class<?> ? null : target, args);
                }
        // Reached when no class in the chain has a method with this name and argument count.
        throw new NoSuchMethodException(name);
    }

    /**
     * Reads only static fields declared on the given class itself; get(null) fails for an instance
     * field.
     */
    static Object field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }
}
