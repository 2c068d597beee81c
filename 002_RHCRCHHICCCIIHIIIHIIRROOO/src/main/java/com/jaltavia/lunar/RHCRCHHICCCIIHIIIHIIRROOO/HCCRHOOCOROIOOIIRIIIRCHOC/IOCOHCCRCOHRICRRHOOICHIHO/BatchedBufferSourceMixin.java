/*
 * Lets callers queue work per render type on Iris's fully buffered multi-buffer source and its
 * unflushable wrapper, to run after the batch ends. Work is queued through
 * bridge$renderUnbatchableAfter. When endBatch returns, each queued render type's state is set up,
 * its runnables run and the state is cleared. Then the queue is emptied. The map is assigned only
 * when a constructor returns, so queuing works only after construction.
 */
package com.jaltavia.lunar.RHCRCHHICCCIIHIIIHIIRROOO.HCCRHOOCOROIOOIIRIIIRCHOC.IOCOHCCRCOHRICRRHOOICHIHO;

import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.MixinCompat;
import com.jaltavia.RHOCIORRHROCOHOOCRHHRRHCI.HHRIIHHROCICOCHRCICRIOHRH.Requirement;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.RenderType;
import com.jaltavia.lunar.bridge.IHCRIIIICOROROOCCIHHHHCRI.IRCIHCHCCHHOCORRHRCCORROC.UnbatchableBridge;

import java.util.ArrayList;
import java.util.HashMap;

import net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@MixinCompat(modId = "iris", requires = @Requirement(version = "^1.7.0-", targets = {"net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource", "net.irisshaders.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper"}))
@Mixin(value = FullyBufferedMultiBufferSource.class, targets = "net.coderbot.batchedentityrendering.impl.FullyBufferedMultiBufferSource$UnflushableWrapper")
public abstract class BatchedBufferSourceMixin implements UnbatchableBridge {

    // Holds one list per render type. Within a list, runnables keep the order they were queued in.
    // Across render types, HashMap iteration order applies, not the order the types were first
    // used.
    @Unique
    private HashMap<RenderType, ArrayList<Runnable>> deferredTasks;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void bridge$createMap(CallbackInfo info) {
        this.deferredTasks = new HashMap<>();
    }

    @Override
    public void bridge$renderUnbatchableAfter(RenderType renderType, Runnable runnable) {
        // The first task for a render type creates its list. Later tasks for the same type are
        // appended to that list.
        this.deferredTasks.computeIfAbsent(renderType, t -> new ArrayList<>()).add(runnable);
    }

    // Injecting at RETURN means the batch has already been flushed before the deferred tasks draw.
    @Inject(method = "endBatch", at = @At("RETURN"))
    private void bridge$renderDeferredTasks(CallbackInfo info) {
        this.deferredTasks.forEach((renderType, list) -> {
            renderType.bridge$setupRenderState();
            list.forEach(Runnable::run);
            renderType.bridge$clearRenderState();
        });
        // Clearing after the replay makes each queued task run once per endBatch. Without it,
        // every later batch would run the same tasks again.
        this.deferredTasks.clear();
    }
}
