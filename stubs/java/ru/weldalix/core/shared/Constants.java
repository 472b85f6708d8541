// Stand-in for the platform: fqns of the platform's system classes.
package ru.weldalix.core.shared;

import ru.weldalix.metainfo.shared.ClassFqn;

public final class Constants
{
    private Constants()
    {
    }

    /** The root of all business classes. */
    public static final class Root
    {
        public static final ClassFqn FQN = ClassFqn.parse("root");
    }

    public static final class Employee
    {
        public static final ClassFqn FQN = ClassFqn.parse("employee");
    }

    public static final class OU
    {
        public static final ClassFqn FQN = ClassFqn.parse("ou");
    }

    public static final class Comment
    {
        public static final ClassFqn FQN = ClassFqn.parse("comment");
    }

    public static final class File
    {
        public static final ClassFqn FQN = ClassFqn.parse("file");
    }
}
