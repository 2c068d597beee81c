// Stand-in for the Iris shader mod: IrisVertexFormats, only the members this layer calls.
package net.irisshaders.iris.vertices;

public class IrisVertexFormats {
    public static Object ENTITY;
}
