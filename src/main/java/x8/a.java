package x8;

import java.lang.annotation.Annotation;
import java.util.List;

import v9.d_2;

/**
 * Exposes the annotations attached to this element as a list.
 */
public interface a {
    @d_2
    List<Annotation> getAnnotations();
}
