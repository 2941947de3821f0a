// Stand-in for play services' client settings.
package clientbase;

public class ClientSettings {
}
