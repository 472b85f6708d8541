package ru.weldalix.mobile.criteria;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.mobile.lists.MobileList;

/**
 * Аннотация, указывающая на компонент для кастомизации критерия выборки списков
 * мобильного приложения.
 */
@Component
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE})
public @interface DtoCriteriaCustomizer
{
    /**
     * MobileList для которого применяется данный customizer.
     */
    Class<? extends MobileList>[] value();
}
