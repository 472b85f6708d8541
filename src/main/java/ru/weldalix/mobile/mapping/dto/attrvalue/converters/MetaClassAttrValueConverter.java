/*
 * Maps a class-name value to a code-and-title DTO taken from the metaclass in the mapping context.
 */
package ru.weldalix.mobile.mapping.dto.attrvalue.converters;

import com.google.common.base.Preconditions;

import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import ru.weldalix.metainfo.shared.ClassFqn;
import ru.weldalix.metainfo.shared.elements.MetaClass;
import ru.weldalix.mobile.mapping.AttrMapContext;
import ru.weldalix.mobile.mapping.dto.attrvalue.attrs.CodeWithTitleAttrValueDtObject;

/**
 * Конвертер для значения типа класс-имени
 */
@Lazy
@Component
public class MetaClassAttrValueConverter extends BaseAttrValueConverter<CodeWithTitleAttrValueDtObject>
{
	@Override
	public CodeWithTitleAttrValueDtObject convert(Object value, AttrMapContext context)
	{
		// The value is only type-checked. Code and title come from context.getMetaClass(), so the
		// result depends on the context and not on which ClassFqn was passed.
		Preconditions.checkArgument(value instanceof ClassFqn, "Type attribute should contain metaClass");
		MetaClass clazz = context.getMetaClass();
		return new CodeWithTitleAttrValueDtObject(clazz.getCode(), clazz.getTitle());
	}

}
