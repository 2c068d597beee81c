/*
 * Changes two steps of Sodium's BlockRenderer. A HEAD injection into renderModel returns false,
 * cancelling the original method, for any block not found in the config's
 * HHRHOHCCOIRRIHIHHHHHOHCIH collection. It does this only while the config is enabled and
 * CHOIIOHHIHCORRHICRIRIORHR is set. A redirect in renderQuadList makes quads of tripwire blocks
 * count as tinted when a separate boolean setting is on, and quads that are already tinted stay
 * tinted.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IHCRIIIICOROROOCCIHHHHCRI.IOCOHCCRCOHRICRRHOOICHIHO;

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

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext ctx, ChunkModelBuilder buffers, CallbackInfoReturnable<Boolean> cir) {
        final RHOCIORRHROCOHOOCRHHRRHCI chunkConfig = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH()
                .IRHHRCHORROOHICRHHHCHRHRI();
        // The block is read before the condition is checked, so it is fetched even when the
        // feature is off.
        Block targetedBlock = ctx.state().getBlock();
        if (chunkConfig.isEnabled() && chunkConfig.CHOIIOHHIHCORRHICRIRIORHR()) {
            // The cast goes through Object because Java rejects a direct cast between these
            // unrelated types. At runtime the Block must be of the bridge type, or a
            // ClassCastException is thrown.
            if (!chunkConfig.HHRHOHCCOIRRIHIHHHHHOHCIH()
                    .contains(((com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) targetedBlock))) {
                cir.setReturnValue(false);
            }
        }
    }

    /**
     * Besides the BakedQuad receiver, the handler takes a BlockRenderContext, which Mixin fills in
     * from renderQuadList's own arguments.
     */
    @Redirect(method = "renderQuadList", at = @At(value = "INVOKE", target = "net/minecraft/client/renderer/block/model/BakedQuad.isTinted ()Z"))
    private boolean lunar$isTinted(BakedQuad bakedQuad, BlockRenderContext context) {
        // Short-circuiting means an already tinted quad returns true without reading the setting.
        // The setting is read only for tripwire blocks. For example, an untinted tripwire quad
        // with the setting false yields false.
        return bakedQuad.isTinted() || (context.state().getBlock() instanceof TripWireBlock && com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH()
                .COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH().get());
    }

}
