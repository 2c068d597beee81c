package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.COCICHIRHCIIORIIHRCOOROHH.IOCOHCCRCOHRICRRHOOICHIHO;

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
     * Sets up the vanilla ambient occlusion calculator, falling back to the Indigo lighter when it is unavailable.
     */
    @Overwrite
    public static void initialize(ModelBlockRenderer blockRenderer) {
        // Qualified with the class name because the parameter hides the static field.
        VanillaAoHelperMixin.blockRenderer = (AccessBlockModelRenderer)blockRenderer;
        factory = () -> (AccessAmbientOcclusionCalculator)new ModelBlockRenderer.AmbientOcclusionFace();

        // Builds one calculator as a probe. A null result or a failure clears the factory so that
        // the warning below is logged.
        try {
            if (factory.get() == null) {
                factory = null;
            }
        } catch (RuntimeException | LinkageError e) {
            factory = null;
        }

        if (factory == null) {
            Indium.LOGGER_2.warn("[Indium] Vanilla smooth lighter unavailable. Indigo lighter will be used even if not configured.");
        }
    }
}
