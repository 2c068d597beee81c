// Stand-in for the Sodium rendering mod: AbstractVertexTransformer, only the members this layer calls.
package me.jellysquid.mods.sodium.client.model.vertex.transformers;

import me.jellysquid.mods.sodium.client.model.vertex.VertexSink;

public abstract class AbstractVertexTransformer<T extends VertexSink> implements VertexSink {
    public AbstractVertexTransformer(T delegate) { this.delegate = delegate; }
    protected final T delegate;
}
