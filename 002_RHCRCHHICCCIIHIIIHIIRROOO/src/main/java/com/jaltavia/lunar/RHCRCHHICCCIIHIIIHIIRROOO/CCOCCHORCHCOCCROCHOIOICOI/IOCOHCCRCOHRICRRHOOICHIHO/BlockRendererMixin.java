/*
 * Alters Sodium's chunk block rendering in two ways. One hook skips whole block models when a
 * config allows it. The other widens which quads take per-vertex colors, so that tripwire can be
 * tinted. Each call reads the client settings afresh rather than caching them.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.client.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO.CRIRRHICOOHCRIOHRHOCCIORO.RHOCIORRHROCOHOOCRHHRRHCI.RHOCIORRHROCOHOOCRHHRRHCI;
import com.jaltavia.lunar.client.ICHIRCHRHOCCOHHORCHICRHOI.OCCCRRHIHHRHCRORROOIHRCRO;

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

@Mixin(BlockRenderer.class)
public class BlockRendererMixin {

    @Inject(method = "renderModel", at = @At("HEAD"), cancellable = true)
    public void apollo$renderModel(BlockRenderContext ctx, ChunkBuildBuffers buffers, CallbackInfo ci) {
        final RHOCIORRHROCOHOOCRHHRRHCI config = OCCCRRHIHHRHCRORROOIHRCRO.OHOCRHCOORRHRRCRHRROCOOCC().OHHCHOCHICIHRHCOHRROCOHRH().IRHHRCHORROOHICRHHHCHRHRI();
        final Block block = ctx.state().getBlock();
        // renderModel is cancelled, and the block draws nothing, only when the config is enabled,
        // CHOIIOHHIHCORRHICRIRIORHR() is true and the block is absent from the
        // HHRHOHCCOIRRIHIHHHHHOHCIH() collection, so that collection holds the blocks kept
        // visible. The cast goes through Object because Block is not statically that bridge type.
        if (config.isEnabled() && config.CHOIIOHHIHCORRHICRIRIORHR() && !config.HHRHOHCCOIRRIHIHHHHHOHCIH().contains((com.jaltavia.lunar.bridge.CRCIRCHCIOCCIHRCHCHOHICRI.RHOCIORRHROCOHOOCRHHRRHCI) (Object) block)) {
            ci.cancel();
        }
    }

    @Redirect(method = "getVertexColors", at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/quad/BakedQuadView;hasColor()Z"))
    private boolean lunar$hasColor(BakedQuadView instance, BlockRenderContext ctx) {
        // Java parses this as hasColor() || (tripwire && setting). Quads that already carry color
        // are untouched, and only tripwire quads gain color, and only when the boolean setting is
        // on.
        return instance.hasColor() || ctx.state().getBlock() instanceof TripWireBlock && com.jaltavia.lunar.client.IOCOHCCRCOHRICRRHOOICHIHO.ICRCIOCRHCIHIIOCCRICCRCCR().HRCOICHRIRHRCOHIRHIOIIOCH().COORRCRIIOCORCHHIRIRHIRIR().OOOIOCOCHIIIHRRIRICIIIIHH().get();
    }
}
