/*
 * Replaces the ambient occlusion helper's setup. It stores the block renderer, then builds a
 * factory that creates a new occlusion face from that renderer, and calls the factory once as a
 * probe. If the probe yields null or throws a runtime or linkage error, the factory is cleared and
 * a warning is logged, leaving a null factory for later code.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IOCOHCCRCOHRICRRHOOICHIHO.IOCOHCCRCOHRICRRHOOICHIHO;

import java.util.function.Supplier;

import link.infra.indium.Indigo;
import link.infra.indium.renderer.accessor.AccessAmbientOcclusionCalculator;
import link.infra.indium.renderer.accessor.AccessBlockModelRenderer;
import link.infra.indium.renderer.aocalc.VanillaAoHelper;

import net.minecraft.client.renderer.block.ModelBlockRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(VanillaAoHelper.class)
public class VanillaAoHelperMixin {

    @Shadow
    private static AccessBlockModelRenderer blockRenderer;

    @Shadow private static Supplier<AccessAmbientOcclusionCalculator> factory;

    @Overwrite
    public static void initialize(ModelBlockRenderer renderer) {
        blockRenderer = (AccessBlockModelRenderer) renderer;
        //noinspection ConstantConditions
        factory = () -> (AccessAmbientOcclusionCalculator) renderer.new AmbientOcclusionFace();

        // One probe call here. A null result or a failure clears factory, and the check below
        // then logs the warning.
        try {
            if (factory.get() == null) {
                factory = null;
            }
        } catch (RuntimeException | LinkageError e) {
            factory = null;
        }

        if (factory == null) {
            Indigo.LOGGER.warn("[Indium] Vanilla smooth lighter unavailable. Indigo lighter will be used even if not configured.");
        }
    }

}
