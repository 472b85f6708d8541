// Stand-in for the platform: annotation helpers usable in Guava transformations.
package ru.weldalix.commons.server.utils;

import java.lang.annotation.Annotation;

import com.google.common.base.Function;

public final class AnnotationUtils
{
    private AnnotationUtils()
    {
    }

    /**
     * A function giving the annotation of the given type found on a class (null when absent).
     */
    public static <A extends Annotation> Function<Class<?>, A> extractAnnotation(final Class<A> annotationType)
    {
        return new Function<Class<?>, A>()
        {
            @Override
            public A apply(Class<?> clazz)
            {
                return clazz.getAnnotation(annotationType);
            }
        };
    }
}
