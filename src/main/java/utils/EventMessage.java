/*
 * An immutable code paired with a data slot that can be filled after construction.
 */
package utils;

public final class EventMessage
{
    public final int code;
    public Object data;

    public EventMessage(int code)
    {
        this.code = code;
    }
}
