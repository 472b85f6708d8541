// Stand-in for the platform: value of an aggregate/responsible attribute (employee, OU, team).
package ru.weldalix.core.shared;

import java.io.Serializable;

import com.google.gwt.user.client.rpc.IsSerializable;

public class AggregateContainer implements IsSerializable, Serializable
{
    private static final long serialVersionUID = 1L;

    private IUUIDIdentifiable employee;
    private IUUIDIdentifiable ou;
    private IUUIDIdentifiable team;

    public AggregateContainer()
    {
    }

    public AggregateContainer(IUUIDIdentifiable employee, IUUIDIdentifiable ou, IUUIDIdentifiable team)
    {
        this.employee = employee;
        this.ou = ou;
        this.team = team;
    }

    public IUUIDIdentifiable getEmployee()
    {
        return employee;
    }

    public void setEmployee(IUUIDIdentifiable employee)
    {
        this.employee = employee;
    }

    public IUUIDIdentifiable getOu()
    {
        return ou;
    }

    public void setOu(IUUIDIdentifiable ou)
    {
        this.ou = ou;
    }

    public IUUIDIdentifiable getTeam()
    {
        return team;
    }

    public void setTeam(IUUIDIdentifiable team)
    {
        this.team = team;
    }
}
