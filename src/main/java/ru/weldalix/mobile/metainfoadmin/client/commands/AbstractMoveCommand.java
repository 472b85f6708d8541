package ru.weldalix.mobile.metainfoadmin.client.commands;

import com.google.gwt.user.client.rpc.AsyncCallback;

import ru.weldalix.core.client.common.command.CommandParam;
import ru.weldalix.core.client.mvp.BasicCallback;

/**
 * Команда, меняющая элемент списка на прилегающий к нему с учетом направления
 */
public abstract class AbstractMoveCommand<C, T> extends AbstractMobileCommand<C, T, Void>
{
    /** Направление движения вверх */
    public static final int UP = -1;
    
    /** Направление движения вниз */
    public static final int DOWN = 1;
    
    /**
     * Set once in the constructor to UP or DOWN. It is added to an index to find the neighbour to
     * swap with.
     */
    private int direction;
    
    public AbstractMoveCommand(MobileCommandParam<C, T, Void> param, int direction)
    {
        super(param);
        this.direction = direction;
    }
    
    /**
     * Изменение положения элемента с учетом сути команды
     */
    @Override
    public void execute(final CommandParam<T, Void> param)
    {
        // The server is updated first. The local list is swapped only in handleSuccess, so it
        // changes only after the server move succeeds.
        moveOnServer(param.getValue(), new BasicCallback<Void>()
        {
            @Override
            public void handleSuccess(Void result)
            {
            moveOnClient(param.getValue());
            }
        });
    }

    /**
     * Возвращает направление движения элемента списка
     */
    public int getDirection()
    {
        return direction;
    }

    /**
     * Проверка возможности перемещения объекта
     */
    public boolean isPossible(Object object)
    {
        // For a positive direction the element must exist and not be last: with size 3, only
        // indices 0 and 1 pass. Any other direction needs an index above 0, which also rejects -1
        // for absent elements.
        int indx = indexOf(object);
        if (direction > 0)
        {
            int size = getSize();
            if (indx >= 0 && indx < (size - 1))
                return true;
            
            return false;
        }
        
        if (indx > 0)
            return true;
        
        return false;
    }

    /**
     * Возвращает количество объектов
     */
    protected abstract int getSize();
    
    /**
     * Возвращает индекс объекта
     */
    protected abstract int indexOf(Object object);
    
    /**
     * Изменение положения элемента в массиве который храниться на клиента. Необходимо для выставления правильного
     * отображения.
     *
     * @param object
     *            объект, положение которого надо поменять
     */
    protected abstract void moveOnClient(T object);
    
    /**
     * Изменение положения элемента на сервере.
     *
     * @param object
     *            объект, положение которого надо поменять
     * @param callback
     *            функция обрабатывающая успешное выполнение
     */
    protected abstract void moveOnServer(T object, AsyncCallback<Void> callback);
}
