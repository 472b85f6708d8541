/*
 * Builds one configured Gson instance when the bean is initialised and serialises every object
 * through it. At build time it scans for classes carrying CustomJsonSerializer and registers the
 * serializer named in each annotation. It also adds a PresentationType serializer and turns on
 * null serialization.
 */
package ru.weldalix.mobile.mapping;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.commons.server.utils.ResourceUtils;
import ru.weldalix.metainfo.shared.mobile.PresentationType;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.AttrValuePresentationJsonSerializer;
import ru.weldalix.mobile.mapping.dto.attrvalue.serializers.CustomJsonSerializer;

/**
 * Инициализация преобразования объектов в json представления для rest сервиса
 */
@Lazy
@Component
public class MobileRestGson
{
    private static final Logger LOG = LoggerFactory.getLogger(MobileRestGson.class);

    /**
     * Assigned once in init and only read afterwards by toJson.
     */
    private Gson gson;

    @Inject
    private ResourceUtils resourceUtils;

    /**
     * Runs after injection because building needs resourceUtils; any exception from the class scan
     * or from creating a serializer makes bean creation fail.
     */
    @PostConstruct
    public void init()
            throws Exception
    {
        LOG.info("Init json serializer");
        gson = buildGson();
    }

    /**
     * сериализация объекта в json, просто проброс до gson
     */
    public String toJson(Object obj)
    {
        return gson.toJson(obj);
    }

    private Gson buildGson()
            throws Exception
    {
        GsonBuilder builder = new GsonBuilder();
        // регистрируем все сериализаторы для получения значений атрибутов
        List<Class<?>> attrValueDtObjectClasses =
                resourceUtils.findClassesByAnnotation(CustomJsonSerializer.class);
        for(Class<?> clazz : attrValueDtObjectClasses)
        {
            CustomJsonSerializer serializer = clazz.getAnnotation(CustomJsonSerializer.class);
            // The serializer class named in the annotation is created by reflection, so it needs
            // an accessible no-argument constructor, and it is registered for exactly the
            // annotated class.
            builder.registerTypeAdapter(clazz, serializer.value().newInstance());
        }

        // регистрируем сериалайзер для вариантов PresentationType
        builder.registerTypeAdapter(PresentationType.class, new AttrValuePresentationJsonSerializer());

        // сериализуем нулы
        // иначе будут пропущены поля со значением null
        builder.serializeNulls();
        // With serializeNulls on, DTO fields holding null appear in the JSON as null instead of
        // being dropped.
        return builder.create();
    }
}
