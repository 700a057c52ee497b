/*
 * Connection kinds, each carrying the string that sendNetworkType passes to the page; for example,
 * TYPE_OFFLINE sends "OFFLINE".
 */
package app.webcontainer;

public enum NetworkType {
    TYPE_WIFI("WIFI"),
    TYPE_CELLULAR("CELLULAR"),
    TYPE_OFFLINE("OFFLINE");
    
    public final String value;

    private NetworkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
