package x8;

import java.lang.annotation.Annotation;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the annotations attached to this element as a list.
 */
public interface a {
    @NotNull
    List<Annotation> getAnnotations();
}
