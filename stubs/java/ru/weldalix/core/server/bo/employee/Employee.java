// Stand-in for the platform: an employee (a business object of class "employee").
package ru.weldalix.core.server.bo.employee;

import ru.weldalix.host.bo.HostObject;
import ru.weldalix.metainfo.shared.ClassFqn;

public class Employee extends HostObject
{
    public Employee(String uuid, ClassFqn metaClass)
    {
        super(uuid, metaClass);
    }
}
