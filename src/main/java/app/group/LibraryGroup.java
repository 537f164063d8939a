package app.group;

import k.p0_2;

/**
 * Marker type with no members; it exists only to carry this annotation.
 */
@p0_2(p0_2.a.LIBRARY_GROUP)
public interface LibraryGroup {
}
