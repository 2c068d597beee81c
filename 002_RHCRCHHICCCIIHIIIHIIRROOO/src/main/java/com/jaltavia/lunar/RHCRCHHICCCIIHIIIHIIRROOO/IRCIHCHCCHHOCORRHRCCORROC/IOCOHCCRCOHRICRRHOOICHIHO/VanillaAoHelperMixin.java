/*
 * Replaces Indium's vanilla ambient occlusion setup so that the calculator factory builds the
 * game's own AmbientOcclusionFace directly, then probes that factory once. If the probe yields
 * null or fails, the factory is left null and a warning says the Indigo lighter will be used
 * instead.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IRCIHCHCCHHOCORRHRCCORROC.IOCOHCCRCOHRICRRHOOICHIHO;

import java.util.function.Supplier;

import link.infra.indium.Indium;
import link.infra.indium.mixin.renderer.AccessAmbientOcclusionCalculator;
import link.infra.indium.renderer.accessor.AccessBlockModelRenderer;
import link.infra.indium.renderer.aocalc.VanillaAoHelper;

import net.minecraft.client.renderer.block.ModelBlockRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(VanillaAoHelper.class)
public class VanillaAoHelperMixin {

    @Shadow private static AccessBlockModelRenderer blockRenderer;
    @Shadow private static Supplier<AccessAmbientOcclusionCalculator> factory;

    /**
     * @reason Builds the vanilla ambient occlusion calculator factory directly.
     */
    @Overwrite
    public static void initialize(ModelBlockRenderer renderer) {
        blockRenderer = (AccessBlockModelRenderer) (Object) renderer;
        // The lambda body runs only when get() is called, so a failed cast (ClassCastException) or
        // a missing class (a LinkageError) surfaces inside the probe below rather than here.
        factory = () -> (AccessAmbientOcclusionCalculator) (Object) new ModelBlockRenderer.AmbientOcclusionFace();

        try {
            if(factory.get() == null) {
                factory = null;
            }
        } catch (RuntimeException | LinkageError e) {
            factory = null;
        }

        if(factory == null) {

            Indium.LOGGER_2.warn("[Indium] Vanilla smooth lighter unavailable. Indigo lighter will be used even if not configured.");
        }
    }
}
