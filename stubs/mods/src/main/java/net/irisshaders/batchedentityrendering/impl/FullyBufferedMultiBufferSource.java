// Stand-in for the Iris shader mod: FullyBufferedMultiBufferSource, only the members this layer calls.
package net.irisshaders.batchedentityrendering.impl;

public class FullyBufferedMultiBufferSource {
}
