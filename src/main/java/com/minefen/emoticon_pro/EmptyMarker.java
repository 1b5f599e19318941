/*
 * Declares an empty final class with no fields or methods.
 */
package com.minefen.emoticon_pro;

public final class EmptyMarker {
	
}
