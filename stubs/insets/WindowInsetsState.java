// Stand-in for the support library's window insets; the app only passes it through.
package insets;

public class WindowInsetsState {
}
