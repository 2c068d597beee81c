// Stand-in for the loader of the client program that loads this layer: Internal, only the members this layer calls.
package com.jaltavia.lunar.ichor.util;

public @interface Internal {
}
