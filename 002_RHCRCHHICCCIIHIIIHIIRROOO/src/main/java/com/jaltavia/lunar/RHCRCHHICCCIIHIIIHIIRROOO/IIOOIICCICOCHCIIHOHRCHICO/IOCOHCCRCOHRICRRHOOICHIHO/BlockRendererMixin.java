/*
 * Hooks Sodium's chunk block renderer in two places. At the start of renderModel it skips a
 * block's whole model when a module is enabled, its flag is set and the block is not in the
 * module's set. These are the same two conditions that make every face drawable in the
 * shouldDrawSide hook. It also widens the hasColor test inside getVertexColors, so tripwire quads
 * take the colored path when a separate option is on.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI;
import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;
import com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO;

import me.jellysquid.mods.sodium.client.model.quad.BakedQuadView;
import me.jellysquid.mods.sodium.client.render.chunk.compile.ChunkBuildBuffers;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO(
        RCCIORROCRIOHIRCHCHIIOROH = @com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(
                targets = "net.caffeinemc.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer",
                version = "^0.6.0-"
        ),
        ORIIIRHHROIRHOCOOOIOORIOC = "sodium"
)
@Mixin(BlockRenderer.class)
public class BlockRendererMixin {
    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(
            BlockRenderContext context,
            ChunkBuildBuffers buffers,
            CallbackInfo info
    ) {
        final RHOCIORRHROCOHOOCRHHRRHCI mod =
                OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH()
                        .IRHHRCHORROOHICRHHHCHRHRI();
        Block block = context.state().getBlock();

        // A listed block renders normally, while an unlisted one is cancelled here and adds no
        // geometry to the chunk buffers. Casting through Object lets the compiler accept the cast
        // to the bridge type, and that cast succeeds at runtime only if Block implements it.
        if (mod.isEnabled() && mod.CHOIIOHHIHCORRHICRIRIORHR() &&
                !mod.HHRHOHCCOIRRIHIHHHHHOHCIH()
                        .contains((CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) block)) {
            info.cancel();
        }
    }

    @Redirect(
            method = "getVertexColors",
            at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor" +
                    "()Z")
    )
    private boolean lunar$hasColor(BakedQuadView view, BlockRenderContext context) {
        return view.hasColor() || (context.state().getBlock() instanceof TripWireBlock &&
                IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR()
                        .OOOIOCOCHIIIHRRIRICIIIIHH().get());
    }
}
