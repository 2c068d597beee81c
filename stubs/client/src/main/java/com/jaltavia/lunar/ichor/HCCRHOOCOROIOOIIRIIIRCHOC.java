// Stand-in for the loader of the client program that loads this layer: a loading phase.
package com.jaltavia.lunar.ichor;

public interface HCCRHOOCOROIOOIIRIIIRCHOC {
}
