/*
 * Runtime-retained annotation that selects a cache implementation through reflection, defaulting
 * to a hash map.
 */
package app.config;

import kotlinx.android.extensions.CacheImplementation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CacheConfig {
    CacheImplementation cache() default CacheImplementation.HASH_MAP;
}
