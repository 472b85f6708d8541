/*
 * Runtime-retained annotation, allowed only on types, that names a JsonSerializer class in
 * value(). Runtime retention keeps it readable through reflection.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.serializers;

import com.google.gson.JsonSerializer;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CustomJsonSerializer
{

    Class<? extends JsonSerializer<?>> value();
}
