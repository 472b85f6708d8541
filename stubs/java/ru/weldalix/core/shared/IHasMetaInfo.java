// Stand-in for the platform: an object that knows its metaclass.
package ru.weldalix.core.shared;

import ru.weldalix.metainfo.shared.ClassFqn;

public interface IHasMetaInfo
{
    ClassFqn getMetaClass();
}
