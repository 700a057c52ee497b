package app.webcontainer;

/**
 * Single-method receiver that takes any value; used by sendBackButtonPress.
 */
public interface ValueReceiver {
    void onReceiveValue(Object newValue);
}
