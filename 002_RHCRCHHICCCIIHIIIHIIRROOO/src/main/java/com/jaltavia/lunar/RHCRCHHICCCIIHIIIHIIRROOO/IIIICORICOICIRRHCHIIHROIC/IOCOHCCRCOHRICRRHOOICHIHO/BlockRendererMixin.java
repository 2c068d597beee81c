/*
 * Hooks two steps of Sodium's block renderer: before a block model is rendered it may cancel the
 * model by returning false, and while quads are emitted it may report a quad as tinted when the
 * quad itself is not. Both decisions read settings reached through OCCCRRHIHHRHCRORROOIHRCRO.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIIICORICOICIRRHCHIIHROIC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

import me.jellysquid.mods.sodium.client.render.chunk.compile.buffers.ChunkModelBuilder;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.TripWireBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import static com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR;

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {
    /**
     * Runs at the start of renderModel; setting the return value makes renderModel return false at
     * once, so none of its own code runs for this block.
     */
    @Inject(
            method = "renderModel",
            at = @At("HEAD"),
            cancellable = true
    )
    public void apollo$renderModel(
            final BlockRenderContext context,
            final ChunkModelBuilder builder,
            final CallbackInfoReturnable<Boolean> returnable
    ) {
        final RHOCIORRHROCOHOOCRHHRRHCI config = OCCCRRHIHHRHCRORROOIHRCRO
                .OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        final Block block = context.state().getBlock();

        // All three must hold: the config is enabled, CHOIIOHHIHCORRHICRIRIORHR() is true, and the
        // block is not in the collection from HHRHOHCCOIRRIHIHHHHHOHCIH(); a block listed there
        // renders normally.
        if (config.isEnabled()
                && config.CHOIIOHHIHCORRHICRIRIORHR()
                && !config.HHRHOHCCOIRRIHIHHHHHOHCIH().contains((com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) block)) {
            returnable.setReturnValue(false);
        }
    }

    @Redirect(
            method = "renderQuadList",
            at = @At(
                    value = "INVOKE",
                    target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z"
            )
    )
    private boolean lunar$isTinted(BakedQuad quad, BlockRenderContext context) {
        // Because && binds tighter than ||, the setting is read only for an untinted quad on a
        // TripWireBlock; tinted quads stay tinted and other blocks keep the quad's own flag.
        return quad.isTinted() || context.state().getBlock() instanceof TripWireBlock &&
                ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH()
                        .COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH().get();
    }
}
