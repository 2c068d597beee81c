/*
 * Adds per-render-type deferred tasks to Iris's fully buffered multi buffer source and its
 * unflushable wrapper. bridge$renderUnbatchableAfter queues a Runnable under a render type. When
 * endBatch finishes, every queue runs inside its type's render state and is then discarded. The
 * outer annotation ties the mod id iris and the version range ^1.7.0- to the net.irisshaders names
 * of the same two classes.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCOCCHORCHCOCCROCHOIOICOI.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.HCCRHOOCOROIOOIIRIIIRCHOC;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.IOCOHCCRCOHRICRRHOOICHIHO(
        ORIIIRHHROIRHOCOOOIOORIOC = "iris",
        RCCIORROCRIOHIRCHCHIIOROH = @com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.RHOCIORRHROCOHOOCRHHRRHCI(
                version = "^1.7.0-",
                targets = {"net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource",
                        "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper"}
        )
)
@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class BufferedMultiBufferSourceMixin implements HCCRHOOCOROIOOIIRIIIRCHOC {
    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(CallbackInfo ci) {
        // The map is created after each constructor returns, so it exists before any task is
        // queued on a built instance.
        deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(OOCHCCCOICOCHOHCOCOCHOOCR renderType, Runnable task) {
        // Equal render types share one list, and the tasks for a type keep the order in which they
        // were added.
        deferredTasks.computeIfAbsent(renderType, key -> new ArrayList<>()).add(task);
    }

    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(CallbackInfo ci) {
        // HashMap order decides which render type runs first, so no ordering across types is kept.
        // Each type's state is set up once, around all of its tasks.
        deferredTasks.forEach((renderType, list) -> {
            renderType.bridge$setupRenderState();
            list.forEach(Runnable::run);
            renderType.bridge$clearRenderState();
        });
        // Clearing afterwards means each queued task runs in one endBatch only.
        deferredTasks.clear();
    }
}
