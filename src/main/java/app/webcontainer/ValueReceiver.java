package app.webcontainer;

/**
 * Single-method receiver of a value; used by sendBackButtonPress.
 */
public interface ValueReceiver<T> {
    void onReceiveValue(T newValue);
}
