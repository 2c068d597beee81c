/*
 * Adds to Iris's FullyBufferedMultiBufferSource, and to the named UnflushableWrapper, a per-type
 * queue of render tasks that run only after endBatch returns. Callers queue tasks with
 * bridge$renderUnbatchableAfter. At batch end, each type sets up its render state, runs its tasks
 * in the order they were added, and clears the state, and then the whole map is emptied.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.IIOOIICCICOCHCIIHOHRCHICO.IOCOHCCRCOHRICRRHOOICHIHO;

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
public abstract class FullyBufferedMultiBufferSourceMixin implements HCCRHOOCOROIOOIIRIIIRCHOC {
    @Unique
    private HashMap<OOCHCCCOICOCHOHCOCOCHOOCR, ArrayList<Runnable>> deferredTasks;

    /**
     * Creating the map when the constructor returns ensures it exists before any task can be
     * queued; queuing earlier would hit a null field.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(CallbackInfo ci) {
        this.deferredTasks = new HashMap<>();
    }

    public void bridge$renderUnbatchableAfter(OOCHCCCOICOCHOHCOCOCHOOCR type, Runnable runnable) {
        // computeIfAbsent creates the list on the first task of a type, and later tasks of that
        // type append to the same list.
        this.deferredTasks.computeIfAbsent(type, (e) -> new ArrayList<>()).add(runnable);
    }

    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(CallbackInfo ci) {
        // HashMap keeps no order between types, so only tasks within a single type run in a fixed
        // sequence.
        this.deferredTasks.forEach((type, tasks) -> {
            type.bridge$setupRenderState();
            tasks.forEach(Runnable::run);
            type.bridge$clearRenderState();
        });
        // Clearing after the run means each task runs once, for the batch it was queued in, and is
        // not repeated on the next endBatch.
        this.deferredTasks.clear();
    }
}
