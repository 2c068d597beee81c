/*
 * Adds a queue of render callbacks, grouped by render type, to Iris's fully buffered multi-buffer
 * source and its unflushable wrapper. Callers queue work with bridge$renderUnbatchableAfter. Each
 * time endBatch returns, every group is drawn between its type's setup and clear calls, and then
 * the queue is emptied.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.CCIIHHRHCCHRRHROOHIOCHOCC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.HCCRHOOCOROIOOIIRIIIRCHOC;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.OOCHCCCOICOCHOHCOCOCHOOCR;

import java.util.ArrayList;
import java.util.HashMap;

import net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class FullyBufferedSourceMixin implements HCCRHOOCOROIOOIIRIIIRCHOC {

    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;

    /**
     * Created after the target constructor returns, so the map exists before any task can be
     * queued.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(CallbackInfo ci) {
        deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(OOCHCCCOICOCHOHCOCOCHOOCR type, Runnable renderer) {
        // Duplicates are kept, so a runnable added twice runs twice. Within one type, tasks run in
        // the order they were added.
        deferredTasks.computeIfAbsent(type, i -> new ArrayList<>()).add(renderer);
    }

    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(CallbackInfo ci) {
        // Groups run in HashMap iteration order, so the order across types is not defined.
        deferredTasks.forEach((type, list) -> {
            type.bridge$setupRenderState();
            list.forEach(Runnable::run);
            type.bridge$clearRenderState();
        });

        // Clearing here means each queued task runs only once, in the first endBatch after it was
        // added.
        deferredTasks.clear();
    }
}
