// Stand-in for the platform: finds classes on the class path by their annotation.
package ru.weldalix.commons.server.utils;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

@Component
public class ResourceUtils
{
    /** Root package of all scanned classes. */
    private static final String BASE_PACKAGE = "ru.weldalix";

    /**
     * Every class under ru.weldalix that carries the annotation (abstract classes and
     * interfaces included), in the scanner's order.
     */
    public List<Class<?>> findClassesByAnnotation(Class<? extends Annotation> annotationType)
    {
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false)
        {
            @Override
            protected boolean isCandidateComponent(
                    org.springframework.beans.factory.annotation.AnnotatedBeanDefinition beanDefinition)
            {
                return true;
            }
        };
        scanner.addIncludeFilter(new AnnotationTypeFilter(annotationType, false, true));
        List<Class<?>> result = new ArrayList<>();
        ClassLoader loader = ClassUtils.getDefaultClassLoader();
        for (BeanDefinition definition : scanner.findCandidateComponents(BASE_PACKAGE))
        {
            result.add(ClassUtils.resolveClassName(definition.getBeanClassName(), loader));
        }
        return result;
    }
}
